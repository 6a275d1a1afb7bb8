/*
 * Final step of a sync run: it closes the overall sync log as passed and announces completion with
 * the request type from its input. It then posts a sticky stop status, so subscribers that
 * register later still see that syncing ended.
 */
package fiix.tech.network.sync2.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import org.greenrobot.eventbus.EventBus

import sync.events.SyncStatusEvent

import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory

/**
 * This worker should upon being called, set the end time of the overall refresh operation
 */
class SyncLogWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Input without a request_type falls back to "Unknown" rather than failing the worker.
        val requestType =  workerParams.inputData.getString("request_type") ?: "Unknown"
        SyncLogSingleton.instance.end(BaseSyncLog.Result.PASS, "Sync 2")
        SyncLogSingleton.instance.sendSyncCompletedEvent(context, requestType)

        EventBus.getDefault().postSticky(SyncStatusEvent(SyncStatusEvent.SyncStatus.STOP))

        return Result.success() // Just return success
    }

    class Factory : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker =
            SyncLogWorker(context, workerParams)
    }

}
