/*
 * Pushes locally modified work order parts to the server as a WorkManager job and marks them
 * synced once the server accepts them. doWork reads all parts in MODIFIED state through
 * WorkOrderPartService and sends them in one FiixClient.workorderPartsUpdate call. On success it
 * sets SYNCED and the worker's syncRef for the whole list in a single updateSyncState call. Each
 * run starts an OperationLog that is put into SyncLogSingleton under the worker id only after a
 * successful push and then ended as PASS, while the failure handlers end any stored log as FAIL.
 * The nested Factory wraps the database's part DAO in a WorkOrderPartService for each new worker.
 */
package fiix.tech.network.sync2.workers.push.patch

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
import app.workorder5.WorkOrderPartService
import app.storage.convert.SyncState

class WorkOrderPartPatchWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderPartRepository: WorkOrderPartService,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * A false update result or an exception retries until isRunAttemptExceedLimit is true. Past
     * the limit, a false result fails, while a rethrown exception fails only for UNAUTHORIZED and
     * otherwise succeeds with the error in the output data.
     */
    override suspend fun doWork(): Result {
        workerKey = "WOPartPatch"
        // This read is outside the try, so an exception while reading parts escapes doWork without
        // reaching the handlers.
        val parts = workOrderPartRepository.getPartsBySyncState(SyncState.MODIFIED)
        Logger.debug("doWork: found ${parts.size} locally modified work order parts")
        val workerResult: Result
        try {
            val operationLog = OperationLog(workerParams.id.toString()).apply {
                start(System.currentTimeMillis())
            }
            // An empty list succeeds without a request and without storing the operation log.
            if (parts.isEmpty()) {
                return Result.success(createData("No parts to update"))
            }
            try {
                if (client.workorderPartsUpdate(parts)) {
                    // One call updates the sync state of every pushed part rather than saving them
                    // one at a time.
                    workOrderPartRepository.updateSyncState(syncRef, SyncState.SYNCED, parts)
                } else {
                    Logger.warn("doWork: failed to update work order parts")
                    val failureData = createData("Failed to update WO parts")
                    return if (!isRunAttemptExceedLimit())
                        Result.retry()
                    else
                        Result.failure(failureData)
                }
            } catch (e: Exception) {
                // Rethrowing past the limit hands the exception to the outer catches below; before
                // the limit, the run is simply retried.
                if (isRunAttemptExceedLimit())
                    throw e
                else
                    return Result.retry()
            }
            // The result is kept until the stored log is ended as PASS after the try.
            workerResult = Result.success()
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
        } catch (e: HughException) {
            val errorMessage = e.message
            // Only an unauthorized response ends in failure here; any other network error becomes
            // success with its code in the output data.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val abortMessage = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to $errorMessage"
                Logger.warn(abortMessage)
                val operationLog: OperationLog? =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                operationLog?.end(BaseSyncLog.Result.FAIL, abortMessage)
                return Result.failure()
            } else {
                Logger.warn("authenticateOrFail: HughException ${e.networkError.code} : $errorMessage")
                // The error is reported through the output data; the worker itself succeeds
                return Result.success(
                    createData(
                        "A ${e.networkError.code} error occurred: ${e.compactError}",
                        e.networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            var errorMessage = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            val operationLog: OperationLog? =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            // The log receives the full message; only the output data is truncated.
            operationLog?.end(BaseSyncLog.Result.FAIL, errorMessage)
            // Keep the reported message within 1000 characters
            if (errorMessage.length > 1000) {
                errorMessage = errorMessage.substring(0,1000)
            }
            return Result.success(createData(errorMessage))
        }
        val operationLog: OperationLog? =
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]

        operationLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")

        return workerResult
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        /**
         * Each created worker gets a new WorkOrderPartService built from db.workOrderPartDao().
         */
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker =
            WorkOrderPartPatchWorker(context, workerParams, WorkOrderPartService(db.workOrderPartDao()), client)
    }
}
