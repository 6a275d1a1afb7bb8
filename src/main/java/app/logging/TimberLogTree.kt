package app.logging

import logging.LogWriter
import vf.a_2

/**
 * Subclasses a_2.b_2; each call to n passes its message and throwable on to the given LogWriter.
 */
class TimberLogTree(private val logger: LogWriter) : a_2.b_2() {

    init {
        // Registers the source once, when the tree is constructed, before anything is logged.
        logger.registerSource("android:timber")
    }

    /**
     * Forwards the message to [logger]; the tag is not used.
     */
    override fun n(priority: Int, tag: String?, message: String, t: Throwable?) {
        logger.log(priority, message, t)
    }
}
