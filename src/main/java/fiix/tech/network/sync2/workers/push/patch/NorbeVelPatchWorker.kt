/*
 * Pushes locally modified misc-cost records to the server as a WorkManager job and marks the
 * records the server accepted as synced. doWork sends every MODIFIED record in one call. It writes
 * SYNCED back only when every returned item succeeded. Otherwise it retries, or fails once
 * isRunAttemptExceedLimit reports the limit. Errors from the network step are retried the same
 * way, then passed to handleHughException or handleException, which end the operation log entry
 * and pick the Result.
 */
package fiix.tech.network.sync2.workers.push.patch

import repository.MiscCostSyncManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.ui.isSuccessful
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

class NorbeVelPatchWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val miscCostRepo: MiscCostSyncManager,
    private val client: FiixClient,
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        try {

            //Start the operation log for this worker
            val operation = OperationLog(workerParams.id.toString())
            operation.start(System.currentTimeMillis())

            val miscCosts = miscCostRepo.getMiscCostsByState(SyncState.MODIFIED)

            try {
                // Send new MiscCost to server for update
                val miscCostsRes = client.updateMiscCost(miscCosts)

                // A null response skips both the check and the state update, and the run still
                // ends in success.
                miscCostsRes?.let { list ->
                    val successUpdatedMisc = list
                        .asSequence()
                        .filter { it.isSuccessful }
                        .map { it.refId }
                        .toList()

                    // One unsuccessful item blocks every update. For example, 3 sent and 2
                    // succeeded gives sizes 2 and 3, so nothing is marked SYNCED and the whole
                    // batch is sent again on retry.
                    if (successUpdatedMisc.isEmpty() || successUpdatedMisc.size != list.size) {
                        val data = createData("Failed to update log works")
                        return if (!isRunAttemptExceedLimit()) {
                            Result.retry()
                        } else {
                            // If createData gives null, the failure carries no output data.
                            data?.let { Result.failure(it) } ?: Result.failure()
                        }
                    }

                    //update SyncState to SYNCED for success updated records
                    val successUpdatedMiscCost = miscCosts.filter { successUpdatedMisc.contains(it.remoteId) }
                    // Response refIds are matched against local remoteIds, and each matching
                    // record is written as SYNCED with the current time.
                    successUpdatedMiscCost.forEach { c ->
                        miscCostRepo.updateSyncState(
                            c.remoteId, null, SyncState.SYNCED, 0, 0, System.currentTimeMillis()
                        )
                    }
                }
            } catch (e: Exception) {
                // Retry unless this was the worker's last attempt
                if (isRunAttemptExceedLimit()) {
                    // On the last attempt the error goes to the outer catches: a HughException
                    // reaches handleHughException and anything else reaches handleException.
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


    /**
     * UNAUTHORIZED ends the log entry as FAIL and returns failure. Any other network error returns
     * success with the error code and compact message in the output data, so WorkManager does not
     * run the work again.
     */
    private fun handleHughException(e: HughException): Result {
        return when (e.networkError) {
            NetworkError.UNAUTHORIZED -> {

                val cmessage =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"

                Logger.info(cmessage)

                // This worker stores its entry only on the success path, so the lookup can return
                // null, and the safe call then skips ending it.
                val operationLog =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                operationLog?.end(BaseSyncLog.Result.FAIL, cmessage)


                return Result.failure()
            }
            else -> {
                val errorMessage =
                    "authenticateOrFail: HughException ${e.networkError.code} : ${e.message}"
                Logger.info(errorMessage)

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
        // Caps the output message at 1000 characters; for example, a 1500-character message keeps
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
            return NorbeVelPatchWorker(context, workerParams, MiscCostSyncManager(db.miscCostDao()), client)
        }
    }
}
