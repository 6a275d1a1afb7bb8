package diagnostics

import android.os.SystemClock
import logging.Logger

/**
 * Measures, under a tag, how long a screen takes from [start] until it first has data: [enable]
 * logs that time once and the logger stays enabled.
 */
class TagLogger(private val tag: String) {
    private var startedAt = SystemClock.elapsedRealtime()

    var isEnabled = false
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun enable() {
        if (isEnabled) return
        isEnabled = true
        Logger.log("$tag: first data after ${SystemClock.elapsedRealtime() - startedAt} ms")
    }
}
