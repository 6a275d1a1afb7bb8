/*
 * Pulls work order businesses from the server through the client and hands them to the inherited
 * updateSyncReference together with the repository. doWork reads a starting value from the
 * repository, fetches, processes, and records an operation log in the shared SyncLogSingleton map,
 * then ends the log entry kept for this worker id. Unauthorized errors fail the work, while other
 * errors succeed with error data from createData. The nested Factory builds each worker with a
 * repository over the database DAO.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import fiix.storage.FiixDatabase
import fiix.storage.workorder.FiixWorkOrderBusiness
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

import app.workorder5.WorkOrderBusinessRepository

import logging.Logger

/**
 * Fetch work order businesses from the server and update local storage.
 */
internal class WorkOrderBusinessGetWorker(
    context: Context, workerParameters: WorkerParameters,
    private val workOrderBusinessRepository: WorkOrderBusinessRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParameters) {

    /**
     * Only logs the count before delegating; an empty list is still passed on, while a null fetch
     * never reaches here.
     */
    private fun processList(
        woBusinessesList: List<FiixWorkOrderBusiness>,
        woBusinessRepo: WorkOrderBusinessRepository
    ) {
        Logger.debug("workOrderBusinessesList: processing ${woBusinessesList.size} business")
        updateSyncReference(woBusinessesList, woBusinessRepo)
    }

    override suspend fun doWork(): Result {
        // A null count falls back to 0, so the fetch below always receives a non-null value.
        val latestSyncUpdated = workOrderBusinessRepository.countAll() ?: 0L
        val workReturn: Result
        try {
            // The log is started before the network call but only stored in the shared map after
            // processing finishes, so a failure in the call or in processing leaves it out of the
            // map.
            val log = OperationLog(workerParams.id.toString()).also {
                it.start(System.currentTimeMillis())
            }
            val businessList = client.getWorkOrderBusiness(latestSyncUpdated)
            if (businessList != null) {
                processList(businessList, workOrderBusinessRepository)
            }
            workReturn = Result.success()
            SyncLogSingleton.instance.operationLogMap[log.id] = log
        } catch (hughException: HughException) {
            // Unauthorized is the only case returned as failure; every other network error is
            // reported as success carrying an error message and the error code in the output data.
            return if (hughException.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${hughException.message}"
                Logger.warn(message)
                // The safe call skips ending when no log entry exists under this worker id.
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                        BaseSyncLog.Result.FAIL,
                        message
                    )
                Result.failure()
            } else {
                val message: String =
                    hughException.networkError.code.toString() + " : " + hughException.message
                Logger.warn("authenticateOrFail: HughException $message")
                Result.success(
                    createData(
                        "A " + hughException.networkError
                            .code + " error occurred: " + hughException.compactError,
                        hughException.networkError.code
                    )
                )
            }
        } catch (unexpectedException: Exception) {
            // The full message is written to the log entry before truncation, so only the output
            // data is capped.
            var message: String = "An exception occurred: " + unexpectedException.message +
                " on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL,
                    message
                )
            // Caps the output message at 1000 characters; for example, a 1500-character message
            // keeps its first 1000.
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            return Result.success(createData(message))
        }
        // Reached only after the try block completes, since both catch blocks return.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.PASS, "Worker id ${workerParams.id} " +
                    " has completed"
            )
        return workReturn
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        /**
         * Each created worker gets a new repository wrapping the database's work order business
         * DAO, while all workers share the factory's client.
         */
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            return WorkOrderBusinessGetWorker(
                context, workerParams,
                WorkOrderBusinessRepository(db.workOrderBusinessDao()), client
            )
        }
    }
}
