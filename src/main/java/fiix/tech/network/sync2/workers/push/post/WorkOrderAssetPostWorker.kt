/*
 * Uploads locally created work order assets to the server one at a time and marks each uploaded
 * row as synced under the id the server returns. The loop stops at the first null response or
 * thrown exception, and assets posted before that point stay synced. A null response retries until
 * BaseWorker's attempt limit and then fails. A thrown exception also retries until that limit, and
 * is then rethrown to the outer handlers. Those handlers return failure only for an UNAUTHORIZED
 * HughException; every other error returns success carrying error data. The nested Factory builds
 * each worker with a repository over the database's work order asset DAO.
 */
package fiix.tech.network.sync2.workers.push.post

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.workorder5.WorkOrderAssetRepository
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

class WorkOrderAssetPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderAssetRepository: WorkOrderAssetRepository,
    private val client: FiixClient
): BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        workerKey = "WO Asset Post"
        // Only rows in CREATED state are sent. This read is outside the try, so exceptions from it
        // skip the handlers below.
        val assets = workOrderAssetRepository.findByState(SyncState.CREATED)
        Logger.logger.debug("doWork: found ${assets.size} locally created work order assets")
        try {
            val postOp = OperationLog(workerParams.id.toString())
            postOp.start(System.currentTimeMillis())
            // These two record why the loop stopped: the flag for a null response, the exception
            // for a thrown one. If both stay unset, every asset was posted, which includes the
            // case of an empty list.
            var failureOccurred = false
            var fiixServerErrorException: Exception? = null
            for (asset in assets) {
                try {
                    val response = client.postWorkOrderAsset(asset)
                    if (response != null) {
                        // The local row, found by its old remoteId, takes the server's remoteId
                        // and becomes SYNCED, so a later run's CREATED query no longer returns it.
                        workOrderAssetRepository.updateSyncState(asset.remoteId, response.remoteId, SyncState.SYNCED, true)
                    } else {
                        failureOccurred = true
                        break
                    }
                } catch (exception: Exception) {
                    // Any exception from the post is held here rather than handled at once, and
                    // the loop stops.
                    fiixServerErrorException = exception
                    break
                }
            }
            if (failureOccurred) {
                Logger.logger.error("doWork: failed to create work order asset")
                val reason = "Failed to create WO asset"
                val data = createData(reason)
                // Below BaseWorker's attempt limit the work is rescheduled, and the next run posts
                // only assets still in CREATED. Once the limit is reached it fails, with data if
                // createData produced any.
                return if (isRunAttemptExceedLimit()) {
                    if (data != null) {
                        Result.failure(data)
                    } else {
                        Result.failure()
                    }
                } else {
                    Result.retry()
                }
            } else if (fiixServerErrorException != null) {
                if (isRunAttemptExceedLimit()) {
                    // Rethrowing past the limit hands the decision to the outer catches: a
                    // HughException goes to failWithHughException and anything else to
                    // failWithException.
                    throw fiixServerErrorException
                } else {
                    return Result.retry()
                }
            }

            val result = Result.success()
            // The new log is stored under postOp.id, but the lookup below uses the worker id. The
            // PASS end runs only if an entry exists under that key.
            SyncLogSingleton.instance.operationLogMap[postOp.id] = postOp

            val operationLog =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            operationLog?.end(
                BaseSyncLog.Result.PASS,
                "Worker id ${workerParams.id}  has completed"
            )
            return result
        } catch (exception: HughException) {
            return failWithHughException(exception)
        } catch (exception: Exception) {
            return failWithException(exception)
        }
    }

    /**
     * Only UNAUTHORIZED ends the log as FAIL and returns failure. Any other network error returns
     * success whose data holds the code and compact message, so WorkManager does not retry it.
     */
    private fun failWithHughException(exception: HughException): Result {
        if (exception.networkError == NetworkError.UNAUTHORIZED) {
            val reason = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${exception.message}"
            Logger.logger.error(reason)
            val operationLog =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            operationLog?.end(
                BaseSyncLog.Result.FAIL,
                reason
            )
            return Result.failure()
        } else {
            Logger.logger.error("authenticateOrFail: HughException ${exception.networkError.code} : ${exception.message}")
            return Result.success(createData("A ${exception.networkError.code} error occurred: ${exception.compactError}", exception.networkError.code))
        }
    }

    /**
     * Ends any log stored under the worker id as FAIL. It returns success carrying the reason, cut
     * to at most 1000 characters by take.
     */
    private fun failWithException(exception: Exception): Result {
        val reason = "An exception occurred: ${exception.message} on worker id ${workerParams.id}"
        val operationLog =
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        operationLog?.end(
            BaseSyncLog.Result.FAIL,
            reason
        )
        return Result.success(createData(reason.take(1000)))
    }

    /**
     * Each create call builds a new WorkOrderAssetRepository over the database's work order asset
     * DAO.
     */
    class Factory(
        private val db: FiixDatabase, private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            return WorkOrderAssetPostWorker(
                context,
                workerParams,
                WorkOrderAssetRepository(db.workOrderAssetDao()),
                client
            )
        }
    }
}
