/*
 * Carries a work order's business link from the network; updated defaults to 0 and every other
 * property to null, so any key may be missing from the JSON.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import fiix.tech.network.model.dto.types.BusinessRelationshipTypeDto

@JsonClass(generateAdapter = true)
data class WorkOrderBusinessDto(
    @Json(name = "relationshipType")
    val relationshipType: BusinessRelationshipTypeDto?=null,
    @Json(name = "updated")
    val updated: Long = 0L,
    @Json(name = "id")
    val remoteId: String? = null,
    @Json(name = "assetId")
    val assetId: String? = null,
    @Json(name = "businessId")
    val businessId: String? = null,
    @Json(name = "workOrderId")
    val workOrderId: String? = null
)
