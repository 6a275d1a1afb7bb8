/*
 * Registers a recurring background job when this worker runs. The job runs ScheduledWorker every
 * 15 minutes under the unique name "SCHEDULE_RUNNER" and carries the SCHEDULE_RUNNER request tag.
 * The worker then reports success. The nested Factory builds the worker through the child worker
 * factory interface.
 */
package fiix.tech.network.sync2.workers.singleuse

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.sync2.workers.push.ScheduledWorker
import java.util.concurrent.TimeUnit

class ScheduleInitializer(context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        val workManager = WorkManager.getInstance(context)

        val schedulerRunnerRequest = PeriodicWorkRequest.Builder(
            ScheduledWorker::class.java,
            15L,
            TimeUnit.MINUTES
        )
            .addTag(SyncFactory.Request.SCHEDULE_RUNNER.tag)
            .build()

        // KEEP leaves any existing work of this name in place and drops the new request, so
        // running this again neither duplicates the job nor restarts its period.
        workManager.enqueueUniquePeriodicWork("SCHEDULE_RUNNER", ExistingPeriodicWorkPolicy.KEEP, schedulerRunnerRequest)

        return Result.success()
    }

    class Factory : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return ScheduleInitializer(context, workerParams)
        }
    }
}
