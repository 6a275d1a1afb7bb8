/*
 * Pulls attachment file lists for equipment, locations, tools and work orders as a background
 * WorkManager job and passes each returned list to the repository. doWork reads one Long per
 * parent type from the repository and uses it as lastModified for four concurrent getFiles
 * requests. It waits for all four before ending the operation log as PASS. A 401 HughException
 * ends the work as failed, while any other exception still returns success with an error message
 * in the output data. Factory builds the worker with a repository over the database's attachment
 * DAO.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.attachment.db.AttachmentRepository
import app.attachment.db.ParentType
import fiix.storage.FiixDatabase
import fiix.storage.attachment.FiixAttachment
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import logging.Logger

class AttachmentStreamWorker(
    context: Context,
    workerParams: WorkerParameters,
    internal val attachmentRepository: AttachmentRepository,
    private val client: FiixClient,
) : BaseWorker(context, workerParams) {

    /**
     * Takes the repository as a parameter instead of reading the field, though doWork always
     * passes the field itself.
     */
    private fun processList(
        attachmentList: List<FiixAttachment>,
        attachmentRepository: AttachmentRepository
    ) {
        Logger.logger.debug("processList: processing ${attachmentList.size} attachments")
        // The list is copied into a new mutable list, and that copy receives updateSyncReference
        // with the repository, so the caller's list is not the receiver.
        attachmentList.toMutableList().updateSyncReference(attachmentRepository)
    }

    override suspend fun doWork(): Result {

        // supervisorScope stops one failed fetch from cancelling the other three. The failure
        // surfaces when awaitAll throws, and the catch blocks below map it to a Result.
        return supervisorScope coroutineScope@{
            try {
                val log = OperationLog(workerParams.id.toString())
                log.start(System.currentTimeMillis())

                // get latest timestamp from each resource type
                val lastEquipmentTimestamp =
                    attachmentRepository.countByParent(ParentType.EQUIPMENT) ?: 0L
                // Each value from countByParent is sent as lastModified for its own endpoint, and
                // a null becomes 0L.
                val lastLocationTimestamp =
                    attachmentRepository.countByParent(ParentType.LOCATION) ?: 0L
                val lastToolTimestamp = attachmentRepository.countByParent(ParentType.TOOL) ?: 0L
                val lastWorkOrderTimestamp =
                    attachmentRepository.countByParent(ParentType.WORKORDER) ?: 0L

                // perform backfill for each branch -----------------------------------------------------------

                // pull all equipments from current timestamp to now!
                val equipmentTask = async {
                    // A null result or null data skips processing for this branch without raising
                    // an error.
                    val result = client.getFiles(
                        endPoint = "/equipments",
                        lastModified = lastEquipmentTimestamp,
                    )
                    result?.data?.let {
                        processList(it, attachmentRepository)
                    }
                }

                // pull all locations from current timestamp to now!
                val locationsTask = async {
                    val result = client.getFiles(
                        endPoint = "/locations",
                        lastModified = lastLocationTimestamp,
                    )
                    result?.data?.let {
                        processList(it, attachmentRepository)
                    }
                }

                // pull all tools from current timestamp to now!
                val toolsTask = async {
                    val result = client.getFiles(
                        endPoint = "/tools",
                        lastModified = lastToolTimestamp,
                    )
                    result?.data?.let {
                        processList(it, attachmentRepository)
                    }
                }

                // pull all work orders from current timestamp to now!
                val workOrderTask = async {
                    // Only the work-order request passes a version, "/v4"; the other three use the
                    // default of getFiles.
                    val result = client.getFiles(
                        endPoint = "/workorders",
                        lastModified = lastWorkOrderTimestamp,
                        version = "/v4"
                    )
                    result?.data?.let {
                        processList(it, attachmentRepository)
                    }
                }

                // wait for all tasks to finish
                listOf(equipmentTask, locationsTask, toolsTask, workOrderTask).awaitAll()
                // The log is stored under the worker id only after all four tasks have finished,
                // and the next lookup reads it back by that same key to mark it PASS.
                SyncLogSingleton.instance.operationLogMap[log.id] = log

                val logEntry =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                logEntry?.end(
                    BaseSyncLog.Result.PASS,
                    "Worker id ${workerParams.id}  has completed"
                )

                return@coroutineScope Result.success()

            } catch (e: HughException) {

                // Check if the error is a 401 (Unauthorized)
                if (e.networkError == NetworkError.UNAUTHORIZED) {
                    // Unauthorized is the only case that returns Result.failure(). If a log entry
                    // is stored under this worker id, it ends as FAIL.
                    val message =
                        "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                    Logger.logger.error(message)

                    // notify log and fail
                    val logEntry =
                        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                    logEntry?.end(BaseSyncLog.Result.FAIL, message)

                    return@coroutineScope Result.failure()
                } else {
                    Logger.logger.error("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                    // Any other network error still returns success, with the message and the
                    // error code in the output data built by createData.
                    return@coroutineScope Result.success(
                        createData(
                            "A ${e.networkError.code} error occurred: ${e.compactError}",
                            e.networkError.code
                        )
                    )
                }
            } catch (e: Exception) {
                // The log entry receives the full message, and only the copy returned in the
                // output data is cut to its first 1000 characters.
                var message =
                    "An exception occurred: ${e.message} on worker id ${workerParams.id}"
                // notify log
                val logEntry =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                logEntry?.end(BaseSyncLog.Result.FAIL, message)

                if (message.length > 1000) {
                    message = message.substring(0, 1000)
                }

                return@coroutineScope Result.success(createData(message))

            }
        }
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            // Each created worker gets a new AttachmentRepository wrapping db.attachmentDao(),
            // while the client instance is shared.
            return AttachmentStreamWorker(context, workerParams, AttachmentRepository(db.attachmentDao()), client)
        }
    }
}
