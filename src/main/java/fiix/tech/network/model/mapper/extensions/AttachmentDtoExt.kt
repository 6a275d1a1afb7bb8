/*
 * Extension shortcuts over AttachmentDtoMapper built with no arguments. The list form creates one
 * mapper for the whole list and copies the mapped result with toList.
 */
package fiix.tech.network.model.mapper.extensions

import fiix.storage.attachment.FiixAttachment
import fiix.tech.network.model.dto.AttachmentDto
import fiix.tech.network.model.mapper.AttachmentDtoMapper

fun AttachmentDto.mapToAttachment(): FiixAttachment = AttachmentDtoMapper().map(this)
fun List<AttachmentDto>.mapToAttachmentList(): List<FiixAttachment> = AttachmentDtoMapper().let { mapper -> map { mapper.map(it) }.toList() }
