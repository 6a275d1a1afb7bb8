/*
 * A WorkManager worker that asks the server which stored log-work task ids to drop and deletes
 * them, plus a Factory that builds it over the database's task DAO. doWork reads ids, stores an
 * OperationLog in the shared SyncLogSingleton map under the WorkManager id, runs the id check,
 * deletes, then ends that log with PASS. A failed check retries up to the attempt limit,
 * UNAUTHORIZED fails the work, and other exceptions still report success with an error message as
 * output.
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
 * Removes local log-work tasks other than DRAFT or CREATED whose remote ids the server's id check
 * returns. runAttempts caps how many times an idCheck failure is retried before the worker gives
 * up.
 */
class LogWorkRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val taskRepository: TaskRepository,
    private val client: FiixClient,
    runAttempts: Int = 2
) : BaseWorker(context, workerParams, runAttempts) {

    /**
     * Read with DRAFT and CREATED passed to the repository; a null or empty result skips the
     * server call, yet the log is still closed with PASS.
     */
    override suspend fun doWork(): Result {
        val remoteIds = taskRepository.findByStates(SyncState.DRAFT, SyncState.CREATED)

        try {
            val opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())
            // Stored before the id check so the catch blocks below can find this log by worker id
            // and end it with FAIL.
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog

            if (!remoteIds.isNullOrEmpty()) {
                val removeList = client.idCheck("/v4", "/workorders/tasks/log-work", remoteIds)
                    .onFailure {
                        Logger.e(it, "doWork: log work remove worker idCheck failed")
                        // The returns inside onFailure exit doWork itself; retry lets WorkManager
                        // rerun the worker until isRunAttemptExceedLimit reports true, and then
                        // the worker fails instead.
                        if (isRunAttemptExceedLimit()) {
                            return Result.failure()
                        } else {
                            return Result.retry()
                        }
                    }.getOrNull()
                // An empty or null check result is passed on as null, not as an empty list.
                taskRepository.deleteByRemoteIds(if (!removeList.isNullOrEmpty()) removeList else null)
            }
        } catch (e: HughException) {
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val msg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.w(msg)

                // close log
                val opLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                opLog?.end(BaseSyncLog.Result.FAIL, msg)

                return Result.failure()
            } else {
                Logger.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                // Other network errors count as success, so chained work still runs, with the
                // message and error code carried in the output data.
                return Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (e: Exception) {
            var msg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"

            // close log
            val opLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            opLog?.end(BaseSyncLog.Result.FAIL, msg)
            //we ensure length can not be over 1000 in this way
            msg = msg.substring(0, msg.length.coerceAtMost(1000))
            return Result.success(createData(msg))
        }

        // close log
        val opLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        opLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return Result.success()

    }

    class Factory constructor(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return LogWorkRemoveWorker(context, workerParams, TaskRepository(db.taskDao()), client, 2)
        }
    }
}
