/*
 * Describes one business linked to a work order, with an optional asset and a partner type, and
 * stores it as a JSON-mapped entity.
 */
package fiix.storage.workorder

import android.provider.BaseColumns

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import fiix.storage.BaseEntity

import app.workorder5.PartnerType

/**
 * The Json names differ from some property names, such as workOrderId for workorderId.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FiixWorkOrderBusiness(
    @Json(name = "workOrderId") val workorderId: String,
    @Json(name = "assetId") val assetId: String?,
    @Json(name = "relationshipType") val relationshipType: PartnerType,
    @Json(name = "businessId") val businessId: String
) : BaseEntity(), BaseColumns
