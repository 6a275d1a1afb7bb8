/*
 * Pulls units of measure changed since the newest locally stored sync timestamp and passes them to
 * the base worker's updateSyncReference for storing. doWork reads that timestamp through the
 * repository proxy, fetches the stream through the client, and registers an OperationLog in the
 * shared SyncLogSingleton map, whose entry is then closed with PASS or FAIL. Network errors go
 * through handleHughException, where only UNAUTHORIZED yields Result.failure and any other code
 * yields success with output data from createData. The nested Factory builds each worker around a
 * proxy over the database's units DAO.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.FiixDatabase
import fiix.storage.lookup.FiixUnitsOfMeasure
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger
import app.maintenance.data.UnitsOfMeasureDaoProxy

class LookupUnitsGetWorker(
    context: Context, workerParams: WorkerParameters,
    private val unitsOfMeasureRepository: UnitsOfMeasureDaoProxy, private val client: FiixClient
) : BaseWorker(context, workerParams) {
    private fun processList(unitsList: List<FiixUnitsOfMeasure>, unitsOfMeasureRepository: UnitsOfMeasureDaoProxy) {
        Logger.logger.info("processList: processing ${unitsList.size} units")
        updateSyncReference(unitsList.toList(), unitsOfMeasureRepository)
    }

    override suspend fun doWork(): Result {
        // With no stored sync timestamp the stream is requested from 0, so a first run asks for
        // everything since time zero.
        val timestamp = unitsOfMeasureRepository.latestSyncUpdated() ?: 0L
        val result: Result
        try {
            val t1 = System.currentTimeMillis()
            val workerId = this.id.toString()
            val operationLog = OperationLog(id = workerId).apply { start(t1) }
            // A null response or null data skips processing and still counts as success, so an
            // empty answer ends the same way as a full one.
            val units = client.unitsOfMeasureStream(timestamp)?.data
            units?.let { processList(it, unitsOfMeasureRepository) }
            result = Result.success()
            // The log enters the shared map only after fetching and storing succeed; the end calls
            // elsewhere use a safe call and act only when an entry already exists under this
            // worker id.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
        } catch (exception: HughException) {
            return handleHughException(exception)
        } catch (exception: Exception) {
            // The message is cut to its first 1000 characters before going into the output data,
            // so a 1200-character message keeps 1000.
            val errorMessage = "An exception occurred: ${exception.message} on worker id ${this.id}"
            SyncLogSingleton.instance.operationLogMap[id.toString()]?.end(
                BaseSyncLog.Result.FAIL,
                errorMessage
            )
            // Errors are reported as success, with the message in the output data
            return Result.success(createData(errorMessage.take(1000)))
        }
        // Reached only on the success path, so result is assigned by now.
        SyncLogSingleton.instance.operationLogMap[id.toString()]?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${id} " + " has completed"
        )
        return result
    }

    /**
     * Only UNAUTHORIZED fails the work; any other network error is logged and returned as success
     * whose output carries the numeric code and the compact message.
     */
    private fun handleHughException(exception: HughException): Result {
        return when (exception.networkError) {
            NetworkError.UNAUTHORIZED -> {
                val errorMessage = "authenticateOrFail: cancelling task worker id ${this.id} due to ${exception.message}"
                Logger.logger.error(errorMessage)
                SyncLogSingleton.instance.operationLogMap[id.toString()]?.end(
                    BaseSyncLog.Result.FAIL,
                    errorMessage
                )
                Result.failure()
            }
            else -> {
                Logger.logger.error("authenticateOrFail: HughException ${exception.networkError.code} : ${exception.message}")
                Result.success(createData("A ${exception.networkError.code} error occurred: ${exception.compactError}", exception.networkError.code))
            }
        }
    }


    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        /**
         * Each call wraps the database's units DAO in a new proxy and shares the one client.
         */
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return LookupUnitsGetWorker(context, workerParams, UnitsOfMeasureDaoProxy(db.unitsOfMeasureDao()), client)
        }
    }
}
