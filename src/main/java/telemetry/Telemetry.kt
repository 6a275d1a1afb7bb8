package telemetry

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Times named operations, such as a DAO upsert, and logs each one with its duration and
 * attributes when it ends.
 */
class Telemetry private constructor() {

    private val started = ConcurrentHashMap<String, Long>()

    fun begin(key: String, method: String, url: String, attributes: Map<String, Any?>) {
        started[key] = SystemClock.elapsedRealtime()
    }

    fun end(key: String, statusCode: Int?, size: Long, category: TelemetryCategory, attributes: Map<String, Any?>) {
        val start = started.remove(key) ?: return
        Log.d(TAG, "$key ${category.name.lowercase()} ${SystemClock.elapsedRealtime() - start} ms, $size bytes, $attributes")
    }

    companion object {
        private const val TAG = "Telemetry"

        private val instance = Telemetry()

        @JvmStatic
        fun getInstance(): Telemetry = instance
    }
}
