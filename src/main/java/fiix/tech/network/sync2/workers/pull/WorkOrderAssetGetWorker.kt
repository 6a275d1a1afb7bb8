/*
 * Pulls the work order assets changed since the repository's last sync time from the client and
 * stamps them with the current sync reference through the inherited updateSyncReference. The
 * worker is built by its Factory, which wraps the database's work order asset DAO in a repository.
 * doWork maps each outcome onto a WorkManager result: an unauthorized HughException returns
 * failure, while other HughExceptions and any other Exception return success carrying error data
 * from createData. Progress goes into the shared SyncLogSingleton operation log map, keyed by the
 * worker's id string.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.FiixDatabase
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.Logger
import app.workorder5.WorkOrderAssetRepository

class WorkOrderAssetGetWorker(
    context: Context, workerParams: WorkerParameters,
    private val workOrderAssetRepository: WorkOrderAssetRepository, private val client: FiixClient,
) :
    BaseWorker(context, workerParams) {

    class Factory(private val db: FiixDatabase, private val client: FiixClient) :
        ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return WorkOrderAssetGetWorker(
                context,
                workerParams,
                WorkOrderAssetRepository(db.workOrderAssetDao()),
                client,
            )
        }
    }

    override suspend fun doWork() = coroutineScope {
        // A null last sync time becomes 0, so the first pull asks for assets since time zero.
        val lastWorkOrderAssetSyncTime = workOrderAssetRepository.lastSyncTime ?: 0L
        val job = async {
            try {
                val operationLog = OperationLog(workerParams.id.toString())
                operationLog.start(System.currentTimeMillis())
                val workOrderAssets = client.getWorkOrdersAssets(lastWorkOrderAssetSyncTime)
                // A null response skips processing entirely; toMutableList makes a new list, which
                // processList is free to clear.
                processList(workOrderAssets?.toMutableList(), workOrderAssetRepository)
                val result = Result.success()
                // The log enters the map only after the fetch and processing succeed, so the catch
                // blocks below can end a log only if one is already stored under this worker's id.
                SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.PASS,
                    "Worker id ${workerParams.id}  has completed",
                )
                return@async result
            } catch (e: HughException) {
                // Only UNAUTHORIZED becomes Result.failure; every other network error is reported
                // as success, with its code in the output data.
                return@async if (e.networkError == NetworkError.UNAUTHORIZED) {
                    val message =
                        "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                    Logger.logger.warn(message)
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                        BaseSyncLog.Result.FAIL, message
                    )

                    Result.failure()
                } else {
                    Logger.logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                    Result.success(
                        createData(
                            "A ${e.networkError.code} error occurred: ${e.compactError}",
                            e.networkError.code
                        )
                    )
                }
            } catch (ex: java.lang.Exception) {
                var errorMessage = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL, errorMessage
                )
                // The full message is written to the log first, and only the output data is cut,
                // so a 1200-character message keeps its first 1000 characters.
                if (errorMessage.length > 1000) {
                    errorMessage = errorMessage.substring(0, 1000)
                }
                return@async Result.success(createData((errorMessage)))
            }
        }
        return@coroutineScope job.await()
    }

    private fun processList(
        workOrderAssetList: MutableList<FiixWorkorderAsset>?,
        workOrderAssetRepository: WorkOrderAssetRepository
    ) {
        // The list is cleared only after updateSyncReference has stored the entities, so the
        // caller's list is empty when this returns.
        workOrderAssetList?.let {
            Logger.logger.info("processList: processing ${it.size} work order assets")

            updateSyncReference(it, workOrderAssetRepository)

            workOrderAssetList.clear()
        }
    }
}
