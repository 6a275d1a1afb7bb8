/*
 * Builds a local FiixAttachment from an AttachmentDto, substituting defaults for absent values.
 * Null text becomes an empty string, a null size or time becomes 0L, and IMAGE is used when the
 * type converts to null. Parent and holder types are converted with no fallback, and the sync
 * state comes from the constructor, SYNCED by default.
 */
package fiix.tech.network.model.mapper

import app.attachment.db.AttachmentType
import app.storage.convert.SyncState
import fiix.storage.attachment.FiixAttachment
import fiix.tech.network.model.dto.AttachmentDto
import fiix.tech.network.model.dto.types.toAttachmentHolderType
import fiix.tech.network.model.dto.types.toAttachmentParentType
import fiix.tech.network.model.dto.types.toAttachmentType

class AttachmentDtoMapper(
    private val defaultSyncState: SyncState = SyncState.SYNCED,
) : Mapper<AttachmentDto, FiixAttachment> {
    override fun map(input: AttachmentDto): FiixAttachment {
        return FiixAttachment().also { attachment ->
            attachment.name = input.name ?: ""
            attachment.parentId = input.parentId ?: ""
            attachment.parentType = input.parentType.toAttachmentParentType()
            attachment.holderType = input.holderType.toAttachmentHolderType()
            // Whenever toAttachmentType() returns null, the attachment is stored as IMAGE.
            attachment.type = input.type.toAttachmentType() ?: AttachmentType.IMAGE
            attachment.contentType = input.contentType ?: ""
            attachment.size = input.size ?: 0L
            attachment.isSecured = input.secured
            attachment.retrievalUri = input.retrievalUri ?: ""
            attachment.timestamp = input.timestamp ?: 0L
            // The DTO's updated field feeds syncUpdated, and a null becomes 0L.
            attachment.syncUpdated = input.updated ?: 0L
            attachment.syncState = defaultSyncState
            attachment.remoteId = input.remoteId ?: ""
        }
    }
}
