/*
 * Translates attachment kinds between the network enum and the database AttachmentType enum in
 * both directions, pairing constants with identical names so that a listed value survives a round
 * trip unchanged.
 */
package fiix.tech.network.model.dto.types

import app.attachment.db.AttachmentType

/**
 * All eleven DTO constants are listed, so the else branch is reached only by null, which maps to
 * null, while for example LINK becomes AttachmentType.LINK.
 */
fun AttachmentTypeDto?.toAttachmentType(): AttachmentType? = when (this) {
    AttachmentTypeDto.IMAGE -> AttachmentType.IMAGE
    AttachmentTypeDto.DEFAULT_IMAGE -> AttachmentType.DEFAULT_IMAGE
    AttachmentTypeDto.DIAGRAM -> AttachmentType.DIAGRAM
    AttachmentTypeDto.LOGO -> AttachmentType.LOGO
    AttachmentTypeDto.DOCUMENT -> AttachmentType.DOCUMENT
    AttachmentTypeDto.LINK -> AttachmentType.LINK
    AttachmentTypeDto.NOTE -> AttachmentType.NOTE
    AttachmentTypeDto.MAP -> AttachmentType.MAP
    AttachmentTypeDto.DEFAULT_MAP -> AttachmentType.DEFAULT_MAP
    AttachmentTypeDto.BARCODE_SCAN -> AttachmentType.BARCODE_SCAN
    AttachmentTypeDto.ESIGNATURE -> AttachmentType.ESIGNATURE
    else -> null
}

/**
 * Null, or any AttachmentType constant outside the eleven listed, returns null until a branch is
 * added here.
 */
fun AttachmentType?.toAttachmentTypeDto(): AttachmentTypeDto? = when (this) {
    AttachmentType.IMAGE -> AttachmentTypeDto.IMAGE
    AttachmentType.DEFAULT_IMAGE -> AttachmentTypeDto.DEFAULT_IMAGE
    AttachmentType.DIAGRAM -> AttachmentTypeDto.DIAGRAM
    AttachmentType.LOGO -> AttachmentTypeDto.LOGO
    AttachmentType.DOCUMENT -> AttachmentTypeDto.DOCUMENT
    AttachmentType.LINK -> AttachmentTypeDto.LINK
    AttachmentType.NOTE -> AttachmentTypeDto.NOTE
    AttachmentType.MAP -> AttachmentTypeDto.MAP
    AttachmentType.DEFAULT_MAP -> AttachmentTypeDto.DEFAULT_MAP
    AttachmentType.BARCODE_SCAN -> AttachmentTypeDto.BARCODE_SCAN
    AttachmentType.ESIGNATURE -> AttachmentTypeDto.ESIGNATURE
    else -> null
}
