/*
 * Holds one part line of a work order: part, stock and location identifiers, location text and
 * three quantities, with JSON keys set per property. The planned quantity may be null, while the
 * consumed, delta and stock quantities start at 0.0 and cannot be null, which is why the JSON
 * adapter rejects null for those three.
 */
package fiix.storage.workorder

import android.provider.BaseColumns

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import fiix.storage.BaseEntity

@JsonClass(
    generateAdapter = true,
)
class FiixWorkorderPart : BaseEntity(), BaseColumns {
    @Json(
        name = "workOrderId",
    )
    var workorderId: String? = null

    @Json(
        name = "assetId",
    )
    var assetId: String? = null

    @Json(
        name = "stockId",
    )
    var stockId: String? = null

    @Json(
        name = "partId",
    )
    var partId: String? = null

    @Json(
        name = "plannedQuantity",
    )
    var plannedQuantity: Double? = null

    @Json(
        name = "consumedQuantity",
    )
    var consumedQuantity: Double = 0.0

    @Json(
        name = "deltaQuantity",
    )
    var deltaQuantity: Double = 0.0

    @Json(
        name = "stockQuantity",
    )
    var stockQuantity: Double = 0.0

    @Json(
        name = "partCode",
    )
    var code: String? = null

    @Json(
        name = "partName",
    )
    var name: String? = null

    /**
     * No JSON name is set, so the key is the property name itself.
     */
    var barcode: String? = null

    @Json(
        name = "locationId",
    )
    var locationId: String? = null

    @Json(
        name = "location",
    )
    var location: String? = null

    @Json(
        name = "aisle",
    )
    var aisle: String? = null

    @Json(
        name = "row",
    )
    var row: String? = null

    @Json(
        name = "bin",
    )
    var bin: String? = null

    var imageUrl: String? = null
}
