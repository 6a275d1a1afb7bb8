/*
 * Worker run after a sync. It makes four repository calls over work-order assets, work orders and
 * tasks, then reports success. The nested Factory builds those repositories from the shared
 * database's DAOs.
 */
package fiix.tech.network.sync2.workers.postsync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PostUpdateWorker(context: Context,
                       workerParams: WorkerParameters,
                       val workOrderAssetRepository: WorkOrderAssetRepository,
                       val workOrderRepository: WorkOrderRepository,
                       val taskRepository: TaskRepository): BaseWorker(context, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {

        // The single async block is awaited at once, so the calls run one after another in the
        // order written. An exception from any of them fails the scope and is rethrown from
        // doWork, so success is not returned.
        async {
            workOrderAssetRepository.countPending()
            workOrderAssetRepository.clearAll()
            workOrderRepository.countAll()
            taskRepository.refresh()
            Result.success()
        }.await()
    }

    /**
     * Creates new repository instances from the DAOs each time create is called.
     */
    class Factory(private val db:FiixDatabase):ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return PostUpdateWorker(context,
                workerParams,
                WorkOrderAssetRepository(db.workOrderAssetDao()),
                WorkOrderRepository(db.workOrderDao()),
                TaskRepository(db.taskDao()))
        }
    }

}
