/*
 * Deletes local work order assets in the DRAFT or CREATED sync state whose remote ids the server's
 * id check returns. doWork loads those assets and sends only their remote ids to client.idCheck.
 * It then deletes the local entities whose remoteId appears in the returned list. A failed check
 * retries until the BaseWorker attempt limit is reached. Exceptions become WorkManager results,
 * and an OperationLog is registered in SyncLogSingleton and ended on success.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger
import app.storage.convert.SyncState
import app.workorder5.WorkOrderAssetRepository

class WorkOrderAssetRemoveWorker(
    context: Context, workerParams: WorkerParameters,
    private val workOrderAssetRepository: WorkOrderAssetRepository,
    private val client: FiixClient,
    runAttempt: Int = 2
) : BaseWorker(context, workerParams, runAttempt) {

    /**
     * Lets worker creation inject the database and client; each create call wraps
     * db.workOrderAssetDao() in a new WorkOrderAssetRepository with runAttempt fixed at 2.
     */
    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return WorkOrderAssetRemoveWorker(context, workerParams, WorkOrderAssetRepository(db.workOrderAssetDao()), client, 2)
        }
    }

    suspend override fun doWork(): Result {
        // Loaded outside the try, so an exception from this query is not handled by the catches
        // below.
        val notSentWorkOrderAssets =
            workOrderAssetRepository.findByStates(SyncState.DRAFT, SyncState.CREATED)
        return try {
            // The log is started here but only stored in operationLogMap on the success path.
            val opLog = OperationLog(workerParams.id.toString()).apply { start(System.currentTimeMillis()) }
            if (!notSentWorkOrderAssets.isNullOrEmpty()) {
                // Sends the work order assets other than drafts and created ones to the id check;
                // with none, no call is made.
                client.idCheck("/v4", "/workorders/assets", notSentWorkOrderAssets.map { it.remoteId }).fold(
                    onSuccess = { woAssetsToRemove ->
                        if (!woAssetsToRemove.isNullOrEmpty()) {
                            Logger.logger.info("doWork: removing ${woAssetsToRemove.size} work order assets")
                            // The returned ids are matched back to the loaded entities. For
                            // example, local remote ids 5, 7 and 9 with a response of 7 and 12
                            // delete only the entity with id 7. An id that is not held locally is
                            // ignored, and every local entity sharing a matched id is deleted.
                            workOrderAssetRepository.deleteAll(notSentWorkOrderAssets.filter { it.remoteId in woAssetsToRemove })
                        }
                    },
                    onFailure = {
                        Logger.logger.error(it,"doWork: work order asset remove worker idCheck failed")
                        return if(!isRunAttemptExceedLimit()) {
                            // This return exits doWork through the inline fold and skips the
                            // success logging. The worker retries until isRunAttemptExceedLimit
                            // reports the limit and then fails.
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                )
            }
            // Also reached when no assets were checked or none came back for removal.
            Result.success().also {
                // Stores opLog under its own id, then ends the entry under the worker id string;
                // the safe call skips the end if no such entry exists.
                SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed"
                )
            }
        } catch (e: HughException) {
            // HughException is caught before the generic branch, and an unauthorized error fails
            // the worker without retrying.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val logString = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.warn(logString)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL, logString
                )
                Result.failure()
            } else {
                Logger.logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                // Any other network error is reported as success, with the error text and code
                // carried in the output data.
                Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (e: Exception) {
            var logString = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL, logString
            )
            // The full message has already gone to the sync log; only the output data is limited
            // to its first 1000 characters.
            logString = logString.take(1000)
            Result.success(createData(logString))
        }
    }
}
