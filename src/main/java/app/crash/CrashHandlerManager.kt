/*
 * Saves the thread-wide default uncaught exception handler, then installs a CrashReporter; stop
 * sets the saved handler back as the default, and the started flag records which of the two ran
 * last.
 */
package app.crash

import android.content.Context
import app.sdk.SdkCore
import java.util.concurrent.atomic.AtomicBoolean

class CrashHandlerManager(private val sdkCore: SdkCore) {
    private val started = AtomicBoolean(false)
    private var defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Installs the crash handler and marks this manager as started
     */
    fun start(context:Context) {
        installCrashHandler(context)
        started.set(true)
    }
    fun stop() {
        restoreDefaultHandler()
    started.set(false)
    }

    private fun installCrashHandler(mContext: Context) {
        // Read again just before install, so stop restores the handler current at this start, not
        // the one seen at construction.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        CrashReporter(sdkCore,mContext).install()
    }

    private fun restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }
}
