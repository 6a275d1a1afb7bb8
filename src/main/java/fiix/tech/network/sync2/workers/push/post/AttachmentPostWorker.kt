/*
 * Uploads attachments created on the device and records the server's copy of each one locally.
 * Under a process-wide mutex, doWork lists CREATED attachments, loads the work orders they belong
 * to, and handles each attachment in turn. E-signatures go through uploadESignature; other files
 * go through uploadFile unless their work order is a draft. updateRecord copies the server result
 * onto the local row before it is saved. Part attachments also lower the part sync timestamp and
 * post a PartsSyncEvent. Upload sizes and durations are gathered into FileDetails and sent to
 * SyncLogSingleton as extra sync data.
 */
package fiix.tech.network.sync2.workers.push.post

import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.attachment.db.AttachmentRepository
import app.attachment.db.AttachmentType
import app.attachment.db.ParentType
import app.storage.convert.SyncState
import app.part.dao.PartRepository
import app.ui.FileBytesReader
import app.ui.MultipartFileBuilder
import app.workorder5.WorkOrderRepository
import fiix.ext.MoshiHolder
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.attachment.FiixAttachment
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.FileUploadResource
import fiix.tech.network.model.inResult
import fiix.tech.network.sync2.NetworkConnectionManager
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import org.greenrobot.eventbus.EventBus
import sync.events.PartsSyncEvent

/**
 * Top-level and shared by every AttachmentPostWorker in the process, so two runs never read and
 * upload the same CREATED attachments at the same time.
 */
val attachmentPostMutex = Mutex()

class AttachmentPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderRepository: WorkOrderRepository,
    private val attachmentRepository: AttachmentRepository,
    private val partRepository: PartRepository,
    private val imageClient: FiixClient,
    private val fiixPrefs: TenantSettingsStore
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        attachmentPostMutex.withLock {
            // Read inside the lock, so a run waiting on the mutex sees the states left by the run
            // before it.
            val attachmentList = attachmentRepository.listByState(SyncState.CREATED)
            Logger.logger.info("doWork: found ${attachmentList.size} attachments")
            // Work orders are fetched by the attachments' parent ids and later matched on remoteId
            // to decide whether an upload waits for a draft.
            val workOrders: List<FiixWorkorder> =
                workOrderRepository.findByRefs(attachmentList.map { a -> a.parentId })

            return try {
                val log = OperationLog(workerParams.id.toString())
                log.start(System.currentTimeMillis())
                SyncLogSingleton.instance.operationLogMap[log.id] = log
                val fileUploadDetails =
                    arrayListOf<FileDetails>()

                attachmentList.forEach {
                    var duration: Long? = null
                    // An e-signature is skipped without an error when there is no content uri or
                    // the bytes cannot be read. The attachment is still saved, unchanged, below.
                    if (it.type == AttachmentType.ESIGNATURE) {
                        it.systemContentUri?.let { uri ->
                            FileBytesReader.readBytes(context, uri)?.let { data ->
                                val signatureResult = imageClient.uploadESignature(it, data)
                                // The retry or failure Result built in onFailure ends the whole
                                // run, leaving the attachment in CREATED.
                                signatureResult.fold(onSuccess = { _ ->
                                    val uploadResult = signatureResult.inResult().data?.getOrNull()
                                    updateRecord(it, uploadResult)
                                }, onFailure = { e ->
                                    Logger.logger.debug("Error uploading e-signature : $e")
                                    return if (!isRunAttemptExceedLimit())
                                        Result.retry()
                                    else
                                        Result.failure()
                                })
                            }
                        }
                    } else {
                        // don't upload the attachment while its work order is still a draft
                        val workOrder = workOrders.find { wo -> wo.remoteId == it.parentId }
                        // A missing work order gives a null syncState, which is not DRAFT, so the
                        // file is uploaded.
                        if (workOrder?.syncState != SyncState.DRAFT) {
                            try {
                                val mimeType = MultipartFileBuilder.multipartFileBuilder(it,context, "file")
                                // Timing starts after the multipart body is built, so the duration
                                // covers only the uploadFile call.
                                val prepare = System.currentTimeMillis()

                                val result = imageClient.uploadFile(
                                    mimeType,
                                    FileUploadResource(it.parentId, it.holderType)
                                )
                                // A null result or null data returns from doWork with retry, or
                                // with failure once the attempts are used up. This attachment and
                                // every later one stay in CREATED.
                                val uploadResult: FiixAttachment = result?.data ?: return if (!isRunAttemptExceedLimit())
                                        Result.retry()
                                    else
                                        Result.failure()

                                duration = System.currentTimeMillis() - prepare
                                updateRecord(it, uploadResult)
                            } catch (h: HughException) {
                                // HughException is passed on to the outer handlers. Other
                                // exceptions are only logged, and the loop moves on to the next
                                // attachment.
                                throw h
                            } catch (e: Exception) {
                                Logger.logger.info("Exception occurred in image upload")
                                Logger.logger.error(e)
                                attachmentRepository.countIds(it.remoteId)
                            }
                        }
                    }
                    // Saved for every attachment, uploaded or not, so the fields set by
                    // updateRecord are persisted as soon as each attachment is handled.
                    attachmentRepository.update(it)

                    // duration stays null for e-signatures, drafts and failed uploads, so only
                    // completed file uploads are recorded.
                    duration?.apply {
                        // If this was a file upload, record the file details and duration for additional sync data
                        val size = Formatter.formatShortFileSize(context, it.size)
                        fileUploadDetails.add(FileDetails(size, this))
                    }
                    // Runs for every part attachment, whether or not its upload happened.
                    if (it.holderType == ParentType.PART) {
                        // Lower next_sync_timestamp_parts to this part's sync timestamp if needed,
                        // then notify part sync listeners
                        updatePartsSyncSettings(it)
                        attachmentRepository.countIds(it.remoteId)
                        EventBus.getDefault().post(PartsSyncEvent(true))
                    }
                }
                // file_count is the number of CREATED attachments found, not the number of
                // uploads. With five found and two uploaded, file_count is 5 and file_details
                // holds two entries.
                if (fileUploadDetails.isNotEmpty()) {
                    SyncLogSingleton.instance.addAdditionalSyncData(
                        "file_info" to getAdditionalInfoBundle(attachmentList.size, fileUploadDetails)
                    )
                }
                // Stores the same log again under the key it got at the start, then ends it PASS
                // through the map, since workerParams.id.toString() equals log.id.
                SyncLogSingleton.instance.operationLogMap[log.id] = log
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.PASS,
                    "Worker id ${workerParams.id}  has completed"
                )
                Result.success()
            } catch (h: HughException) {
                if (h.networkError == NetworkError.UNAUTHORIZED) {
                    // Cancel task without retry when the network error is unauthorized.
                    val message =
                        "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${h.message}"
                    Logger.logger.warning(message)
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                        BaseSyncLog.Result.FAIL,
                        message
                    )
                    Result.failure()
                } else {
                    // Other HughExceptions end as success with the code in the output data, so
                    // WorkManager does not retry them.
                    Logger.logger.warning("authenticateOrFail: HughException ${h.networkError.code} : ${h.message}")
                    val original = "A ${h.networkError.code} error occurred: ${h.compactError}"
                    Result.success(createData(original, h.networkError.code))
                }
            } catch (e: Exception) {
                // The FAIL log gets the full text; only the output data is cut to 1000 characters.
                var error = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL,
                    error
                )
                if (error.length > 1000)
                    error = error.substring(0, 1000)
                Result.success(createData(error))
            }
        }
    }


    // Moshi's adapter for Any serialises each element by its runtime class, so each FileDetails
    // becomes an object with size and uploadTime. An empty list gives an empty string instead of
    // JSON. request_time is the moment the bundle is built, in milliseconds.
    private fun getAdditionalInfoBundle(
        attachmentSize: Int,
        fileDetailsList: List<FileDetails>
    ): Bundle {
        return Bundle().apply {
            putInt("file_count", attachmentSize)
            putString("file_connection_type", NetworkConnectionManager.getConnectionType(context))
            val detailsJson = if (fileDetailsList.isEmpty()) "" else MoshiHolder.getMoshi().adapter(Any::class.java).toJson(
                fileDetailsList
            )
            putString("file_details", detailsJson)
            putLong("request_time", System.currentTimeMillis())
        }
    }

    // Keeps next_sync_timestamp_parts at the smallest syncUpdated seen. With 1000 stored, a part
    // at 800 sets 800, while a part at 1200 leaves 1000. The part is looked up by the attachment's
    // parentId.
    private fun updatePartsSyncSettings(it: FiixAttachment) {
        val syncUpdated = partRepository.findByRemoteId(it.parentId).syncUpdated
        if (syncUpdated < fiixPrefs.getLongSetting("next_sync_timestamp_parts")) {
            fiixPrefs.putLongSetting("next_sync_timestamp_parts", syncUpdated)
        }
    }

    /**
     * Copies the values of the upload result onto the local attachment and marks it as synced
     * when a result is present.
     */
    private fun updateRecord(attachment: FiixAttachment, uploadResult: FiixAttachment?) {
        attachment.remoteId = uploadResult?.remoteId ?: attachment.remoteId
        attachment.contentType = uploadResult?.contentType ?: attachment.contentType
        attachment.size = uploadResult?.size ?: attachment.size
        // isSecured is the one field that falls back to false, not to the local value, when the
        // result or its flag is null.
        attachment.isSecured = uploadResult?.isSecured ?: false
        attachment.retrievalUri = uploadResult?.retrievalUri ?: attachment.retrievalUri
        attachment.timestamp = uploadResult?.timestamp ?: attachment.timestamp
        // syncUpdated is reset to 0 even when no result came back.
        attachment.syncUpdated = 0L
        attachment.syncState =
            if (uploadResult != null) SyncState.SYNCED else attachment.syncState

    }

    /**
     * DI for this worker
     */
    class Factory(
        private val db: FiixDatabase,
        private val imageClient: FiixClient,
        private val fiixPrefs: TenantSettingsStore
    ) :
        ChildCustomWorkerFactory {

        /**
         * Only the attachment repository comes from DaoProviders with the context. The other
         * repositories are built from the database DAOs for each new worker.
         */
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            val workOrderRepository = WorkOrderRepository(db.workOrderDao())
            val attachmentRepository = DaoProviders.provideAttachmentRepository(context)
            val partRepository = PartRepository(db.partDao())

            return AttachmentPostWorker(
                context,
                workerParams,
                workOrderRepository,
                attachmentRepository,
                partRepository,
                imageClient,
                fiixPrefs
            )
        }
    }

}
