package work

import androidx.work.WorkManager

/**
 * The app's background work, all of it run by WorkManager.
 */
object BackgroundWork {
    /**
     * Cancels every piece of work not yet finished: syncs, pushes and scheduled checks.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun cancelAll() {
        WorkManager.getInstance().cancelAllWork()
    }
}
