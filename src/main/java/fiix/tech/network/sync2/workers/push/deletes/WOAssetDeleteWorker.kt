/*
 * Pushes locally deleted work order assets to the server as a WorkManager coroutine worker. doWork
 * reads all assets in the DELETED sync state and sends them in one batch through
 * deleteWorkOrderAsset. It passes the refIds of successful confirmations to the repository's
 * upsertAll. When fewer are confirmed than were sent, the worker retries until the attempt limit
 * is reached. Network and other exceptions are mapped to a Result, and the run is recorded in the
 * shared SyncLogSingleton map under the worker id. Factory wires the worker to a repository built
 * over the database's work order asset DAO.
 */
package fiix.tech.network.sync2.workers.push.deletes

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.ui.isSuccessful
import fiix.storage.FiixDatabase
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.ConfirmationResponse
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import app.storage.convert.SyncState
import timber.log.Timber
import app.workorder5.WorkOrderAssetRepository

class WOAssetDeleteWorker(context: Context,
                          workerParams: WorkerParameters,
                          private val workOrderAssetRepository: WorkOrderAssetRepository,
                          private val client: FiixClient) : BaseWorker(context, workerParams) {

    /**
     * Sends the full asset objects in one call and returns the server's confirmations unchanged.
     */
    suspend fun deleteWorkOrderAsset(deletedWorkOrderAssets: List<FiixWorkorderAsset>): List<ConfirmationResponse> {
        return client.workOrderAssetDelete(deletedWorkOrderAssets)

    }

    override suspend fun doWork(): Result {
        // This read is outside the try, so an exception here is not turned into a Result by the
        // handlers below.
        val deletedWOAssets = workOrderAssetRepository.findByState(SyncState.DELETED)
        val result = try {
            val syncLog = OperationLog(workerParams.id.toString())
            val startTs = System.currentTimeMillis()
            syncLog.start(startTs)

            // An empty list skips the request and reports success.
            if (deletedWOAssets.isNotEmpty()) {
                val confirmList = deleteWorkOrderAsset(deletedWOAssets)
                // Only the refIds of successful confirmations are kept, so their count can be
                // compared with the number sent.
                val confirmedWOAssets = confirmList.filter {
                    it.isSuccessful
                }.map { it.refId }

                // Only assets the server confirmed are passed on to the repository
                workOrderAssetRepository.upsertAll(confirmedWOAssets)

                // For example, 4 assets sent and 3 confirmed gives 4 != 3, so the worker retries
                // while attempts remain, then fails with the message data when createData returns
                // non-null. This returns before the log is stored or ended.
                if (deletedWOAssets.size != confirmedWOAssets.size) {
                    val output = createData("Work order Asset deletion failed")
                    return if (!isRunAttemptExceedLimit()) {
                        Result.retry()
                    } else {
                        if (output != null) {
                            Result.failure(output)
                        } else {
                            Result.failure()
                        }
                    }
                }
            }

            val outputData = Result.success()
            // Storing the log under the worker id is what lets the PASS ending below find it.
            SyncLogSingleton.instance.operationLogMap[syncLog.id] = syncLog
            outputData
        } catch (hughException: HughException) {
            // Unauthorized fails the work. Other network errors return success carrying the error
            // code in the output data.
            return if (hughException.networkError == NetworkError.UNAUTHORIZED) {
                val msg =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${hughException.message}"
                Timber.w(msg)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                    ?.end(BaseSyncLog.Result.FAIL, msg)
                Result.failure()
            } else {
                val networkError = hughException.networkError
                Timber.w("authenticateOrFail: HughException ${networkError.code} : ${hughException.message}")
                Result.success(
                    createData(
                        "A ${networkError.code} error occurred: ${hughException.compactError}",
                        networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            var errMsg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                ?.end(BaseSyncLog.Result.FAIL, errMsg)
            // The output message is capped at 1000 characters after the full text was given to the
            // log.
            if (errMsg.length > 1000) {
                errMsg = errMsg.substring(0, 1000)
            }
            return Result.success(createData(errMsg))
        }

        // Only the success path reaches here; the retry, failure and exception paths have already
        // returned.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            ?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")

        return result
    }

    class Factory(private val db: FiixDatabase,
                  private val client: FiixClient) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return WOAssetDeleteWorker(context, workerParams, WorkOrderAssetRepository(db.workOrderAssetDao()), client)
        }
    }
}
