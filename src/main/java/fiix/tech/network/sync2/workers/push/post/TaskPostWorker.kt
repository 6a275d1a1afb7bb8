/*
 * Pushes locally created tasks to the server one by one and marks each posted task as synced under
 * the id the server returns. doWork runs entirely under a shared mutex. It reads tasks in the
 * CREATED state and skips those whose work order is a draft. It posts the rest through the client,
 * retrying on a null reply or a server error until the attempt limit is reached. For the tasks
 * posted, addOrUpdateSyncLog adds their count and elapsed time to a bundle in the shared sync log,
 * and the operation log stored under the worker id is ended as pass or fail. Factory builds the
 * worker and its repositories.
 */
package fiix.tech.network.sync2.workers.push.post

import android.content.Context
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import fiix.storage.DaoProviders
import fiix.storage.DuplicateKeyException
import fiix.storage.FiixDatabase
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
import app.storage.convert.SyncState
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderRepository

/**
 * Held for the whole body of doWork, so two instances of this worker in one process never read and
 * post the CREATED tasks at the same time.
 */
val taskPostMutex = Mutex()


class TaskPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val taskRepository: TaskRepository,
    private val workOrderRepository: WorkOrderRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    companion object {
        private const val SYNC_NEW_TASKS_ADDITIONAL_INFO =  "sync_new_tasks_additional_info"
        private const val SYNC_NUMBER_OF_NEW_TASKS_IN_REQUEST = "new_tasks_count"
        private const val SYNC_NEW_TASK_REQUEST_TIME = "new_tasks_update_request_time"
    }

    override suspend fun doWork(): Result {
        workerKey = "Task Post"

        return taskPostMutex.withLock {
            val tasks = taskRepository.findByState(SyncState.CREATED)
            Logger.debug("doWork: found ${tasks.size} locally created")

            val result: Result
            try {
                // The log is put into the shared map only after the loop finishes without
                // returning, so the early returns inside the loop never store it.
                val log = OperationLog(workerParams.id.toString())
                    .apply {
                        start(System.currentTimeMillis())
                    }
                val startTime = System.currentTimeMillis()
                var taskCounter = 0

                for (task in tasks) {
                    val workOrder = workOrderRepository.findByRemoteId(task.workorderId)
                    // A missing work order gives a null state, which is not DRAFT, so its tasks
                    // are still posted.
                    val woSyncState = workOrder?.syncState
                    // Tasks of draft work orders are not posted
                    if (woSyncState == SyncState.DRAFT) continue

                    try {
                        val createdTask = client.tasksPost(task)
                        if (createdTask != null) {
                            // Both calls are keyed by the task's current local remoteId, so the
                            // sync state is written first and only then is the id switched to the
                            // server's.
                            taskRepository.updateSyncState(task.remoteId, createdTask.remoteId, SyncState.SYNCED, true)
                            taskRepository.updateRemoteId(task.remoteId, createdTask.remoteId)
                            taskCounter++
                        } else {
                            // Before retrying, the tasks posted so far in this run are recorded in
                            // the sync log. They are now SYNCED, so they are not read again on the
                            // next attempt.
                            return createData("Failed to create task").run {
                                if (!isRunAttemptExceedLimit()) {
                                    addOrUpdateSyncLog(taskCounter, startTime)
                                    Result.retry()
                                }
                                else
                                    this?.let { Result.failure(it) } ?: Result.failure()
                            }
                        }
                    } catch (e: FiixServerErrorException) {
                        // Below the attempt limit, this returns a retry after recording progress.
                        // At the limit, the exception is rethrown to the outer catch blocks, which
                        // end the run with a result instead.
                        return if (isRunAttemptExceedLimit()) {
                            // once the retry limit is reached the error goes to the outer handlers
                            throw e
                        } else {
                            addOrUpdateSyncLog(taskCounter, startTime)
                            Result.retry()
                        }
                    } catch (e: DuplicateKeyException) {
                        Logger.debug("error: ${e.message}")
                        // A duplicate key drops the local copy of the task, is not counted, and
                        // lets the loop go on to the next task.
                        taskRepository.delete(task)
                    }
                }

                addOrUpdateSyncLog(taskCounter, startTime)

                result = Result.success()
                SyncLogSingleton.instance.operationLogMap.put(log.id, log)
            } catch (e: HughException) {
                // An unauthorized error ends the work as a failure. Any other network error is
                // returned as success with data holding the error code, so the work is not
                // retried.
                if (e.networkError == NetworkError.UNAUTHORIZED) {
                    val reason = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                    Logger.warn(reason)
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.apply {
                        end(BaseSyncLog.Result.FAIL, reason)
                    }
                    return Result.failure()
                } else {
                    Logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                    return Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
                }
            } catch (e: Exception) {
                val resultMessage = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.apply {
                    end(BaseSyncLog.Result.FAIL, resultMessage)
                }
                // Caps the stored message: a 1500-character message keeps only its first 1000
                // characters.
                val trimmedExceptionMessage = if (resultMessage.length > 1000)
                    resultMessage.substring(0, 1000)
                else
                    resultMessage

                return Result.success(createData(trimmedExceptionMessage))
            }

            // Reached only when the loop finished without returning.
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.apply {
                val resultMessage = "Worker id ${workerParams.id}  has completed"
                end(BaseSyncLog.Result.PASS, resultMessage)
            }
            result
        }
    }

    // Accumulates across runs in the shared bundle and does nothing when taskCounter is zero or
    // less. Example: a bundle holding 3 tasks and "120 ms", updated by a run that posted 2 tasks
    // in 80 ms, becomes 5 tasks and "200 ms".
    private fun addOrUpdateSyncLog(taskCounter : Int, startTime : Long){
        if (taskCounter <= 0) return

        val key =  SYNC_NEW_TASKS_ADDITIONAL_INFO
        val dataBundle = SyncLogSingleton.instance.getAdditionalSyncData(key)

        if (dataBundle != null) {
            val data =  dataBundle.getInt(SYNC_NUMBER_OF_NEW_TASKS_IN_REQUEST)
            dataBundle.putInt(SYNC_NUMBER_OF_NEW_TASKS_IN_REQUEST, data + taskCounter)
            // The stored time is text ending in "ms"; it is stripped and parsed, and an
            // unparseable or missing value counts as 0.
            val previousTime = dataBundle.getString(SYNC_NEW_TASK_REQUEST_TIME, "").replace("ms","").trim().toLongOrNull() ?: 0L
            dataBundle.putString(SYNC_NEW_TASK_REQUEST_TIME, "${(System.currentTimeMillis() - startTime) + previousTime} ms")
            SyncLogSingleton.instance.addAdditionalSyncData(key to dataBundle)
        } else {
            val data = Bundle().apply {
                putInt(SYNC_NUMBER_OF_NEW_TASKS_IN_REQUEST, taskCounter)
                putString(SYNC_NEW_TASK_REQUEST_TIME, "${System.currentTimeMillis() - startTime} ms")
            }
            SyncLogSingleton.instance.addAdditionalSyncData(key to data)
        }
    }

    class Factory(private val db: FiixDatabase, private val client: FiixClient) :
        ChildCustomWorkerFactory {

        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            // The task repository comes from DaoProviders using the context, while the work order
            // repository is built from the database this factory holds.
            val taskRepository = DaoProviders.provideTaskRepository(context)
            val workOrderRepository = WorkOrderRepository(db.workOrderDao())
            return TaskPostWorker(context, workerParams, taskRepository, workOrderRepository, client)
        }
    }
}
