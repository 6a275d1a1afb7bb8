// Stand-in for Datadog's OkHttp event listener (com.datadog.android:dd-sdk-android-okhttp, not
// served here): its factory hands out OkHttp's no-op listener.
package com.datadog.android.okhttp

import okhttp3.Call
import okhttp3.EventListener

class DatadogEventListener private constructor() : EventListener() {
    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = NONE
    }
}
