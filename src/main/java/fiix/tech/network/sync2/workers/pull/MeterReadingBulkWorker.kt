/*
 * Pulls meter readings from a stream position and stores them through the base worker's
 * updateSyncReference. doWork takes the position from the reading delegate, defaulting to 0 when
 * it returns null, fetches the reading stream through the client and registers an OperationLog in
 * the shared SyncLogSingleton map. Error handling is inline: UNAUTHORIZED returns Result.failure,
 * while any other network error or exception returns success with output data from createData. The
 * nested Factory wraps the database's reading DAO in a ReadingSyncDelegate.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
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
import app.convert.reading.ReadingSyncDelegate

class MeterReadingBulkWorker(
    context: Context, workerParams: WorkerParameters,
    private val readingRepository: ReadingSyncDelegate, private val client: FiixClient
) : BaseWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // The newest stored sync_updated is sent as the stream position; zero when no reading is
        // stored.
        val timestamp = readingRepository.countAll() ?: 0L
        val result: Result

        try {
            val t1 = System.currentTimeMillis()
            val workerId = this.id.toString()
            val operationLog = OperationLog(id = workerId).apply { start(t1) }
            // The stream is gathered into a list first, so updateSyncReference receives every
            // reading from this fetch in one call.
            updateSyncReference(client.getReadingStream(timestamp).toList(), readingRepository)
            result = Result.success()
            // The log is stored in the shared map only once storing has succeeded, so the catch
            // blocks find an entry only if one already exists under this worker id.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
        } catch (exception: HughException) {
            when (exception.networkError) {
                // An authorization error is the only case that returns failure, after closing any
                // logged entry with FAIL.
                NetworkError.UNAUTHORIZED -> {
                    val errorMessage = "authenticateOrFail: cancelling task worker id ${this.id} due to ${exception.message}"
                    Logger.logger.error(errorMessage)
                    SyncLogSingleton.instance.operationLogMap[id.toString()]?.end(
                        BaseSyncLog.Result.FAIL,
                        errorMessage
                    )
                    return Result.failure()
                }
                else -> {
                    Logger.logger.error("authenticateOrFail: HughException ${exception.networkError.code} : ${exception.message}")
                    // Other network errors are logged and reported as success, with the numeric
                    // code and compact message in the output data.
                    return Result.success(createData("A ${exception.networkError.code} error occurred: ${exception.compactError}", exception.networkError.code))
                }
            }
        } catch (exception: Exception) {
            val errorMessage = "An exception occurred: ${exception.message} on worker id ${this.id}"
            SyncLogSingleton.instance.operationLogMap[id.toString()]?.end(
                BaseSyncLog.Result.FAIL,
                errorMessage
            )
            // Errors are reported as success, with the message in the output data
            return Result.success(createData(errorMessage.take(1000)))
        }
        // Only reachable after the try block completes, so the entry registered there is closed
        // with PASS.
        SyncLogSingleton.instance.operationLogMap[id.toString()]?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${id} " + " has completed"
        )
        return result
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            // Each call builds a fresh delegate over the reading DAO and shares the one client.
            return MeterReadingBulkWorker(context, workerParams, ReadingSyncDelegate(db.readingDao()), client)
        }
    }
}
