/*
 * Pushes locally modified tasks to the server as a WorkManager job and marks them synced once the
 * server accepts them. doWork reads every task in MODIFIED state from TaskRepository and sends
 * them all in one FiixClient.tasksPatch call. On success it saves each task back with the worker's
 * syncRef and SYNCED state. An OperationLog is started for each run, but it is stored in
 * SyncLogSingleton under the worker id only after a successful push, and it is then ended there as
 * PASS or FAIL. The nested Factory builds the worker with a repository from DaoProviders.
 */
package fiix.tech.network.sync2.workers.push.patch

import android.content.Context
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.DaoProviders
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

class TaskPatchWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val taskRepository: TaskRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * Result.failure comes only from a false tasksPatch result once isRunAttemptExceedLimit is
     * true, or from an UNAUTHORIZED HughException. Other exceptions that reach the outer handlers
     * end as success, with the error placed in the output data.
     */
    override suspend fun doWork(): Result {
        workerKey = "Task Patch"
        // This read is outside the try, so an exception here propagates out of doWork instead of
        // reaching the handlers below.
        val tasks = taskRepository.getTasksBySyncState(SyncState.MODIFIED)
        Logger.debug("doWork: found ${tasks.size} locally modified tasks")
        val workerResult: Result
        try {
            val operationLog = OperationLog(workerParams.id.toString()).apply {
                start(System.currentTimeMillis())
            }
            // With nothing to push, the run succeeds early and the operation log started above is
            // never stored for this run.
            if (tasks.isEmpty()) {
                return Result.success(createData("No tasks to update"))
            }
            val requestStartTime = System.currentTimeMillis()
            try {
                if (client.tasksPatch(tasks)) {
                    tasks.forEach {
                        // Each task is stamped with the worker's syncRef before being saved as
                        // SYNCED.
                        it.syncRef = syncRef
                        it.syncState = SyncState.SYNCED
                        taskRepository.updateTask(it)
                    }
                } else {
                    Logger.warn("doWork: failed to update tasks")
                    val failureData = createData("Failed to update tasks")
                    // A false server result retries while attempts remain; past the limit it fails
                    // with a message in the output data.
                    return if (!isRunAttemptExceedLimit())
                        Result.retry()
                    else
                        Result.failure(failureData)
                }
            } catch (e: Exception) {
                // Below the limit, any exception becomes a retry; past it, the exception is
                // rethrown to the outer handlers, which decide between failure and success.
                if (isRunAttemptExceedLimit())
                    throw e
                else
                    return Result.retry()
            }
            // The result is held rather than returned so the operation log can be ended as PASS
            // after the try.
            workerResult = Result.success()
            // The recorded time runs from just before tasksPatch until every task has been saved
            // locally; for example, a start at 1000 ms and an end at 1250 ms stores "250 ms".
            val additionalData = Bundle().apply {
                putInt(SYNC_NUMBER_OF_MODIFIED_TASKS_IN_REQUEST, tasks.size)
                putString(
                    SYNC_MODIFIED_TASK_REQUEST_TIME,
                    "${System.currentTimeMillis() - requestStartTime} ms"
                )
            }
            SyncLogSingleton.instance.addAdditionalSyncData(
                SYNC_MODIFIED_TASKS_ADDITIONAL_INFO to additionalData
            )
            // This is the only place the log is stored; later lookups use
            // workerParams.id.toString(), the same id the log was created with.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
        } catch (e: HughException) {
            val errorMessage = e.message
            // Unauthorized responses stop the worker with failure and no output data, while other
            // network errors are reported as success carrying the error code.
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
            // The log is ended with the full message; the truncation below applies only to the
            // output data.
            operationLog?.end(BaseSyncLog.Result.FAIL, errorMessage)
            // Keep the reported message within 1000 characters
            if (errorMessage.length > 1000) {
                errorMessage = errorMessage.substring(0,1000)
            }
            return Result.success(createData(errorMessage))
        }
        // This point is reached only after a successful push, so the lookup finds the log stored
        // in the try block.
        val operationLog: OperationLog? =
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]

        operationLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")

        return workerResult
    }

    companion object {
        private const val SYNC_MODIFIED_TASKS_ADDITIONAL_INFO = "sync_modified_tasks_additional_info"
        private const val SYNC_NUMBER_OF_MODIFIED_TASKS_IN_REQUEST = "modified_tasks_count"
        private const val SYNC_MODIFIED_TASK_REQUEST_TIME = "modified_tasks_update_request_time"
    }

    /**
     * Creates TaskPatchWorker instances for the custom worker factory, fetching a task repository
     * from the given context on each create call.
     */
    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {

            val taskRepository = DaoProviders.provideTaskRepository(context)

            return TaskPatchWorker(context, workerParams, taskRepository, client)
        }
    }
}
