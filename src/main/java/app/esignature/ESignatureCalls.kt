package app.esignature

import android.net.Uri
import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.ui.toAttachment
import fiix.storage.attachment.FiixAttachment
import app.databinding2.DrawingButtonBinding
import app.storage.convert.SyncState
import app.workorder5.WorkOrderRepository
import fiix.views.DrawingView

/** The signature screen's canvas: the drawing view of its layout. */
val DrawingButtonBinding.eSignatureCanvas: DrawingView
    get() = drawingView

/**
 * Records on the work order that the user signed it now, under the given name, and marks the work
 * order changed so its next sync sends the signature's signer.
 */
fun WorkOrderRepository.markSyncedTimeRepo(wrId: String, email: String?, displayName: String?) {
    val workOrder = findByRemoteId(wrId) ?: return
    workOrder.signedOnDate = System.currentTimeMillis()
    workOrder.signedByUserName = displayName ?: email
    if (workOrder.syncState != SyncState.CREATED) workOrder.syncState = SyncState.MODIFIED
    saveOrUpdate(workOrder)
}

/** Makes the attachment record of a file the user made for an owner (the signature of a work order). */
object UriTenantExtractor {
    fun toAttachment(
        attachmentUri: Uri,
        ownerId: String,
        ownerType: OwnerType,
        attachmentType: AttachmentType,
    ): FiixAttachment = attachmentUri.toAttachment(ownerId, ownerType, attachmentType)
}
