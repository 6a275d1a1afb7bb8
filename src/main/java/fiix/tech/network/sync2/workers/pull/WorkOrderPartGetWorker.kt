/*
 * Pulls work order parts changed since the latest stored sync time from the server and stamps them
 * as synced in local storage, as a WorkManager worker that its nested Factory builds. doWork reads
 * the last sync time, fetches through the client and hands any returned list to processList, which
 * delegates to updateSyncReference to set each part's sync fields and write them through the
 * repository. Results map onto WorkManager outcomes: an UNAUTHORIZED HughException gives failure,
 * while other HughExceptions and any other exception still give success, carrying error data from
 * createData.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.workorder5.WorkOrderPartService
import fiix.storage.FiixDatabase
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

class WorkOrderPartGetWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderPartRepository: WorkOrderPartService,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {


    /**
     * Logs the count and passes a copy of the list to updateSyncReference, with MODIFIED as the
     * only exclusion state handed to the repository; the list itself is not changed.
     */
    private fun processList(
        workOrderPartList: MutableList<FiixWorkorderPart>,
        workOrderPartRepository: WorkOrderPartService
    ) {
        Logger.logger.info("processList: processing ${workOrderPartList.size} work order parts")

        updateSyncReference(workOrderPartList.toList(), workOrderPartRepository, listOf(SyncState.MODIFIED))

    }

    private fun updateSyncReference(
        workOrderParts: List<FiixWorkorderPart>,
        workOrderPartRepository: WorkOrderPartService,
        exclusions: List<SyncState>
    ) {
        // Each part is stamped in memory with the worker's syncRef, the SYNCED state and the
        // current time before the batch write; exclusions are not checked here but passed through
        // to the repository call.
        workOrderParts.forEach {
            it.syncRef = syncRef
            it.syncState = SyncState.SYNCED
            it.modified = System.currentTimeMillis()
        }

        workOrderPartRepository.updateSyncReferences(syncRef, workOrderParts, exclusions)
    }

    override suspend fun doWork(): Result {
        // Falls back to 0 when the repository has no latest sync time, so the first run asks for
        // changes since time zero.
        val lastSyncDate = workOrderPartRepository.getLatestSyncUpdated() ?: 0L

        try {
            val operationLog = OperationLog(workerParams.id.toString())
            operationLog.start(System.currentTimeMillis())

            val response =
                client.getWorkorderParts(lastSyncDate)
            // A null response or null data skips processing; an empty list still reaches
            // processList and an empty batch update.
            response?.data?.let { list -> processList(list.toMutableList(), workOrderPartRepository) }

            // The log is put in the map only after the fetch and update succeed; if either throws,
            // the lookups in the catch blocks find no entry and their ?.end calls do nothing.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog


            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.PASS,
                "Worker id ${workerParams.id}  has completed"
            )
            return Result.success()

        } catch (he: HughException) {
            // UNAUTHORIZED is the only case that returns failure, which stops this work without a
            // retry.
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
                // Other network errors still return success so dependent work can run, passing the
                // error code and compact error text as output data.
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

            // Output text is capped at 1000 characters, so a 1500-character message keeps its
            // first 1000; the log entry above already received the full message.
            if (message.length > 1000) message = message.substring(0, 1000)


            return Result.success(createData(message))
        }
    }

    /**
     * Each created worker gets a new WorkOrderPartService over the database's part DAO, together
     * with the shared client.
     */
    class Factory(private val db: FiixDatabase, private val client: FiixClient) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return WorkOrderPartGetWorker(context, workerParams, WorkOrderPartService(db.workOrderPartDao()), client)
        }
    }
}
