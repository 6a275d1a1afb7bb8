/*
 * Fetches the customization values for the product key from the server, stores them through
 * CustomValueRepository, then has CustomizationCache sync, and afterwards posts a
 * PreSyncCompleteEvent on the default EventBus. doWork wraps this in an OperationLog kept in
 * SyncLogSingleton under the worker's id. It maps errors to WorkManager results: an unauthorized
 * response fails the work, while other HughExceptions and any other exception succeed with output
 * data built by createData. Factory builds a new repository from the database's custom value DAO
 * for each worker it creates.
 */
package fiix.tech.network.sync2.workers.presync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.customization.CustomValueRepository
import app.customization.CustomizationCache
import sync.events.PreSyncCompleteEvent
import fiix.ext.underscoreToDash
import fiix.storage.FiixDatabase
import fiix.tech.core.AppStrings
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

class CustomValuesGetWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val customizationManager: CustomizationCache,
    private val customValueRepository: CustomValueRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {
    /**
     * Posts to the default EventBus instance, so only subscribers registered on that instance
     * receive the event.
     */
    private fun notifyEventSubscribers() {
        EventDispatcher.getDefault().post(PreSyncCompleteEvent())
    }

    override suspend fun doWork(): Result {
        val out: Result
        try {
            val taskId = workerParams.id.toString()
            val opLog = OperationLog(taskId)
            opLog.start(System.currentTimeMillis())

            // The product key string resource is passed through underscoreToDash before it is sent
            // as the request argument.
            val productKey = context.getString(AppStrings.productKey).underscoreToDash()
            val customizations = client.getCustomizations(productKey)
            // A null response skips both saving and syncing, yet the event below is still posted,
            // so subscribers are notified whether or not values arrived.
            if (customizations != null) {
                customValueRepository.saveValues(customizations)
                // Runs only after the values have been handed to the repository on the line above.
                customizationManager.syncValues()
            }
            notifyEventSubscribers()

            out = Result.success()
            // The log is stored in the shared map only on this path; the catch blocks and the PASS
            // end below look it up by the worker id string and do nothing if no entry is there.
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog

        } catch (e: HughException) {
            // UNAUTHORIZED is the only case that returns failure, and WorkManager also fails any
            // work chained after a failed worker.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.log(message)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL,
                    message
                )
                return Result.failure()
            } else {
                Logger.log("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                // Other network errors still report success, carrying the error code and the
                // compact message as output data.
                return Result.success(
                    createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code)
                )
            }

        } catch (e: Exception) {
            val out = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL,
                out
            )
            // Caps the message at 1000 characters: a 1500-character message keeps its first 1000,
            // and a 200-character one is kept whole.
            val maxLength = out.length.coerceAtMost(1000)
            return Result.success(createData(out.substring(0, maxLength)))
        }
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${workerParams.id}  has completed"
        )
        return out
    }

    class Factory(
        private val customizationManager: CustomizationCache,
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return CustomValuesGetWorker(
                context,
                workerParams,
                customizationManager,
                CustomValueRepository(db.customValueDao()),
                client
            )
        }
    }
}
