/*
 * Downloads custom field metadata for all entity types and saves each entry through
 * CustomFieldRepository. The FiixClient.customFieldsMetaData extension property calls
 * getCustomFieldsMetaData on every read, and doWork reads it once. A null response ends the work
 * early with success and an error message rather than failure. Error handling follows the same
 * pattern as the other pull workers: UNAUTHORIZED fails the work, other exceptions return success
 * with the message in the output data.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.customfield.CustomFieldRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import fiix.storage.customfield.CFMetaResponse
import logging.Logger

class CFMetaDataWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val customFieldsRepository: CustomFieldRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        try {
            val operationLog = OperationLog(workerParams.id.toString())
            operationLog.start(System.currentTimeMillis());
            //region get cfs metadata
            val response = client.customFieldsMetaData
            // Returning here skips putting the operation log in the map, so no PASS or FAIL end is
            // recorded for this case.
            if (response == null) {
                Logger.logger.error("doWork: failed to CF Metadata")
                return Result.success(createData("Failed to CF Metadata"))
            }

            // Entries with null metadata are skipped by return@forEach, which moves on to the next
            // entry rather than leaving doWork; a null assetCategoryId is saved as an empty
            // string.
            response.forEach {
                customFieldsRepository.saveMetaData(
                    it.metadata ?: return@forEach,
                    it.entityType,
                    it.assetCategoryId ?: ""
                )
            }
            //endregion

            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog;
            val log =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
            return Result.success()
        } catch (e: HughException) {
            // failure() stops work chained after this one in WorkManager, unlike the success
            // results returned for every other error.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.error(message)
                val log =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                log?.end(BaseSyncLog.Result.FAIL, message)
                return Result.failure()
            } else {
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
            // Only the output data text is limited to 1000 characters; the operation log above got
            // the full message.
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            return Result.success(createData(message))
        }
    }

    /**
     * Keeps one database and client for all workers it creates; only the repository is built per
     * worker.
     */
    class Factory(private val db: FiixDatabase, private val client: FiixClient) :
        ChildCustomWorkerFactory {

        /**
         * A new CustomFieldRepository over db.customFieldDao() is built for each worker.
         */
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return CFMetaDataWorker(context, workerParams, CustomFieldRepository(db.customFieldDao()), client)
        }

    }
}

/** The custom field metadata of every entity type, or null when the server could not be read. */
private val FiixClient.customFieldsMetaData: List<CFMetaResponse>?
    get() = getCustomFieldsMetaData()
