package tracking

import logging.Logger

/**
 * Reports a notable event to the app's error log, with its attributes written after the message.
 */
object Tracker {
    @JvmStatic
    @JvmOverloads
    fun report(
        message: String?,
        throwable: Throwable? = null,
        source: String? = null,
        attributes: Map<String, Any?> = emptyMap(),
    ) {
        Logger.e(throwable, "%s%s %s", source?.let { "[$it] " } ?: "", message, attributes)
    }
}
