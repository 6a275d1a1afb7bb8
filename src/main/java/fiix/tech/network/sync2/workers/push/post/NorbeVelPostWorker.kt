/*
 * Pushes locally created misc cost records to the server under WorkManager and marks each one
 * synced with the id the server returns. doWork registers an OperationLog in SyncLogSingleton
 * under the worker id, then loops over the CREATED records and sends each through
 * client.createMiscCost. Depending on the attempt count and the exception type, a failure becomes
 * a retry, a failure with output data, or a success that carries an error message. Factory builds
 * the worker with a MiscCostSyncManager over the database's misc cost DAO.
 */
package fiix.tech.network.sync2.workers.push.post

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import logging.Logger
import repository.MiscCostSyncManager
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

class NorbeVelPostWorker(context: Context,
                         workerParams: WorkerParameters,
                         private val miscCostRepository: MiscCostSyncManager,
                         private val client: FiixClient)
    : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val result: Result
        try {
            // The log id is the worker id as a string, the same key the end-of-run lookups below
            // use to find and close it.
            val originationLog = OperationLog(workerParams.id.toString())
            originationLog.start(System.currentTimeMillis())
            // The log is registered as soon as it starts, so the lookup by worker id finds it on
            // every path, including failures.
            SyncLogSingleton.instance.operationLogMap[originationLog.id] = originationLog
            // Only records in the CREATED state are pushed; an empty list skips the loop and the
            // run ends as a success.
            val toCreateList = miscCostRepository.findBySyncState(SyncState.CREATED)
            try {
                toCreateList.forEach {
                    // A non-null record means the server accepted the cost, and the local row is
                    // updated with its old remoteId, the server's remoteId, SYNCED and the current
                    // time.
                    val record = client.createMiscCost(it)
                    if (record != null) {
                        miscCostRepository.updateSyncStatus(
                            it.remoteId,
                            record.remoteId,
                            SyncState.SYNCED,
                            0,
                            System.currentTimeMillis())
                    }
                    else {
                        // A null record stops the loop at once, so records later in the list wait
                        // for a later run.
                        val errorMessage = "Failed to create misc cost"
                        val data = createData(errorMessage)

                        // Once the attempt limit is reached the worker fails, attaching the
                        // message only when createData returns non-null; before that it asks for a
                        // retry.
                        return if (isRunAttemptExceedLimit()) {
                            if (data != null) Result.failure(data) else Result.failure()
                        }
                        else {
                            Result.retry()
                        }
                    }
                }
            }
            catch (ex: Exception) {
                // TODO: Need to work in better error handling
                if (isRunAttemptExceedLimit() ||
                    (ex is HughException && ex.networkError == NetworkError.UNAUTHORIZED)) {
                    // Once the attempt limit is reached, or on an unauthorized response, the
                    // exception goes on to the outer handlers below instead of asking for another retry.
                    throw ex
                }
                else {
                    // Errors below the attempt limit, other than unauthorized, ask WorkManager to
                    // run the worker again.
                    return Result.retry()
                }
            }

            // Indicate whether the work finished successfully with the Result
            result = Result.success()
        }
        catch (ex: HughException) {
            // An unauthorized response ends the log as FAIL and returns a plain failure, so
            // WorkManager does not schedule a retry.
            return if (ex.networkError == NetworkError.UNAUTHORIZED) {
                val message = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${ex.message}"
                Logger.logger.log(message)
                val endingLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                if (endingLog != null) {
                    endingLog.end(BaseSyncLog.Result.FAIL, message)
                }
                Result.failure()
            }
            else {
                // Any other HughException fails with its error code and compactError placed in the
                // output data.
                Logger.logger.log("authenticateOrFail: HughException ${ex.networkError.code} : ${ex.message}")
                val errorMessage = "A ${ex.networkError.code} error occurred: ${ex.compactError}"
                Result.failure(
                    createData(errorMessage, ex.networkError.code)
                )
            }
        }
        catch (ex: Exception) {
            // A non-HughException ends the log as FAIL, yet returns success with the message as
            // output, so the work is neither retried nor marked failed.
            var error = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            val endingLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            if (endingLog != null) {
                endingLog.end(BaseSyncLog.Result.FAIL, error)
            }

            // Data limit to 1000 characters before storing
            if (error.length > 1_000) {
                // The log has already received the full message; only the output data is trimmed.
                // For example, a 1,250-character message keeps its first 1,000 characters.
                error = error.substring(0, 1000)
            }

            return Result.success(
                createData(error)
            )
        }

        // Reached only when every CREATED record was accepted, so the log is closed as PASS.
        val endingLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        if (endingLog != null) {
            endingLog.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        }
        return result
    }

    class Factory(private val db: FiixDatabase, private val client: FiixClient): ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            // Each worker gets a fresh MiscCostSyncManager over db.miscCostDao(), while the client
            // is shared.
            return NorbeVelPostWorker(context, workerParams, MiscCostSyncManager(db.miscCostDao()), client)
        }
    }
}
