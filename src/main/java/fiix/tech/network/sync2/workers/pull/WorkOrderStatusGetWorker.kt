/*
 * Pulls work order statuses changed since the newest stored modification time and passes them to
 * the base worker's sync-reference update. doWork opens an OperationLog, registers it in
 * SyncLogSingleton, fetches through FiixClient, and ends the log as PASS or FAIL. An unauthorized
 * response fails the work. Other errors return success with an error message in the output data.
 * The Factory builds the repository from the database's status DAO.
 */
package fiix.tech.network.sync2.workers.pull

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.FiixDatabase
import fiix.storage.lookup.FiixWorkorderStatus
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger
import app.maintenance.data.WorkOrderStatusRepository

internal class WorkOrderStatusGetWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderStatusRepository: WorkOrderStatusRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * Lets a custom worker factory inject the repository and client, which WorkManager's default
     * reflective construction cannot pass.
     */
    class Factory(private val db: FiixDatabase, private val client: FiixClient) :
        ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            return WorkOrderStatusGetWorker(
                context,
                workerParams,
                WorkOrderStatusRepository(db.workOrderStatusDao()),
                client
            )
        }
    }

    @SuppressLint("RestrictedApi")
    override suspend fun doWork(): Result {
        // A missing timestamp becomes 0L, so the request asks for every status modified after time
        // 0.
        val lastModified = workOrderStatusRepository.getLastModified() ?: 0L
        try {
            val journalId = workerParams.id.toString()
            val operationLog = OperationLog(journalId).apply {
                start(System.currentTimeMillis())
            }
            // Registered before the fetch, so the catch blocks find this log and end it as FAIL.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog

            // A null response skips processing and still ends the log as PASS below.
            client.getWorkOrderStatuses(lastModified)?.let {
                processList(it.toMutableList(), workOrderStatusRepository)
            }
        } catch (e: HughException) {
            // Result.failure() makes WorkManager fail work chained after this worker. Every other
            // error path returns success, so the chain continues.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val failedRunMessage =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.warn(failedRunMessage)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                    ?.end(
                        BaseSyncLog.Result.FAIL,
                        failedRunMessage
                    )
                return Result.failure()
            } else {

                val errorMessage = "authenticateOrFail: HughException ${e.networkError.code} : ${e.message}"
                Logger.warn(errorMessage)
                // The output carries the code, e.g. a 500 gives "A 500 error occurred: ..." plus
                // the compact error.
                val result = createData("A ${e.networkError.code} error occurred: ${e.compactError}",
                    e.networkError.code)
                return Result.success(result)
            }
        } catch (e: Exception) {
            val failedRunMessage =
                "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                ?.end(
                    BaseSyncLog.Result.FAIL,
                    failedRunMessage
                )
            // Output data is capped at 1000 characters. A 1500-character message keeps indices 0
            // to 999, while one of exactly 1000 passes whole.
            return if (failedRunMessage.length > 1000) {
                Result.success(
                    createData(
                        failedRunMessage.substring(
                            0,
                            1000
                        )
                    )
                )
            } else {
                Result.success(createData(failedRunMessage))
            }
        }
        // Reached only when the try block finishes without throwing, since every catch branch
        // returns.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${workerParams.id}  has completed"
        )
        return Result.success()
    }

    /**
     * updateSyncReference gets its own copy, so clearing the list afterwards does not empty what
     * it received.
     */
    private fun processList(
        workOrderStatusList: MutableList<FiixWorkorderStatus>,
        statusRepository: WorkOrderStatusRepository
    ) {
        Logger.debug("processList: processing ${workOrderStatusList.size} status'")
        updateSyncReference(workOrderStatusList.toMutableList(), statusRepository)
        workOrderStatusList.clear()
    }
}
