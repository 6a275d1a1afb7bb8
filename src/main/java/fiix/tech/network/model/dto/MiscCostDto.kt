/*
 * Holds a cost record tied to a work order and a cost type, as Moshi maps it from JSON. Actual and
 * estimated quantity, unit cost and total cost are kept as separate nullable values.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key id maps to remoteId and updated maps to syncUpdated; an absent updated key gives 0,
 * not null.
 */
@JsonClass(generateAdapter = true)
data class MiscCostDto(
    @Json(name = "id") val remoteId: String? = null,
    @Json(name = "workOrderId") val workOrderId: String? = null,
    @Json(name = "costTypeId") val costTypeId: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "actualQuantity") val actualQuantity: Double? = null,
    @Json(name = "actualUnitCost") val actualUnitCost: Double? = null,
    @Json(name = "actualTotalCost") val actualTotalCost: Double? = null,
    @Json(name = "estimatedQuantity") val estimatedQuantity: Double? = null,
    @Json(name = "estimatedUnitCost") val estimatedUnitCost: Double? = null,
    @Json(name = "estimatedTotalCost") val estimatedTotalCost: Double? = null,
    @Json(name = "updated") val syncUpdated: Long? = 0
)
