/*
 * Sends labor tasks created on the device to the server as log work, one request per task, under a
 * process-wide mutex. Each task the server answers is saved at once, so tasks posted before a
 * failure keep their SYNCED state when the run ends early with a retry. A server error retries
 * until the run attempts are used up and is then rethrown. An unauthorized HughException fails the
 * work, and other exceptions end as success carrying the message. The OperationLog is stored and
 * ended PASS only after every task was posted.
 */
package fiix.tech.network.sync2.workers.push.post

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.task.dao.TaskRepository
import app.task.dao.TaskType
import app.ui.toLogWork
import fiix.storage.FiixDatabase
import fiix.storage.task.FiixTask
import fiix.tech.network.FiixClient
import fiix.tech.network.FiixServerErrorException
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

/**
 * Shared by every LogWorkPostWorker in the process, so two runs never post the same CREATED tasks
 * at once.
 */
val logWorkPostMutex = Mutex()

/**
 * Posts the work logged on this device (labor tasks still CREATED) as log work, and marks each
 * one SYNCED under the id the server gives it.
 */
class LogWorkPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val taskRepository: TaskRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        workerKey = "Log Work Post"

        // return@withLock below leaves only the lambda, and that Result becomes the value withLock
        // hands back from doWork.
        return logWorkPostMutex.withLock {
            // The list is cast to FiixTask before filtering, so only LABOR tasks are posted; other
            // CREATED tasks are left as they are.
            @Suppress("UNCHECKED_CAST")
            val laborTasks = (taskRepository.findByStatusAll(SyncState.CREATED) as List<FiixTask>)
                .filter { it.type == TaskType.LABOR }
            Logger.debug("doWork: found ${laborTasks.size} locally logged work")

            try {
                val log = OperationLog(workerParams.id.toString())
                log.start(System.currentTimeMillis())

                for (task in laborTasks) {
                    val posted = try {
                        client.addLogWork(task.toLogWork())
                    } catch (e: FiixServerErrorException) {
                        // Past the limit, the exception goes to the catch blocks below. Before the
                        // limit, the run retries, leaving this task and the rest CREATED.
                        if (isRunAttemptExceedLimit()) throw e
                        return@withLock Result.retry()
                    }
                    // Without a reply the rest wait for the retry; those already posted stay SYNCED.
                    if (posted == null) {
                        return@withLock retryOnFailureOrException(createData("Failed to create log work"))
                    }
                    // An empty remoteId from the server keeps the local one; a non-empty one
                    // replaces it.
                    task.remoteId = posted.remoteId.ifEmpty { task.remoteId }
                    task.syncState = SyncState.SYNCED
                    // Saved per task, so a later retry only finds the tasks not yet posted.
                    taskRepository.updateTask(task)
                }

                // The log enters the map only after the loop, so the catch blocks below end a log
                // only if one is already stored under this worker id.
                SyncLogSingleton.instance.operationLogMap[log.id] = log
                log.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
                Result.success()
            } catch (e: HughException) {
                if (e.networkError == NetworkError.UNAUTHORIZED) {
                    val reason = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                    Logger.warn(reason)
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                        ?.end(BaseSyncLog.Result.FAIL, reason)
                    Result.failure()
                } else {
                    Logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                    Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
                }
            } catch (e: Exception) {
                val message = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                    ?.end(BaseSyncLog.Result.FAIL, message)
                // take(1000) keeps at most the first 1000 characters for the output data, while
                // the FAIL log keeps the full text.
                Result.success(createData(message.take(1000)))
            }
        }
    }

    // Builds the worker with a TaskRepository on the database's task DAO and the client it was
    // given.
    class Factory(private val db: FiixDatabase, private val client: FiixClient) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker =
            LogWorkPostWorker(context, workerParams, TaskRepository(db.taskDao()), client)
    }
}
