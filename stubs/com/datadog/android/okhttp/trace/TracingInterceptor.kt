// Stand-in for Datadog's OkHttp tracing interceptor (com.datadog.android:dd-sdk-android-okhttp,
// not served here): a plain pass-through, no traces are sent.
package com.datadog.android.okhttp.trace

import okhttp3.Interceptor
import okhttp3.Response

class TracingInterceptor(private val tracedHosts: List<String> = emptyList()) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
