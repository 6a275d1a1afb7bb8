/*
 * Pulls stock records from the client since the stored sync timestamp and saves them as synced.
 * doWork collects the stream into a list, then stamps and upserts it through updateSyncReference.
 * It then stores an OperationLog in SyncLogSingleton under the worker id. Factory builds the
 * worker with a StockRepository over the database's stock DAO.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.stock.dao.StockRepository
import fiix.storage.FiixDatabase
import fiix.storage.stock.FiixStock
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

internal class StockBulkWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val stockRepository: StockRepository,
    private val client: FiixClient,
) : BaseWorker(context, workerParams)
{

    /**
     * Every item gets the worker's syncRef, SYNCED and the current time before a single
     * upsertStocks call, which receives excludeSyncStates unchanged.
     */
    private fun updateSyncReference(
        entities: List<FiixStock>,
        repository: StockRepository,
        excludeSyncStates: List<SyncState>,
    )
    {
        entities.forEach {
            it.syncRef = syncRef
            it.syncState = SyncState.SYNCED
            it.modified = System.currentTimeMillis()
        }
        repository.upsertStocks(syncRef, entities, excludeSyncStates)
    }

    override suspend fun doWork(): Result
    {
        // Inside with the timestamp is this, so getStockStream gets the stored value, or 0L when
        // none is stored.
        return with(stockRepository.getSyncTimestamp() ?: 0L) {
            try {
                val log = OperationLog(workerParams.id.toString()).apply { start(System.currentTimeMillis()) }

                updateSyncReference(
                    client.getStockStream(this).toList(),
                    stockRepository,
                    listOf(SyncState.MODIFIED),
                )
                // The log is stored only after the upsert returns, under log.id, which is the same
                // worker id string the later lookups use.
                Result.success().apply { SyncLogSingleton.instance.operationLogMap.put(log.id, log) }
            } catch (e: HughException) {
                // UNAUTHORIZED fails the run. Any other HughException returns success with the
                // code and compact error as output data, so WorkManager will not retry it.
                return if (e.networkError == NetworkError.UNAUTHORIZED) {
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}".let {
                        Logger.logger.info(it)
                        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                            ?.end(BaseSyncLog.Result.FAIL, it)
                    }
                    Result.failure()
                } else {
                    Logger.logger.info("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                    Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
                }
            } catch (e: Exception) {
                return "An exception occurred: ${e.message} on worker id ${workerParams.id}".let {
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                        ?.end(BaseSyncLog.Result.FAIL, it)
                    // Caps the output message at 1000 characters: a 1500-character message keeps
                    // its first 1000, and a 200-character one is kept whole.
                    Result.success(createData(it.substring(0, if (it.length > 1000) 1000 else it.length)))
                }
            }
        }.apply {
            // Only the try path reaches this, because both catch blocks return from doWork
            // directly through the inline with.
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                ?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        }
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient,
    ) : ChildCustomWorkerFactory
    {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker =
            StockBulkWorker(context, workerParams, StockRepository(db.stockDao()), client)
    }
}
