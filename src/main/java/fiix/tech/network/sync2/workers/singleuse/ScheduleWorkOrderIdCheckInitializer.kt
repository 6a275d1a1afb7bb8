/*
 * Registers a recurring background job when this worker runs. The job runs
 * ScheduledWorkOrderWorker every Sync2.WORK_ORDER_SCHEDULE_SYNC_INTERVAL hours under the unique
 * name "SCHEDULE_WORK_ORDER_RUNNER", and the worker then reports success. The steps and the
 * interval go to Logger. The nested Factory builds the worker through the child worker factory
 * interface.
 */
package fiix.tech.network.sync2.workers.singleuse

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.sync2.workers.push.ScheduledWorkOrderWorker
import logging.Logger
import java.util.concurrent.TimeUnit

class ScheduleWorkOrderIdCheckInitializer(context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val workManager = WorkManager.getInstance(context)
        Logger.log("workOrderIdCheckWorkers: 1. SCHEDULED WORK ORDER ID CHECK INITIALIZER")
        // The interval constant is read as hours, so a value of 6 means a run every six hours.
        val schedulerRunnerRequest = PeriodicWorkRequest.Builder(
            ScheduledWorkOrderWorker::class.java,
            Sync2.WORK_ORDER_SCHEDULE_SYNC_INTERVAL, TimeUnit.HOURS
        )
            .addTag(SyncFactory.Request.SCHEDULE_WORK_ORDER_RUNNER.tag)
            .build()
        Logger.log("workOrderIdCheckWorkers ; 1. WORK_ORDER_SCHEDULE_SYNC_INTERVAL = ${Sync2.WORK_ORDER_SCHEDULE_SYNC_INTERVAL}")
        // KEEP keeps any work already enqueued under this name. A changed interval constant
        // therefore leaves an existing schedule unchanged until that work is removed or replaced.
        workManager.enqueueUniquePeriodicWork(
            "SCHEDULE_WORK_ORDER_RUNNER",
            ExistingPeriodicWorkPolicy.KEEP, schedulerRunnerRequest
        )

        return Result.success()
    }

    class Factory : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return ScheduleWorkOrderIdCheckInitializer(context, workerParams)
        }
    }
}
