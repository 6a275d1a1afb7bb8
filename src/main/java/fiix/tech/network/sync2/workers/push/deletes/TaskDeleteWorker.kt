/*
 * Pushes locally deleted tasks to the server as a WorkManager coroutine worker, and removes them
 * from local storage once the server confirms them. doWork reads every task in the DELETED sync
 * state and sends their remote and work order ids in one batch. It then deletes locally each task
 * whose confirmation is successful, finding it again by the returned refId. A partial confirmation
 * leads to a retry until the attempt limit is reached, and errors become a Result. The run is
 * recorded in the shared SyncLogSingleton map, and Factory builds the worker with a repository
 * over the database's task DAO.
 */
package fiix.tech.network.sync2.workers.push.deletes

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.ui.isSuccessful
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.DeleteTaskData
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import app.storage.convert.SyncState
import app.task.dao.TaskRepository
import timber.log.Timber

class TaskDeleteWorker(context: Context,
                       workerParams: WorkerParameters,
                       private val taskRepository: TaskRepository,
                       private val client: FiixClient) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // This read is outside the try, so a failure here skips the handlers below and leaves
        // doWork as a thrown exception.
        val delList = taskRepository.findByState(SyncState.DELETED)
        val result = try {
            val syncLog = OperationLog(workerParams.id.toString())
            val startTs = System.currentTimeMillis()
            syncLog.start(startTs)

            val reqList = delList.map { task -> DeleteTaskData(task.remoteId, task.workorderId) }

            // With nothing to delete, no request is made and the run goes straight to success.
            if (reqList.isNotEmpty()) {
                val confirmList = client.tasksDelete(reqList)
                val confirmedTasks = confirmList.filter {
                    it.isSuccessful
                }

                // Only tasks the server confirmed are removed locally
                confirmedTasks.forEach {
                    taskRepository.delete(taskRepository.findByRemoteId(it.refId))
                }

                // Any shortfall counts as failure. For example, 3 tasks sent and 2 confirmed gives
                // 3 != 2, so the worker asks to retry. Once isRunAttemptExceedLimit is true it
                // fails instead, with the message data when createData returns non-null. This path
                // returns before the log is stored or ended.
                if (reqList.size != confirmedTasks.size) {
                    val output = createData("Task Deletion failed")
                    return if (!isRunAttemptExceedLimit()) {
                        Result.retry()
                    } else {
                        if (output != null) {
                            Result.failure(output)
                        } else {
                            Result.failure()
                        }
                    }
                }
            }

            val outputData = Result.success()
            // The log is put in the shared map, keyed by worker id, only on this path; the PASS
            // ending below looks it up there.
            SyncLogSingleton.instance.operationLogMap[syncLog.id] = syncLog
            outputData
        } catch (hughException: HughException) {
            // An unauthorized response fails the work outright. Any other network error ends as
            // success, with its code and compact message carried in the output data.
            return if (hughException.networkError == NetworkError.UNAUTHORIZED) {
                val msg =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${hughException.message}"
                Timber.w(msg)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                    ?.end(BaseSyncLog.Result.FAIL, msg)
                Result.failure()
            } else {
                val networkError = hughException.networkError
                Timber.w("authenticateOrFail: HughException ${networkError.code} : ${hughException.message}")
                Result.success(
                    createData(
                        "A ${networkError.code} error occurred: ${hughException.compactError}",
                        networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            var errMsg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                ?.end(BaseSyncLog.Result.FAIL, errMsg)
            // The log already received the full message; only the output data is cut to 1000
            // characters.
            if (errMsg.length > 1000) {
                errMsg = errMsg.substring(0, 1000)
            }
            return Result.success(createData(errMsg))
        }

        // Reached only when the try produced success, since every other path returns early.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            ?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")

        return result
    }

    class Factory(private val db: FiixDatabase,
                  private val client: FiixClient) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return TaskDeleteWorker(context, workerParams, TaskRepository(db.taskDao()), client)
        }
    }
}
