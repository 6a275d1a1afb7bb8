/*
 * Holds a work order's asset link as read from JSON, with a Moshi-generated adapter; every
 * property has a default, so any field may be absent.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkOrderAssetDto(

    @Json(name = "assetLabel") val name: String? = null,
    @Json(name = "assetId") val assetId: String? = null,

    @Json(name = "workOrderId") val workorderId: String? = null,
    @Json(name = "updated") override val syncUpdated: Long = 0,
    @Json(name = "id") override val remoteId: String = "",
    @Json(name = "ordinal") override val viewOrdinal: Long = 0,
) : BaseDto
