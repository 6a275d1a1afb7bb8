/*
 * Pushes locally deleted attachments to the server as a background job. doWork registers an
 * operation log under the worker id, then runs one concurrent task per holder type. Each task
 * reads the remote ids in DELETED state from the repository, sends them through deleteAttachments,
 * and passes the confirmed refIds back to the repository. The job succeeds only when every type
 * confirmed every id; otherwise it retries until the attempt limit is reached.
 */
package fiix.tech.network.sync2.workers.push.deletes

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.attachment.db.AttachmentRepository
import app.attachment.db.ParentType
import app.storage.convert.SyncState
import app.ui.isSuccessful
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.ConfirmationResponse
import fiix.tech.network.model.DeleteFileAssetData
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger

class AttachmentDeleteWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val attachmentRepository: AttachmentRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * Maps the holder-type strings listed in runAttachmentDeletionForAllTypes to ParentType.
     * "PART" has no leading slash, unlike the others. Any unknown string yields null, and that
     * null is passed on to the repository query.
     */
    private fun getHolderType(holderType: String): ParentType? =
        when (holderType) {
            "/locations" -> ParentType.LOCATION
            "PART" -> ParentType.PART
            "/equipments" -> ParentType.EQUIPMENT
            "/workorders" -> ParentType.WORKORDER
            "/tools" -> ParentType.TOOL
            else -> null
        }

    override suspend fun doWork(): Result {
        return try {
            val operationLog = OperationLog(workerParams.id.toString())
            operationLog.start(System.currentTimeMillis())
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()] = operationLog
            val results = runAttachmentDeletionForAllTypes(attachmentRepository)
            // results holds one Boolean per entity type, so a single incomplete type fails the
            // whole run.
            if (results.all { it }) {
                operationLog.end(BaseSyncLog.Result.PASS, "Attachment deletion succeeded")
                Result.success()
            } else {
                val errorData = createData("Attachment deletion failed")
                // The log is ended as FAIL only on the final attempt. Earlier attempts return
                // retry and leave the log open.
                if (isRunAttemptExceedLimit()) {
                    operationLog.end(BaseSyncLog.Result.FAIL, "Attachment deletion failed")
                    errorData?.let { Result.failure(it) } ?: Result.failure()
                } else {
                    Result.retry()
                }
            }
        } catch (e: HughException) {
            // An unauthorized error fails the work outright. Any other network error returns
            // success, with the error code carried in the output data, so WorkManager does not
            // retry it.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val msg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.warn(msg)
                val log = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                log?.end(BaseSyncLog.Result.FAIL, msg)
                Result.failure()
            } else {
                Logger.logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (e: Exception) {
            // The operation log receives the full message. Only the output data is trimmed to 1000
            // characters, and it is returned as success rather than failure.
            var message = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            val log = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.FAIL, message)
            // Keep the output data short
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            Result.success(createData(message))
        }
    }


     fun fetchAttachmentToBeDeleted(repository: AttachmentRepository,entityType: String): List<String> {
        val verifiedType = getHolderType(entityType)

        // With a null verifiedType the query runs with a null holder type.
        return repository.listAllRemoteIdsByHolderTypeWithStates(verifiedType,SyncState.DELETED)

    }


    private suspend fun runAttachmentDeletionForAllTypes(repository: AttachmentRepository): List<Boolean> {
        return coroutineScope {
            val entityTypes = listOf(
                "/equipments",
                "/locations",
                "/tools",
                "/workorders",
                "PART",
            )

            // Each async runs inside coroutineScope, so the five types delete concurrently. If one
            // throws, the scope cancels the others and the exception reaches doWork's catch
            // blocks.
            entityTypes
                .map { entityType ->
                    async {
                        runAttachmentDeletionForType(repository, entityType)
                    }
                }
                .awaitAll()
        }
    }


    internal suspend fun runAttachmentDeletionForType(
        repository: AttachmentRepository,
        entityType: String
    ): Boolean {
        val attachmentIds = fetchAttachmentToBeDeleted(repository,entityType)
        Logger.logger.info("entityType $entityType attachmentIds = ${attachmentIds.size} ")
        val attachmentData = attachmentIds.map { DeleteFileAssetData(it) }

        // Only responses marked successful count. Their refIds are what the repository receives.
        val deletedRefIds = deleteAttachments(entityType, attachmentData)
        .filter { response -> response.isSuccessful }
            .map { response -> response.refId }

        deletedRefIds.let {
            repository.countMapped(it)
        }

        // For example, 3 ids sent with 2 successful responses gives false, which makes doWork
        // retry. With no ids to delete, 0 == 0 gives true.
        return deletedRefIds.size == attachmentData.size
    }

    suspend fun deleteAttachments(
        entityType: String,
        attachmentData: List<DeleteFileAssetData>
    ): List<ConfirmationResponse> {
        // An empty list skips the network call entirely. PART goes through deleteAttachmentFiles,
        // where a failed result becomes an empty list, so that type reports false whenever it had
        // ids to send. Every other type uses deleteFiles.
        return when {

            attachmentData.isNotEmpty() && !entityType.contains("PART") ->
                client.deleteFiles(entityType, attachmentData)

            attachmentData.isNotEmpty() && entityType.contains("PART") ->
                client.deleteAttachmentFiles(entityType, attachmentData).getOrNull() ?: emptyList()

            else -> emptyList()
        }
    }


    /**
     * Factory based on FiixDatabase
     */
    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
        ) :
        ChildCustomWorkerFactory {
        /**
         * Each created worker gets a new AttachmentRepository built on the database's attachment
         * DAO, along with the shared client.
         */
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker =

            AttachmentDeleteWorker(context, workerParams, AttachmentRepository(db.attachmentDao()),client)
    }

}
