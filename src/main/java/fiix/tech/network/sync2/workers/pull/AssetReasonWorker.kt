/*
 * Pulls asset reasons changed since the newest locally stored sync timestamp and passes them to
 * updateSyncReference, recording the run in an OperationLog. The Factory builds the worker with a
 * repository over the database's asset reason DAO and the given client. doWork stores its
 * OperationLog in SyncLogSingleton under the worker id string, and each exit path looks the log up
 * by that key to end it as PASS or FAIL. Only an unauthorized network error returns failure; other
 * errors return success carrying error data.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.asset.dao.AssetReasonRepository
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

class AssetReasonWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val assetReasonRepository: AssetReasonRepository,
    private val client: FiixClient,
) :
    BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // With no stored timestamp, 0 is passed as the lower bound, as on a first sync.
        val maxSyncUpdated = assetReasonRepository.getLatestSyncUpdated() ?: 0L
        val endResult: Result

        try {

            val operationLog = OperationLog(workerParams.id.toString())
            operationLog.start(System.currentTimeMillis())

            // The stream is fully collected before updateSyncReference runs, so an error while
            // reading skips that call.
            val list =
                client.getAssetReasonStream(maxSyncUpdated, null)
                    .toList()

            updateSyncReference(list, assetReasonRepository)

            endResult = Result.success()
            // The key is the worker id string, the same key the lookups below build from
            // workerParams.id.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog

        } catch (e: HughException) {
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val resultData =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.log(resultData)

                val operationLog =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                operationLog?.end(BaseSyncLog.Result.FAIL, resultData)

                // This is the only failure result; other errors still report success, with details
                // passed through createData.
                return Result.failure()
            } else {
                Logger.log("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                return Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (e: Exception) {
            var exceptionMessage =
                "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            val operationLog =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            operationLog?.end(BaseSyncLog.Result.FAIL, exceptionMessage)
            // Truncation happens after the log is ended, so the log keeps the full message and the
            // returned data holds at most 1000 characters.
            if (exceptionMessage.length > 1000) {
                exceptionMessage = exceptionMessage.substring(0, 1000)
            }
            return Result.success(createData(exceptionMessage))
        }
        val operationLog =
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        // This is reached only when the try block completes, so endResult is always success here.
        operationLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return endResult
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient,
    ) : ChildCustomWorkerFactory {
        /**
         * Each call wraps db.assetReasonDao() in a new repository, while every worker this factory
         * creates shares the same client.
         */
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return AssetReasonWorker(
                context = context,
                workerParams = workerParams,
                assetReasonRepository = AssetReasonRepository(db.assetReasonDao()),
                client = client,
            )
        }
    }
}
