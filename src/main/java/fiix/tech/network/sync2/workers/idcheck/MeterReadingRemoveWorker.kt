/*
 * A WorkManager worker that sends the remote ids of stored meter readings to the server's
 * meter-reading id check and hands the matching reading objects to the ReadingSyncDelegate, with a
 * Factory wrapping the database's reading DAO. The OperationLog is started, added to the
 * SyncLogSingleton map once the check completes, and ended with PASS by a lookup under the worker
 * id at the end. UNAUTHORIZED fails the work; other errors end in success with an error message in
 * the output data.
 */
package fiix.tech.network.sync2.workers.idcheck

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
import app.storage.convert.SyncState

/**
 * Checks the stored meter readings (those not in DRAFT or CREATED) against the server and deletes
 * those its id check names as gone. It uses the default BaseWorker run attempts.
 */
class MeterReadingRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val readingRepository: ReadingSyncDelegate,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // These are reading objects, not ids; only their remoteId values go to the server, and the
        // objects are kept for the filter below.
        val idsToRemove = readingRepository.findByStates(SyncState.DRAFT, SyncState.CREATED)

        try {
            val opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())

            if (!idsToRemove.isNullOrEmpty()) {
                val removeList = client.meterReadingsIdCheck(idsToRemove.map { it.remoteId })
                if (removeList.isNotEmpty()) {
                    Logger.d(
                        "doWork: removing ${removeList.size} readings"
                    )

                    // Keeps the fetched readings whose remoteId the server returned and passes
                    // them to countReadings; e.g. readings with remote ids 5, 7 and 9 and a check
                    // result of [7] pass only the reading with id 7.
                    readingRepository.countReadings(idsToRemove.filter { it.remoteId in removeList })
                }
            }
            // Stored only after the check and countReadings have returned, under the same worker
            // id the closing lookup uses.
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog
        } catch (e: HughException) {
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val msg =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.w(msg)

                // close log
                val opLog =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                opLog?.end(BaseSyncLog.Result.FAIL, msg)

                // failure stops the work, and WorkManager also fails any work chained after it.
                return Result.failure()
            } else {
                Logger.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                // The message and network error code go into the output data while the worker
                // still counts as succeeded.
                return Result.success(
                    createData(
                        "A ${e.networkError.code} error occurred: ${e.compactError}",
                        e.networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            var msg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"

            // close log
            val opLog =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            opLog?.end(BaseSyncLog.Result.FAIL, msg)
            //we ensure length can not be over 1000 in this way
            msg = msg.substring(0, msg.length.coerceAtMost(1000))
            return Result.success(createData(msg))
        }

        // close log
        val opLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        opLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return Result.success()

    }

    class Factory constructor(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return MeterReadingRemoveWorker(context, workerParams, ReadingSyncDelegate(db.readingDao()), client)
        }
    }
}
