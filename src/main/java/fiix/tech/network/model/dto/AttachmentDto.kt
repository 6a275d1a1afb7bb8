/*
 * Holds one attachment record as Moshi reads it from JSON, with each property bound to its wire
 * key by @Json and adapter generation requested by @JsonClass. Every property has a default, so a
 * missing key falls back to null, false or 0L. The paired adapter decides when those defaults
 * apply.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.tech.network.model.dto.types.AttachmentHolderTypeDto
import fiix.tech.network.model.dto.types.AttachmentParentTypeDto
import fiix.tech.network.model.dto.types.AttachmentTypeDto

@JsonClass(generateAdapter = true)
data class AttachmentDto(
    @Json(name = "id") val remoteId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "parentId") val parentId: String? = null,
    @Json(name = "parentType") val parentType: AttachmentParentTypeDto? = null,
    @Json(name = "holderType") val holderType: AttachmentHolderTypeDto? = null,
    @Json(name = "type") val type: AttachmentTypeDto? = null,
    @Json(name = "contentType") val contentType: String? = null,
    @Json(name = "size") val size: Long? = 0L,
    @Json(name = "secured") val secured: Boolean = false,
    @Json(name = "retrievalUri") val retrievalUri: String? = null,
    @Json(name = "timestamp") val timestamp: Long? = 0L,
    @Json(name = "updated") val updated: Long? = 0L,
)
