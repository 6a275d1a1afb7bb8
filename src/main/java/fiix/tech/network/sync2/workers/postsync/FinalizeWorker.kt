/*
 * Finishes a sync run. It stores the clock time of this sync in tenant settings and, for
 * scheduler-started runs, the clock time of the next one, both formatted as "h:mm a". It also logs
 * the sync time to analytics and posts a SyncCompletedEvent on the default EventBus. The settings
 * are written before the event is posted, so subscribers that read them see the new values.
 */
package fiix.tech.network.sync2.workers.postsync

import android.content.Context
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.analytics.AnalyticsTracker
import fiix.ext.addTime
import fiix.ext.format
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import org.greenrobot.eventbus.EventBus as EventDispatcher
import sync.events.SyncCompletedEvent
import java.util.Date
import java.util.concurrent.TimeUnit

class FinalizeWorker(context: Context,
                     workerParams: WorkerParameters,
                     private val fiixPrefs: TenantSettingsStore):
    BaseWorker(context, workerParams) {

    /**
     * The formatted time, for example "3:05 PM", is saved under LAST_SYNC. The same string is sent
     * to analytics under "sync_time".
     */
    private fun saveLastSyncTime(context: Context) {
        val lastSyncTime = Date().format("h:mm a")
        fiixPrefs.putStringSetting("LAST_SYNC", lastSyncTime)
        val eventData = Bundle()
        eventData.putString("sync_time", lastSyncTime)
        AnalyticsTracker.instance.logLastSync(context, eventData)
    }

    private fun saveNextScheduledSyncTime(nextSync: Date) {
        // Only the time of day is stored, with no date part.
        fiixPrefs.putStringSetting("NEXT_SYNC", nextSync.format("h:mm a"))
    }

    override suspend fun doWork(): Result {

        // If this sync was started by the scheduler, record when the next one is due
        if (workerParams.inputData.getBoolean("scheduled-key", false)) {
            // A missing input flag defaults to false, so this step is skipped. For example, a run
            // at 2:50 PM stores "3:05 PM".
            saveNextScheduledSyncTime(Date().addTime(15, TimeUnit.MINUTES))
        }

        // This runs on every sync, whether or not the scheduler started it.
        saveLastSyncTime(context = context)

        // The event is posted after both settings writes.
        EventDispatcher.getDefault().post(SyncCompletedEvent())

        return Result.success()
    }

    internal class Factory(private val fiixPrefs: TenantSettingsStore
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return FinalizeWorker(context, workerParams, fiixPrefs)
        }
    }
}
