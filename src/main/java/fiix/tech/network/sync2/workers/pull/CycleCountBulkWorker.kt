/*
 * Pulls cycle counts changed since the newest locally stored sync_updated value and marks the
 * returned counts and their stocks as synced. doWork streams the counts from the client, skips
 * counts the device has modified and not yet sent, and stamps the rest through
 * updateSyncReference. That helper sets each entity's syncRef, state and modified time before
 * handing the list to its repository. Errors follow the same pattern as the charge department
 * worker: UNAUTHORIZED fails, and everything else returns success with a message.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cyclecount.dao.CycleCountRepository
import app.cyclecount.dao.CycleCountStocksRepository
import fiix.storage.BaseEntity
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

class CycleCountBulkWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val cycleCountRepository: CycleCountRepository,
    private val cycleCountStockRepository: CycleCountStocksRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParameters) {

    /**
     * forEach returns Unit, so run only orders the repository call after every entity has been
     * stamped. markSyncedExcluding receives the worker's syncRef, the list and the sync states to
     * exclude.
     */
    private fun <T : BaseEntity> updateSyncReference(entities: List<T>, repository: BaseRepository<T, *>, excludeSyncStates: List<SyncState>? = null) =
        entities.forEach {
            it.syncRef = syncRef
            it.syncState = SyncState.SYNCED
            it.modified = System.currentTimeMillis()
        }.run {
            repository.markSyncedExcluding(syncRef, entities, excludeSyncStates)
        }

    override suspend fun doWork(): ListenableWorker.Result {
        // The newest stored sync_updated is passed as the "lastModified" argument. None is sent
        // as 0.
        val lastModified = cycleCountRepository.getLatestSyncUpdated()
        val result: ListenableWorker.Result

        try {
            val operationLog = OperationLog(workerParams.id.toString())
            operationLog.start(System.currentTimeMillis())

            val response = client.getCycleCountStream(lastModified ?: 0L)

            //Update sync reference and sync state
            // A count submitted here and not sent yet keeps its state until its own sync sends it.
            val unsent = cycleCountRepository.findBySyncState(SyncState.MODIFIED).map { it.remoteId }
            // For example, if the response holds counts A and B and A is MODIFIED locally, only B
            // is stamped SYNCED.
            updateSyncReference(response.filter { it.remoteId !in unsent }.toMutableList(), cycleCountRepository)
            // Stocks of every returned count are processed, including counts filtered out above.
            // Here the MODIFIED exclusion is passed to the stock repository call instead.
            response.forEach{ updateSyncReference(it.cycleCountStocks.orEmpty().toMutableList(), cycleCountStockRepository, listOf(SyncState.MODIFIED)) }

            result = ListenableWorker.Result.success()
            // The log is stored under the worker id so the PASS lookup after the try block can end
            // it. On the error paths a log is only ended if it was already stored.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
        } catch (e: HughException) {
            return if (e.networkError == NetworkError.UNAUTHORIZED) {
                val errorMessage = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.log(errorMessage)
                var log = SyncLogSingleton.instance.operationLogMap.get(workerParams.id.toString())
                log?.end(BaseSyncLog.Result.FAIL, errorMessage)
                ListenableWorker.Result.failure()
            } else {
                Logger.logger.log("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                ListenableWorker.Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (e: Exception) {
            var message = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            var log = SyncLogSingleton.instance.operationLogMap.get(workerParams.id.toString())
            log?.end(BaseSyncLog.Result.FAIL, message)
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            return ListenableWorker.Result.success(createData(message))
        }
        var log = SyncLogSingleton.instance.operationLogMap.get(workerParams.id.toString())
        log?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return result
    }

    /**
     * Creates each worker with new repository wrappers around the database's cycle count and cycle
     * count stock DAOs.
     */
    class Factory(private val db: FiixDatabase, private val client: FiixClient) :
        ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return CycleCountBulkWorker(
                context,
                workerParams,
                CycleCountRepository(db.cycleCountDao()),
                CycleCountStocksRepository(db.cycleCountStocksDao()),
                client
            )
        }
    }
}
