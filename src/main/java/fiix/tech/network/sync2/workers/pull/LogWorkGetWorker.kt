/*
 * Pulls log work tasks changed since the task repository's last sync time and passes the returned
 * tasks to updateSyncStatus, running as a WorkManager worker built by its nested Factory. doWork
 * folds the client's result: on success it updates tasks and succeeds, and on failure it hands off
 * to handleOnFailure, which logs by error category and chooses retry or failure. An OperationLog
 * is started at once but registered and ended only after the fold, as PASS only for a success
 * result. Exceptions thrown outside the fold are caught the same way FailureCodesWorker catches
 * them.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.task.dao.TaskRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import logging.Logger
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

class LogWorkGetWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val taskRepository: TaskRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * FORBIDDEN, UNAUTHORIZED and UNKNOWN_400 are logged as a missing item or missing permission,
     * and INTERNAL and UNKNOWN_500 as the server being down. Other network errors are logged as
     * unknown, and non-HughException errors as a plain failure. The exception is always logged at
     * error level. The work then retries until isRunAttemptExceedLimit reports true, after which
     * it fails; for example, an UNKNOWN_500 under the limit yields Result.retry().
     */
    private fun handleOnFailure(exception: Throwable, entityName: String): Result {
        if (exception is HughException) {
            when (exception.networkError) {
                NetworkError.FORBIDDEN,
                NetworkError.UNAUTHORIZED,
                NetworkError.UNKNOWN_400 -> {
                    Logger.logger.debug("Could not retrieve $entityName, the specific item was not found or the user does not have permission")
                }
                NetworkError.INTERNAL,
                NetworkError.UNKNOWN_500 -> {
                    Logger.logger.debug("Could not retrieve $entityName, the remote server may be down.")
                }
                else -> {
                    Logger.logger.debug("An unknown network error occurred and the worker could not retrieve $entityName")
                }
            }
        } else {
            Logger.logger.debug("Failed to retrieve $entityName.")
        }
        Logger.logger.error(exception)
        return if(!isRunAttemptExceedLimit()) Result.retry() else Result.failure()
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            return LogWorkGetWorker(
                context,
                workerParams,
                TaskRepository(db.taskDao()),
                client
            )
        }
    }

    override suspend fun doWork(): Result {
        // A null last sync time becomes 0, so the first run requests with updateAt 0. This call
        // sits outside the try, so an exception here is not caught by the handlers below.
        val updateAt = taskRepository.lastSyncTime() ?: 0
        return try {

            val log = OperationLog(workerParams.id.toString())
            log.start(System.currentTimeMillis())
            // Only failures delivered through the returned Result reach handleOnFailure. An
            // exception thrown by getLogWork itself, or by updateSyncStatus inside onSuccess,
            // escapes the fold to the catch blocks. Null or empty data still yields success
            // without touching the repository.
            val result = client.getLogWork(updateAt).fold(
                onSuccess = {
                    if(it?.data?.isNotEmpty() == true)
                    taskRepository.updateSyncStatus(
                        SyncState.SYNCED,
                        it.data ?: listOf(),
                        listOf(SyncState.MODIFIED)
                    )
                    Result.success()
                },
                onFailure = {
                    handleOnFailure(it, "Log Work Tasks")
                }
            )
            // The log is stored and ended as PASS only when the fold result is success, else FAIL.
            SyncLogSingleton.instance.operationLogMap[log.id] = log
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                if (result is Result.Success) BaseSyncLog.Result.PASS else BaseSyncLog.Result.FAIL,
                "Worker id ${workerParams.id}  has completed")
            result

        } catch (e: HughException) {
            // The log is stored in the map only after the fold. When an exception reaches here,
            // the lookup by worker id finds an entry only if one was stored earlier under the same
            // id; otherwise the safe call skips end.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val msg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.warn(msg)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL, msg
                )
                Result.failure()
            } else {
                Logger.logger.warn(("authenticateOrFail: HughException " + e.networkError.code.toString()) + " : " + e.message)
                Result.success(
                    createData(
                        "A " + e.networkError.code.toString() + " error occurred: " + e.compactError,
                        e.networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            // The full message is passed to end, and only the copy returned in the output data is
            // cut to its first 1000 characters.
            var errorMsg = "An exception occurred: " + e.message + " on worker id " + workerParams.id

            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL, errorMsg
            )
            if (errorMsg.length > 1000) {  // character limit
                errorMsg = errorMsg.substring(0, 1000)
            }
            Result.success(createData(errorMsg))
        }
    }
}
