/*
 * Same launcher pattern for the SCHEDULE sync plan. The first batch's head request opens a unique
 * WorkManager chain, the rest of that batch follows it, and each later batch becomes a further
 * stage.
 */
package fiix.tech.network.sync2.workers.push

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import logging.Logger

internal class ScheduledWorker(
    context: Context,
    workerParams: WorkerParameters
) : BaseWorker(context, workerParams) {

    class Factory : ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            return ScheduledWorker(context, workerParams)
        }
    }

    override suspend fun doWork(): Result {
        val workManager = WorkManager.getInstance(context)
        val queue = SyncFactory.newSync(SyncFactory.Request.SCHEDULE)

        // poll takes and removes the head batch. An empty queue makes !! throw.
        val firstQueue = queue.poll()!!
        // KEEP ignores this chain while unique work named SCHEDULE is pending or running. That
        // name is separate from SCHEDULE_WORK_ORDER, so both chains can coexist.
        var continuation = workManager
            .beginUniqueWork("SCHEDULE", ExistingWorkPolicy.KEEP, firstQueue.first())
            .then(firstQueue.subList(1, firstQueue.size))

        queue.forEach {
            continuation = continuation.then(it)
        }

        // Start the chain
        val operation = continuation.enqueue().await()
        Logger.debug("doWork: $operation")

        return Result.success()
    }
}
