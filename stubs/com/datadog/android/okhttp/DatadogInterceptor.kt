// Stand-in for Datadog's OkHttp RUM interceptor (com.datadog.android:dd-sdk-android-okhttp, not
// served here): a plain pass-through, no RUM data is collected.
package com.datadog.android.okhttp

import okhttp3.Interceptor
import okhttp3.Response

class DatadogInterceptor(private val firstPartyHosts: List<String> = emptyList()) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
