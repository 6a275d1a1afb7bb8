/*
 * Pushes locally modified stock records to the server as a WorkManager job and marks them synced
 * when the call reports success. doWork returns success with a note when there is nothing to send.
 * It retries a false response until isRunAttemptExceedLimit reports the limit, then fails. A
 * HughException from the push is retried the same way and, on the last attempt, handled by
 * handleHughException; other exceptions go to handleException. Both handlers end the operation log
 * entry with FAIL and choose the Result.
 */
package fiix.tech.network.sync2.workers.push.patch

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import android.content.Context
import app.storage.convert.SyncState
import app.stock.dao.StockRepository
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

class StockPatchWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val stockRepository: StockRepository,
    private val client: FiixClient,
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        workerKey = "StockPatch"
        val patch = stockRepository.getStocksByState(SyncState.MODIFIED)
        try {

            //Start the operation log for this worker
            val operation = OperationLog(workerParams.id.toString())
            operation.start(System.currentTimeMillis())

            // This returns before the operation log entry is stored, so an empty run records no
            // PASS entry.
            if (patch.isNullOrEmpty()) {
                return Result.success(createData("No parts to update"))
            }

            try {
                // Send modified stocks to server for update
                val response = client.stockPatch(patch)
                // stockPatch reports one Boolean for the whole batch, so false retries or fails
                // every record together.
                if (response.not()) {
                    return if (!isRunAttemptExceedLimit()) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }

                // Mark the patched stocks as synced
                updateSyncReference(patch, stockRepository)
            } catch (e: HughException) {
                // Retry unless this was the worker's last attempt
                if (isRunAttemptExceedLimit()) {
                    throw e
                }
                return Result.retry()
            }

            val result = Result.success()
            //Add the operation log to the operation log map and mark this worker as completed
            SyncLogSingleton.instance.operationLogMap[operation.id] = operation

            val worker = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            worker?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id} " + " has completed")

            return result

        } catch (e: HughException) {
            return handleHughException(e)
        } catch (e: Exception) {
            return handleException(e)
        }
    }


    private fun handleHughException(e: HughException): Result {
        return when (e.networkError) {
            NetworkError.UNAUTHORIZED -> {

                val cmessage =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"

                Logger.info(cmessage)

                val operationLog =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                // The entry is stored only on the success path, so this lookup may be null, and
                // the safe call then skips ending it.
                operationLog?.end(BaseSyncLog.Result.FAIL, cmessage)


                return Result.failure()
            }
            else -> {
                val errorMessage =
                    "authenticateOrFail: HughException ${e.networkError.code} : ${e.message}"
                Logger.info(errorMessage)

                // A non-UNAUTHORIZED error ends as success carrying its code, so WorkManager will
                // not run the work again.
                return Result.success(
                    createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code)
                )
            }
        }
    }

    // Handle any Exception not explicitly thrown
    private fun handleException(e: Exception): Result {

        val errorMsg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"

        val operationLog =
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        operationLog?.end(BaseSyncLog.Result.FAIL, errorMsg)

        var error = errorMsg
        // Caps the output message at 1000 characters; for example, a 1200-character message keeps
        // its first 1000.
        if (error.length > 1000) {
            error = error.substring(0, 1000)
        }
        return Result.success(createData(error))
    }
    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            // Builds the worker with a StockRepository over the database's stock DAO and the given
            // client.
            return StockPatchWorker(context, workerParams, StockRepository(db.stockDao()), client)
        }
    }
}
