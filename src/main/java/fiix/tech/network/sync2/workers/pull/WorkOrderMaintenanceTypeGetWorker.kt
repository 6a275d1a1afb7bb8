/*
 * Pulls maintenance types from the server, starting from the repository's latest sync value, and
 * passes them to the inherited updateSyncReference with the maintenance type repository. doWork
 * starts an operation log, fetches and processes the list, stores the log in the shared
 * SyncLogSingleton map, and ends the entry for this worker id as passed once the try block
 * completes. Unauthorized network errors return failure, and any other error returns success with
 * data built by createData. The nested Factory wires each worker to a repository over the
 * database's maintenance type DAO.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import fiix.storage.FiixDatabase
import fiix.storage.lookup.FiixMaintenanceType
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

import app.maintenance.data.MaintenanceTypeRepository

import logging.Logger

/**
 * Fetch maintenance types from the server and update local storage.
 */
internal class WorkOrderMaintenanceTypeGetWorker(
    context: Context, workerParams: WorkerParameters,
    private val maintenanceTypeRepository: MaintenanceTypeRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * Receives a mutable copy from doWork, so clearing it at the end never touches the list the
     * client returned.
     */
    private fun processList(
        maintenanceTypeList: MutableList<FiixMaintenanceType>,
        maintenanceTypeRepository: MaintenanceTypeRepository
    ) {
        Logger.debug("processList: processing ${maintenanceTypeList.size} maintenance types")
        // toMutableList gives updateSyncReference its own copy, so the clear below does not empty
        // the list it was handed.
        updateSyncReference(maintenanceTypeList.toMutableList(), maintenanceTypeRepository)
        maintenanceTypeList.clear()
    }

    override suspend fun doWork(): Result {
        // A null value means nothing is stored yet, in which case the fetch starts from 0.
        val latestSyncUpdated =
            maintenanceTypeRepository.getLatestSyncUpdated() ?: 0L
        val workReturn: Result
        try {
            val log = OperationLog(workerParams.id.toString()).also {
                it.start(System.currentTimeMillis())
            }
            val maintenanceTypeList = client.getMaintenanceTypes(latestSyncUpdated)
            if (maintenanceTypeList != null) {
                // A null result skips processing, but the work still counts as successful.
                processList(maintenanceTypeList.toMutableList(), maintenanceTypeRepository)
            }
            workReturn = Result.success()
            SyncLogSingleton.instance.operationLogMap[log.id] = log
        } catch (hughException: HughException) {
            // Only UNAUTHORIZED ends as failure; any other code yields success whose data holds "A
            // <code> error occurred: " followed by the compact error, plus the code itself.
            return if (hughException.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${hughException.message}"
                Logger.warn(message)
                // The safe call skips ending when the map has no entry for this worker id, which
                // is the case whenever the fetch failed before the log was stored.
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
            var message: String = "An exception occurred: " + unexpectedException.message +
                " on worker id ${workerParams.id}"
            // Ends any existing log entry with the untruncated message before the cap below is
            // applied.
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL,
                    message
                )
            // Limits only the output data message; for example, a 1200-character message is cut to
            // its first 1000 characters.
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            return Result.success(createData(message))
        }
        // Reached only when no exception occurred, because both catch blocks return early.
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
         * Builds a fresh repository over the maintenance type DAO for each worker, sharing the
         * factory's client.
         */
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            return WorkOrderMaintenanceTypeGetWorker(
                context, workerParams,
                MaintenanceTypeRepository(db.maintenanceTypeDao()), client
            )
        }
    }
}
