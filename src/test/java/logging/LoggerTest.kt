/*
 * Each test plants a recording tree through Logger and removes it afterwards through Timber. The
 * tree keeps each line's priority, tag and message for the assertions.
 */
package logging

import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import timber.log.Timber

class LoggerTest {
    private val logged = mutableListOf<Triple<Int, String?, String>>()
    private val tree = object : Logger.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += Triple(priority, tag, message)
        }
    }

    @Before
    fun plant() = Logger.addTree(tree)

    /**
     * Timber's planted trees are process-wide, so without this step trees would pile up across
     * tests.
     */
    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun eachNameLogsAtItsPriorityWithItsArguments() {
        Logger.debug("debug %s", 1)
        // A plain log call goes out at INFO.
        Logger.logger.log("plain")
        Logger.warning("warn %s", "x")
        Logger.logError(null, "error")

        assertEquals(
            listOf(Log.DEBUG to "debug 1", Log.INFO to "plain", Log.WARN to "warn x", Log.ERROR to "error"),
            logged.map { it.first to it.third },
        )
    }

    @Test
    fun aTagAppliesToTheNextCallOnly() {
        // The second call's tag comes back null, so tag covers only the call chained to it.
        Logger.logger.tag("wel").log("tagged")
        Logger.log("untagged")

        assertEquals(listOf("wel", null), logged.map { it.second })
    }
}
