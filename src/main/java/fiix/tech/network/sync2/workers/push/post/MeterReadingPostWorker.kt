/*
 * Posts meter readings created on the device to the server one at a time and records each server
 * id locally with the state SYNCED. doWork reads the CREATED readings, calls meterReadingsPost for
 * each one, and passes the local and returned remote ids to ReadingSyncDelegate.updateSyncState. A
 * missing reply or a server error stops the run with a retry until the run attempts are used up,
 * and readings already updated keep their new state. An OperationLog keyed by the worker id is
 * stored only after the loop and ended PASS after the try. HughException and other errors end it
 * FAIL through the map.
 */
package fiix.tech.network.sync2.workers.push.post

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.convert.reading.ReadingSyncDelegate
import app.storage.convert.SyncState
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.FiixServerErrorException
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

class MeterReadingPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val meterReadingRepository: ReadingSyncDelegate,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Set the worker key
        workerKey = "Reading Post"
        // Read before the try, so an exception from this query leaves doWork without reaching the
        // handlers below.
        val createdReadings = meterReadingRepository.findByState(SyncState.CREATED)
        Logger.debug("doWork: found ${createdReadings.size} locally created readings")

        val result = try {
            val operationLog = OperationLog(id.toString())

            // Log the start of the doWork() function
            operationLog.start(System.currentTimeMillis())

            for (reading in createdReadings) {
                try {
                    val upstreamEntity = client.meterReadingsPost(reading)
                    // The reading is looked up by its local remoteId and given the server entity's
                    // remoteId.
                    upstreamEntity?.let { entity ->
                        meterReadingRepository.updateSyncState(
                            reading.remoteId,
                            entity.remoteId,
                            SyncState.SYNCED,
                            false
                        )
                    } ?: run {
                        // This return leaves doWork itself, since let and run are inline, and the
                        // remaining readings stay CREATED for the next attempt.
                        Logger.debug("doWork: failed to create reading")
                        val failureData = createData("Failed to create reading")
                        return if (!isRunAttemptExceedLimit()) {
                            Result.retry()
                        } else if (failureData != null) {
                            Result.failure(failureData)
                        } else {
                            Result.failure()
                        }
                    }
                } catch (e: FiixServerErrorException) {
                    // Server errors retry while attempts remain. Past the limit, the rethrown
                    // exception reaches one of the handlers below.
                    return if (!isRunAttemptExceedLimit()) {
                        Result.retry()
                    } else {
                        throw e
                    }
                }
            }

            // Store the OperationLog in the SyncLogSingleton
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog

            Result.success()
        } catch (e: HughException) {
            // Unauthorized errors fail the work without retry. The log lookup finds nothing unless
            // a log was already stored under this id.
            return if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message = "authenticateOrFail: cancelling task worker id $id due to ${e.message}"
                Logger.warn(message)
                SyncLogSingleton.instance.operationLogMap[id.toString()]
                    ?.end(BaseSyncLog.Result.FAIL, message)

                Result.failure()
            } else {
                // Other HughExceptions succeed with the error text and code in the output data, so
                // WorkManager does not retry them.
                Logger.warn("authenticateOrFail: HughException " + e.networkError.code + " : ${e.message}")
                Result.success(
                    createData(
                        "A ${e.networkError.code} error occurred: ${e.compactError}",
                        e.networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            // Handle the exception and log it
            var stringMessage = "An exception occurred: ${e.message} on worker id ${id}"
            // The log gets the full message; the output data gets at most its first 1000
            // characters.
            SyncLogSingleton.instance.operationLogMap[id.toString()]
                ?.end(BaseSyncLog.Result.FAIL, stringMessage)
            if (stringMessage.length > 1000) {
                stringMessage = stringMessage.substring(0, 1000)
            }
            return Result.success(
                createData(
                    stringMessage
                )
            )
        }

        // Log the completion of the doWork() function
        SyncLogSingleton.instance.operationLogMap[id.toString()]
            ?.end(BaseSyncLog.Result.PASS, "Worker id ${id}  has completed")

        // Reached only after every reading was posted. The log stored after the loop was ended
        // PASS just above.
        return result
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            // Each worker gets a ReadingSyncDelegate built on the database's reading DAO.
            return MeterReadingPostWorker(
                context,
                workerParams,
                ReadingSyncDelegate(db.readingDao()),
                client
            )
        }
    }
}
