/*
 * Deletes local tasks in the DRAFT or CREATED sync state that the server's id check returns.
 * doWork loads those tasks, sends them to client.idCheck and hands any returned tasks to the
 * repository for deletion. When the check fails, the worker retries until the BaseWorker attempt
 * limit is reached. An OperationLog is registered in SyncLogSingleton and ended on success.
 * Network and other exceptions are turned into WorkManager results, and most of them carry error
 * data.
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
import app.task.dao.TaskRepository

/**
 * Removes local Tasks (nested in WO) other than drafts or created ones that the server's id check returns for removal.
 */
class TaskRemoveWorker(
    context: Context, workerParams: WorkerParameters,
    private val taskRepository: TaskRepository,
    private val client: FiixClient,
    runAttempt: Int = 2
) : BaseWorker(context, workerParams, runAttempt) {

    /**
     * Lets worker creation inject the database and client; each create call builds a new
     * TaskRepository over db.taskDao() and fixes runAttempt at 2.
     */
    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return TaskRemoveWorker(context, workerParams, TaskRepository(db.taskDao()), client, 2)
        }
    }

    suspend override fun doWork(): Result {
        // This lookup runs before the try, so an exception thrown here leaves doWork without
        // reaching the catch branches below.
        val notSentTasks =
            taskRepository.findByStates(SyncState.DRAFT, SyncState.CREATED)
        return try {
            // The log is started now but is only put into operationLogMap on the success path
            // further down.
            val opLog = OperationLog(workerParams.id.toString()).apply { start(System.currentTimeMillis()) }
            if (!notSentTasks.isNullOrEmpty()) {
                // Asks the server which of the sent local tasks should go; nothing is called
                // when there are none.
                client.idCheck("/v4", "/workorders/tasks", notSentTasks).fold(
                    onSuccess = { tasksToRemove ->
                        if (!tasksToRemove.isNullOrEmpty()) {
                            Logger.logger.info("doWork: removing ${tasksToRemove.size} tasks")
                            // Deletes exactly what idCheck returned, passed straight to the
                            // repository without matching it against notSentTasks.
                            taskRepository.deleteAll(tasksToRemove)
                        }
                    },
                    onFailure = {
                        Logger.logger.error(it,"doWork: task remove worker idCheck failed")
                        return if(!isRunAttemptExceedLimit()) {
                            // This return leaves doWork itself, because fold is inline, so the
                            // success logging below is skipped; the worker retries while
                            // isRunAttemptExceedLimit is false and fails after that.
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                )
            }
            // Also reached when there were no tasks to check or nothing came back for removal.
            Result.success().also {
                // Stores opLog under its own id, then ends the entry kept under the worker id
                // string; the safe call does nothing if no such entry exists.
                SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed"
                )
            }
        } catch (e: HughException) {
            // An unauthorized error fails the worker outright rather than retrying.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val logString = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.warn(logString)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL, logString
                )
                Result.failure()
            } else {
                Logger.logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                // Other network errors still report success, so the work is not marked failed, but
                // the message and error code go into the output data.
                Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (e: Exception) {
            var logString = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL, logString
            )
            // The sync log above gets the full text; only the output data is cut, for example a
            // 1500-character message keeps its first 1000 characters.
            logString = logString.take(1000)
            Result.success(createData(logString))
        }
    }
}
