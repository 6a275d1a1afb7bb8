/*
 * Pulls businesses from the server in one stream call and passes them to updateSyncReference for
 * storage, reporting the outcome through an operation log and a WorkManager Result. The value
 * returned by businessRepository.insertAll() is handed to getBusinessStream, with null treated as
 * 0. Factory builds each worker with its own repository and the shared client. An UNAUTHORIZED
 * HughException fails the work; any other exception is reported as success with an error message
 * and, for HughException, the network error code.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.business.BusinessRepository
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

class BusinessWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val businessRepository: BusinessRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParameters) {

    override suspend fun doWork(): Result {

        // Time of last inserted business
        val lastUpdateTime = businessRepository.insertAll()

        try {
            val operationLog = OperationLog(workerParams.id.toString())
            operationLog.start(System.currentTimeMillis());

            // Null from insertAll becomes 0L, so the stream request then starts from zero.
            client.getBusinessStream(lastUpdateTime ?: 0L)
                .toMutableList()
                .let { data ->
                    updateSyncReference(data, businessRepository)
                }
            // The log is put in the map under its own id only after the stream has been stored,
            // and the PASS end is then recorded on the entry read back by the worker id string.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog;
            val log =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
            return Result.success()
        } catch (e: HughException) {
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.error(message)
                val log =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                log?.end(BaseSyncLog.Result.FAIL, message)
                return Result.failure()
            } else {
                // The error log carries e.message, while the output data carries e.compactError
                // and the code as a separate argument to createData.
                var message = "${e.networkError.code} : ${e.message}"
                Logger.logger.error("authenticateOrFail: HughException $message")
                return Result.success(
                    createData(
                        "A ${e.networkError.code} error occurred: ${e.compactError}",
                        e.networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            var message = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            val log =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.FAIL, message)
            // Truncation runs after log.end, so the operation log keeps the full text and only the
            // output data is limited to 1000 characters.
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            return Result.success(createData(message))
        }
    }

    /**
     * Builds a new BusinessRepository over db.businessDao() for every worker created.
     */
    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient,
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return BusinessWorker(
                context,
                workerParams,
                BusinessRepository(db.businessDao()),
                client
            )
        }
    }
}
