/*
 * Pushes cycle counts in MODIFIED sync state, with their modified stock rows attached, to the
 * server. It then marks both through updateSyncReference. doWork loads the modified records, fills
 * each record's cycleCountStocks and clears blank completedBy values before making one
 * cycleCountsUpdate call. As in CFPatchWorker, a failure becomes retry until the attempt limit and
 * then failure. HughException becomes re-authentication or success with error data, other
 * exceptions become success with error data, and an OperationLog keyed by the worker id tracks the
 * run.
 */
package fiix.tech.network.sync2.workers.push.patch

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.ListenableWorker.Result.failure
import androidx.work.ListenableWorker.Result.retry
import androidx.work.ListenableWorker.Result.success
import androidx.work.WorkerParameters
import app.cyclecount.dao.CycleCountRepository
import app.cyclecount.dao.CycleCountStocksRepository
import app.storage.convert.SyncState
import logging.Logger
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

class CycleCountPatchWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val cycleCountRepository: CycleCountRepository,
    private val cycleCountStockRepository: CycleCountStocksRepository,
    private val client: FiixClient

): BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        // workerKey is set before the repository query, so it is assigned even if an exception
        // follows.
        workerKey = "Cycle Count Patch"
        val modifiedRecords = cycleCountRepository.findBySyncState(SyncState.MODIFIED)
        val result: Result
        try {
            val log = OperationLog(workerParams.id.toString())
            log.start(System.currentTimeMillis())

            modifiedRecords.forEach {
                val id = it.remoteId
                // Stocks are found by the parent's remoteId, so each record carries only its own
                // MODIFIED stock rows in the request.
                it.cycleCountStocks = cycleCountStockRepository.findBySyncStateAndCycleCount(SyncState.MODIFIED, id)
                // Empty and whitespace-only values are both sent as null; for example, a value of
                // a single space becomes null.
                if (it.completedBy.isNullOrBlank()) {
                    it.completedBy = null
                }
            }

            // An empty list skips the network call entirely and still reports success, with a
            // message in the data.
            result = if (modifiedRecords.isNotEmpty()) {
                if (client.cycleCountsUpdate(modifiedRecords)) {
                    // Parents are marked first, then each record's stocks, and both happen only
                    // after the server accepted the whole batch. A null stock list is treated as
                    // empty.
                    updateSyncReference(modifiedRecords.toMutableList(), cycleCountRepository)
                    modifiedRecords.forEach {
                        val stock = it.cycleCountStocks ?: listOf()
                        updateSyncReference(stock.toMutableList(), cycleCountStockRepository)
                    }

                    success()
                } else {
                    Logger.w("doWork: failed to patch cycle counts")
                    val data = createData("Failed to patch CycleCounts")
                    if (!isRunAttemptExceedLimit()) {
                        retry()
                    } else {
                        if (data != null) failure(data)
                        else
                            failure()
                    }
                }
            } else {
                success(createData("no CycleCounts to update"))
            }

            // The log is stored only after result has been chosen without an exception.
            SyncLogSingleton.instance.operationLogMap[log.id] = log
        } catch (e: HughException) {
            // UNAUTHORIZED goes to authenticateOrFail, while other network errors end as success
            // with their code, so WorkManager does not rerun the work.
            return if (e.networkError == NetworkError.UNAUTHORIZED) {
                val errorMsg = "cancelling task worker id ${workerParams.id} due to ${e.message}"
                authenticateOrFail(this, errorMsg)
            } else {
                Logger.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (e: Exception) {
            var errorMsg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            val currentLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            currentLog?.end(BaseSyncLog.Result.FAIL, errorMsg)
            // The full message is already on the log, and only the returned data is capped at its
            // first 1000 characters.
            if (errorMsg.length > 1000) errorMsg = errorMsg.substring(0,1000)
            return success(createData(errorMsg))
        }
        val currentLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        currentLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        // This line is reached only when no exception escaped. The log, if found, is ended as PASS
        // whether result is success, retry or failure.
        return result
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ): ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            // Each call builds fresh repositories over the database's cycle count and stock DAOs.
            return CycleCountPatchWorker(context, workerParams, CycleCountRepository(db.cycleCountDao()),CycleCountStocksRepository(db.cycleCountStocksDao()), client)
        }
    }
}
