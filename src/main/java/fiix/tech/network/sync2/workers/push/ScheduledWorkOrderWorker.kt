/*
 * Turns the SCHEDULE_WORK_ORDER sync plan from SyncFactory into one unique WorkManager chain and
 * enqueues it. Each queue element is a batch of requests, and the batches run as successive
 * stages.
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

internal class ScheduledWorkOrderWorker(
    context: Context,
    workerParams: WorkerParameters
) : BaseWorker(context, workerParams) {

    class Factory : ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            return ScheduledWorkOrderWorker(context, workerParams)
        }
    }

    override suspend fun doWork(): Result {
        Logger.debug("workOrderIdCheckWorkers: 2. SCHEDULED WORK ORDER WORKER")
        val workManager = WorkManager.getInstance(context)
        val queue = SyncFactory.newSync(SyncFactory.Request.SCHEDULE_WORK_ORDER)

        // poll removes the first batch, so the forEach below sees only later batches. An empty
        // queue makes !! throw, and an empty batch makes first() throw.
        val firstQueue = queue.poll()!!
        // With KEEP, this chain is dropped while unique work named SCHEDULE_WORK_ORDER is pending
        // or running. The rest of the first batch runs after its head request.
        var continuation = workManager
            .beginUniqueWork("SCHEDULE_WORK_ORDER", ExistingWorkPolicy.KEEP, firstQueue.first())
            .then(firstQueue.subList(1, firstQueue.size))

        queue.forEach {
            continuation = continuation.then(it)
        }

        // Start the chain
        val operation = continuation.enqueue().await()
        Logger.debug("workOrderIdCheckWorkers: doWork_ScheduledWorkOrderWorker: $operation")

        return Result.success()
    }
}
