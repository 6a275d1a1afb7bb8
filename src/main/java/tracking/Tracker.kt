package tracking

import android.content.Context
import logging.Logger

/**
 * Reports notable events to the app's error log, each with the app and tenant that [init] set
 * and its own attributes written after the message.
 */
object Tracker {
    private var origin: Map<String, Any?> = emptyMap()

    @JvmStatic
    fun init(context: Context, appKey: String, tenantId: String) {
        origin = mapOf("app" to appKey, "tenant" to tenantId)
    }

    @JvmStatic
    @JvmOverloads
    fun report(
        message: String?,
        throwable: Throwable? = null,
        source: String? = null,
        attributes: Map<String, Any?> = emptyMap(),
    ) {
        Logger.e(throwable, "%s%s %s", source?.let { "[$it] " } ?: "", message, origin + attributes)
    }
}
