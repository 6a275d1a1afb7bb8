/*
 * Maps the attachment parent enum used on the network to the database OwnerType and back, each
 * constant to its namesake.
 */
package fiix.tech.network.model.dto.types

import app.attachment.db.OwnerType

/**
 * All four constants are listed, so the else branch catches only null, which gives null.
 */
fun AttachmentParentTypeDto?.toAttachmentParentType(): OwnerType? =
    when (this) {
        AttachmentParentTypeDto.ORPHAN -> OwnerType.ORPHAN
        AttachmentParentTypeDto.ASSET -> OwnerType.ASSET
        AttachmentParentTypeDto.WORK_ORDER -> OwnerType.WORK_ORDER
        AttachmentParentTypeDto.PART -> OwnerType.PART
        else -> null
    }

/**
 * Null, or any OwnerType without a counterpart, gives null.
 */
fun OwnerType?.toAttachmentParentTypeDto(): AttachmentParentTypeDto? =
    when (this) {
        OwnerType.ORPHAN -> AttachmentParentTypeDto.ORPHAN
        OwnerType.ASSET -> AttachmentParentTypeDto.ASSET
        OwnerType.WORK_ORDER -> AttachmentParentTypeDto.WORK_ORDER
        OwnerType.PART -> AttachmentParentTypeDto.PART
        else -> null
    }
