package app.logging

import com.datadog.android.log.Logger as LogWriter
import timber.log.Timber

/**
 * Subclasses Timber.Tree; each call to log passes its message and throwable on to the given LogWriter.
 */
class TimberLogTree(private val logger: LogWriter) : Timber.Tree() {

    init {
        // Registers the source once, when the tree is constructed, before anything is logged.
        logger.addTag("android:timber")
    }

    /**
     * Forwards the message to [logger]; the tag is not used.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logger.log(priority, message, t)
    }
}
