/*
 * Converts between the network attachment holder enum and the database ParentType enum in both
 * directions, pairing each constant with the one of the same name.
 */
package fiix.tech.network.model.dto.types

import app.attachment.db.ParentType

/**
 * Null input, or any holder value not listed here, gives null, so callers must handle a missing
 * parent type.
 */
fun AttachmentHolderTypeDto?.toAttachmentHolderType(): ParentType? =
    when (this) {
        AttachmentHolderTypeDto.EQUIPMENT -> ParentType.EQUIPMENT
        AttachmentHolderTypeDto.LOCATION -> ParentType.LOCATION
        AttachmentHolderTypeDto.TOOL -> ParentType.TOOL
        AttachmentHolderTypeDto.WORKORDER -> ParentType.WORKORDER
        AttachmentHolderTypeDto.PART -> ParentType.PART
        else -> null
    }

/**
 * Null gives null, and each listed value maps back to its counterpart, so it survives a round
 * trip.
 */
fun ParentType?.toAttachmentHolderTypeDto(): AttachmentHolderTypeDto? =
    when (this) {
        ParentType.EQUIPMENT -> AttachmentHolderTypeDto.EQUIPMENT
        ParentType.LOCATION -> AttachmentHolderTypeDto.LOCATION
        ParentType.TOOL -> AttachmentHolderTypeDto.TOOL
        ParentType.WORKORDER -> AttachmentHolderTypeDto.WORKORDER
        ParentType.PART -> AttachmentHolderTypeDto.PART
        else -> null
    }
