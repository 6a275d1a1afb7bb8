/*
 * Checks stored cycle counts and their stock rows against the server in a single request, skipping
 * those in DRAFT or CREATED. It then deletes locally the rows whose remote ids the server returns.
 * Factory builds one repository per table over the shared database. doWork queries both tables,
 * sends the results through client.cycleCountIdCheck, and deletes from each table. Logging and
 * errors follow the other id-check workers: a log is stored under the worker id on success and
 * ended with PASS, UNAUTHORIZED fails the work, and other errors end as success with output data.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.cyclecount.dao.CycleCountRepository
import app.cyclecount.dao.CycleCountStocksRepository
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

class CycleCountRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val cycleCountRepository: CycleCountRepository,
    private val cycleCountStockRepository: CycleCountStocksRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    class Factory(private val db: FiixDatabase, private val client: FiixClient) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return CycleCountRemoveWorker(
                context = context,
                workerParams = workerParams,
                cycleCountRepository = CycleCountRepository(db.cycleCountDao()),
                cycleCountStockRepository = CycleCountStocksRepository(db.cycleCountStocksDao()),
                client = client
            )
        }
    }

    override suspend fun doWork(): Result {
        // The same excluded states apply to both tables, so drafts and newly created rows are
        // never sent for checking.
        val premise = arrayOf(SyncState.DRAFT, SyncState.CREATED)
        // Both queries run outside the try, so their exceptions are not handled by the catch
        // blocks below.
        val countsToCheck = cycleCountRepository.findExcludingSyncStates(*premise)
        val stocksToCheck = cycleCountStockRepository.findExcludingSyncStates(*premise)

        val result = try {
            val log = OperationLog(workerParams.id.toString())
            log.start(System.currentTimeMillis())

            // The request goes out when either list has rows, so counts can be checked alongside
            // an empty stock list, and the reverse.
            if (countsToCheck.isNotEmpty() || stocksToCheck.isNotEmpty()) {
                val response = client.cycleCountIdCheck(countsToCheck, stocksToCheck)
                // Deletion runs if either id list has entries. For example, ids=["7"] with
                // cycleCountStockIds=null deletes one count and passes an empty list for stocks.
                if (!(response.ids.isNullOrEmpty() && response.cycleCountStockIds.isNullOrEmpty())) {
                    cycleCountRepository.deleteByRemoteIds(response.ids ?: listOf())
                    cycleCountStockRepository.deleteByRemoteIds(response.cycleCountStockIds ?: listOf())
                }
            }

            // Stored only after both deletions finish, so a failure during deletion leaves no
            // entry under this id.
            SyncLogSingleton.instance.operationLogMap[log.id] = log
            Result.success()
        } catch (e: HughException) {
            // Only UNAUTHORIZED fails the work; other codes end as success with the code in the
            // output data.
            return if (e.networkError === NetworkError.UNAUTHORIZED) {
                val message = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.w(message)

                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, message)
                Result.failure()

            } else {
                Logger.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (ex: Exception) {
            var message = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            val log = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.FAIL, message)

            // Caps the output text at 1000 characters; the log already received the full message.
            if (message.length > 1000)
                message = message.substring(startIndex = 0, endIndex = 1000)

            return Result.success(createData(message))
        }

        // Only the successful try path gets here; the stored log is ended with PASS.
        val updatedLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        updatedLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return result
    }
}
