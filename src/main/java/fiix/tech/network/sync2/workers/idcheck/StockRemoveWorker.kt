/*
 * Sync step for stock: loads stock entries in DRAFT or CREATED state via
 * StockRepository.getStocksByStates, casts the list to List<String> for FiixClient.stockIdCheck,
 * and passes any returned ids to countStocks. An OperationLog keyed by the worker id records the
 * run in SyncLogSingleton's shared map and is closed as PASS or FAIL at the end. An unauthorized
 * HughException returns failure, while other HughExceptions and general exceptions return success
 * with an error message in the output data. The Factory builds the worker from the database's
 * stock dao and the factory's client.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.stock.dao.StockRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import logging.Logger
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

/**
 * Remove stock during the sync process that no longer exist on the server
 */
class StockRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val stockRepository: StockRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * The remote ids of the stock rows other than DRAFT or CREATED are read outside the try block,
     * so an exception thrown by this read is not caught here.
     */
    override suspend fun doWork(): Result {

        // build list from stored in DB
        val storedList = stockRepository.getStocksByStates(SyncState.DRAFT, SyncState.CREATED)

        try {
            val workId = workerParams.id.toString()
            // Started before the id check, so its start time covers the network call, but it is
            // added to the map only after the check returns.
            val operationLog = OperationLog(workId).apply {
                start(System.currentTimeMillis())
            }

            // id-check on remote size if needed
            if (!storedList.isNullOrEmpty()) {
                val removingMs = client.stockIdCheck(storedList as List<String>)
                if (removingMs.isNotEmpty()) {
                    Logger.logger.info("doWork: removing ${removingMs.size} stock")
                    // no more references to these stock, delete on the app or fail
                    stockRepository.countStocks(removingMs.toList())
                }
            }

            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog

        } catch (hughException: HughException) {
            // special hughException handling
            if (hughException.networkError == NetworkError.UNAUTHORIZED) {
                val msg =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${hughException.message}"
                Logger.logger.error(msg)
                val operationLog =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                operationLog?.end(BaseSyncLog.Result.FAIL, msg)
                // Returning failure() here, rather than success with data, is what lets
                // WorkManager fail the work that depends on this worker.
                return Result.failure()
            } else {
                Logger.logger.error("authenticateOrFail: HughException ${hughException.networkError.code} : ${hughException.message}")
                // A network error other than unauthorized is reported through createData with its
                // code, and the worker still succeeds.
                return Result.success(
                    createData(
                        "A ${hughException.networkError.code} error occurred: ${hughException.compactError}",
                        hughException.networkError.code
                    )
                )
            }
        } catch (exception: Exception) {
            // process failure
            var message =
                "An exception occurred: ${exception.message} on worker id ${workerParams.id}"
            val operationLog =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            operationLog?.end(BaseSyncLog.Result.FAIL, message)
            if (message.length > 1000) {
                // The full message has already gone to the log; only the output copy is cut to
                // 1,000 characters, so a 1,500-character message loses its last 500.
                message = message.substring(0, 1000)
            }
            return Result.success(
                createData(message)
            )
        }

        // pass result
        val operationLog =
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        // Reached only after the try block completed; if no entry exists under the worker id, the
        // ?. call skips ending the log.
        operationLog?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${workerParams.id}  has completed"
        )

        return Result.success()
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            // Each worker gets its own StockRepository over db.stockDao() and the client passed to
            // the factory.
            return StockRemoveWorker(
                context, workerParams,
                StockRepository(db.stockDao()),
                client
            )
        }
    }
}
