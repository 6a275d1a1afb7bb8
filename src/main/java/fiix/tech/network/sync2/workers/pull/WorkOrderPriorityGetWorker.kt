/*
 * Pulls priorities changed since the latest stored sync time and passes them to
 * updateSyncReference, as a WorkManager worker that its nested Factory builds. doWork registers an
 * operation log under the worker id before any network call, fetches through the client, processes
 * a non-empty list and then ends the log as passed. An UNAUTHORIZED HughException ends the log as
 * failed and returns failure; other HughExceptions return success with error data, and any other
 * exception ends the log as failed and returns success with a message capped at 1000 characters.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.maintenance.data.PriorityFacade
import fiix.storage.FiixDatabase
import fiix.storage.lookup.FiixPriority
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

/**
 * Pull worker for priorities. It follows the part worker, and registers and ends its operation
 * log.
 */
class WorkOrderPriorityGetWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val priorityRepository: PriorityFacade,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {
    /**
     * Hands a copy of the list to updateSyncReference and then clears the passed list, so the
     * caller's list ends up empty while the copy keeps the entries.
     */
    private fun processList(
        list: MutableList<FiixPriority>,
        priorityRepository: PriorityFacade
    ) {
        Logger.logger.info("processList: processing ${list.size} priority")

        updateSyncReference(list.toList(), priorityRepository)

        list.clear()
    }


    override suspend fun doWork(): Result {
        val lastSyncDate = priorityRepository.getLatestSyncUpdated() ?: 0L
        try {
            val operationLog = OperationLog(workerParams.id.toString())
            operationLog.start(System.currentTimeMillis())
            // Registering before the fetch lets the catch blocks below find and end this same log
            // entry.
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()] = operationLog

            // The client result is cast to a nullable MutableList; a null or empty result skips
            // processing, and the log still ends as PASS.
            val priorityList =
                client.getPriorities(lastSyncDate) as MutableList<FiixPriority>?
            if (priorityList.isNullOrEmpty().not()) {
                processList(priorityList!!, priorityRepository)
            }
            operationLog.end(BaseSyncLog.Result.PASS, "Priority sync completed on worker id ${workerParams.id}")
            return Result.success()
        } catch (he: HughException) {
            // Only an authorization error gives failure, which stops this work without a retry.
            return if (he.networkError == NetworkError.UNAUTHORIZED) {
                val message = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${he.message}"
                Logger.logger.warning(message)

                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL,
                    message
                )


                Result.failure()
            } else {
                val message = "authenticateOrFail: HughException ${he.networkError.code} : ${he.message}"
                Logger.logger.warning(message)
                // Other network errors return success with the code and compact error as output
                // data, so dependent work can still run.
                Result.success(
                    createData(
                        "A ${he.networkError.code} error occurred: ${he.compactError}",
                        he.networkError.code
                    )
                )

            }
        } catch (e: Exception) {
            var message = "An exception occurred: ${e.message} on worker id ${workerParams.id}"


            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL,
                message
            )
            // The full message went to the log above; only the output data is cut, so a
            // 1200-character message keeps its first 1000.
            if (message.length > 1000) message = message.substring(0, 1000)
            return Result.success(createData(message))
        }
    }


    /**
     * Each created worker gets a new PriorityFacade over the database's priority DAO, together
     * with the shared client.
     */
    class Factory(private val db: FiixDatabase, private val client: FiixClient) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return WorkOrderPriorityGetWorker(context, workerParams, PriorityFacade(db.priorityDao()), client)
        }
    }
}
