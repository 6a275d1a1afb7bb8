/*
 * Pushes locally modified tasks to the server as log work entries from a WorkManager worker.
 * doWork loads tasks in the MODIFIED sync state, converts them, starts an OperationLog named after
 * the worker id, sends the batch through the client and marks the confirmed tasks as synced. If
 * any task is unconfirmed, the worker retries until the attempt limit and then fails with an error
 * message in its output data. Exceptions go to handleHughException or handleFailure, which end the
 * log entry that SyncLogSingleton holds under the worker id.
 */
package fiix.tech.network.sync2.workers.push.patch

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.ui.isSuccessful
import app.ui.toLogWork
import fiix.storage.FiixDatabase
import fiix.storage.logwork.LogWork
import fiix.storage.task.FiixTask
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.ConfirmationResponse
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger
import app.task.dao.TaskRepository
import app.storage.convert.SyncState

class LogWorkPatchWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val taskRepository: TaskRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    fun convertTaskToLogWork(taskList: List<FiixTask>): List<LogWork> {
        return taskList.map { it.toLogWork() }
    }

    override suspend fun doWork(): Result {
        val taskList = taskRepository.getAllByState(SyncState.MODIFIED)
        val logList = convertTaskToLogWork(taskList)

        val operationLog = try {
            with(workerParams) {
                val workerClassName = id.toString()
                OperationLog(workerClassName).also {
                    it.start(System.currentTimeMillis())
                }
            }
        } catch (e: HughException) {
            return handleHughException(e)
        }catch (e: Exception){
            return handleFailure(e)
        }

        if (logList.isEmpty()) {
            return completeLog(operationLog)
        }

        try {
            try {
                val updateLog = updateLogWork(logList)
                // Holds the refId of each confirmation whose isSuccessful is true. These are
                // matched against task remoteId values below.
                val successList = updateLog.filter { it.isSuccessful }.map { it.refId }

                Logger.logger.info("Log work update success: ${successList.size} out of ${updateLog.size}")

                if (successList.isNotEmpty()) {
                    // With 3 modified tasks and 2 successful confirmations, only those 2 tasks get
                    // a sync reference. The size check below then sees 2 != 3 and retries the
                    // whole run.
                    val syncSuccessList = taskList.filter { successList.contains(it.remoteId) }
                    updateSyncReference(syncSuccessList.toSet(), taskRepository)
                }

                // An empty confirmation list, including a null client response, also lands here. A
                // retry sends every task still in the MODIFIED state again.
                if (successList.isEmpty() || successList.size != updateLog.size) {
                    val errorMessage = "Failed to update log works"
                    val data = createData(errorMessage)

                    return if (isRunAttemptExceedLimit()) {
                        Result.failure(data)
                    } else {
                        Result.retry()
                    }
                }
            } catch (e: Exception) {
                // Before the attempt limit, any error just schedules a retry. After it, the
                // exception is rethrown so that the outer catches turn it into a failure result.
                return if (isRunAttemptExceedLimit()) {
                    throw e
                } else {
                    Result.retry()
                }
            }
        }catch (e: HughException){
            return handleHughException(e)
        }catch (e: Exception){
            return handleFailure(e)
        }

        return completeLog(operationLog)
    }

    private fun completeLog(operationLog: OperationLog): Result {
        try {
            // The log is stored in the map only here. The lookup below uses the worker id string,
            // so it ends this log only when operationLog.id equals that string.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
        } catch (e: HughException) {
            return handleHughException(e)
        } catch (e: Exception) {
            return handleFailure(e)
        }
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${workerParams.id}  has completed"
        )
        return Result.success()
    }

    // Errors are reported through the output data of a successful result
    private fun handleFailure(e: Exception): Result {
        var exMessage =
            "An exception occurred: ${e.message}" + " on worker id ${workerParams.id}"
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.FAIL,
            exMessage
        )
        // The full message has already gone to the operation log. Only the output data is capped,
        // so a 1200-character message keeps its first 1000 characters.
        if (exMessage.length > 1000) {
            exMessage = exMessage.substring(0, 1000)
        }
        return Result.success(createData(exMessage))
    }

    private fun handleHughException(e: HughException): Result {
        // Unauthorized is the only network error that returns a failure, with no output data. Any
        // other network error counts as success, with the error code attached for the caller to
        // read.
        if (e.networkError == NetworkError.UNAUTHORIZED) {
            val errorMessage =
                "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
            Logger.logger.warning(errorMessage)
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL,
                errorMessage
            )
            return Result.failure()
        } else {
            Logger.logger.warning("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
            val errorMessage =
                "A ${e.networkError.code} error occurred: ${e.compactError}"
            return Result.success(createData(errorMessage, e.networkError.code))
        }
    }

    suspend fun updateLogWork(logWorkList: List<LogWork>): List<ConfirmationResponse> {
        // A null response becomes an empty list, which doWork treats as a failed batch.
        return client.updateLogWork(logWorkList) ?: emptyList()
    }

    /**
     * Each created worker gets a new TaskRepository built on the database's task DAO, plus the
     * shared client.
     */
    class Factory(private val db: FiixDatabase, private val client: FiixClient) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return LogWorkPatchWorker(context, workerParams, TaskRepository(db.taskDao()), client)
        }
    }
}
