/*
 * Describes one part record on a work order, read from and written to JSON through a
 * Moshi-generated adapter that maps wire keys such as partCode, partName and id onto the
 * differently named properties here.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key absent from the JSON falls back to its default: strings and plannedQuantity become null,
 * the other quantities 0.0, remoteId an empty string, and the BaseDto sync fields zero.
 */
@JsonClass(generateAdapter = true)
data class WorkOrderPartDto(
    @Json(name = "workOrderId") val workorderId: String? = null,
    @Json(name = "assetId") val assetId: String? = null,
    @Json(name = "stockId") val stockId: String? = null,
    @Json(name = "partId") val partId: String? = null,
    @Json(name = "plannedQuantity") val plannedQuantity: Double? = null,
    @Json(name = "consumedQuantity") val consumedQuantity: Double  = 0.0,
    @Json(name = "deltaQuantity") val deltaQuantity: Double = 0.0,
    @Json(name = "stockQuantity") val stockQuantity: Double  = 0.0,
    @Json(name = "partCode") val code: String? = null,
    @Json(name = "partName") val name: String? = null,
    @Json(name = "locationId") val locationId: String? = null,
    @Json(name = "location") val location: String? = null,
    @Json(name = "aisle") val aisle: String? = null,
    @Json(name = "row") val row: String? = null,
    @Json(name = "bin") val bin: String? = null,
    @Json(name = "updated") override val syncUpdated: Long = 0,
    @Json(name = "id") override val remoteId: String = "",
    @Json(name = "ordinal") override val viewOrdinal: Long = 0
) :  BaseDto
