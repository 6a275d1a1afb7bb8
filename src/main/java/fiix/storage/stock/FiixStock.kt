/*
 * Holds one stock record (a part's quantities, units, storage location and coordinates) as a
 * mutable entity that Moshi reads and writes through FiixStockJsonAdapter. Its JSON keys are the
 * @Json names, or the property names where none is given.
 */
package fiix.storage.stock

import android.provider.BaseColumns
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

/**
 * generateAdapter = true makes Moshi use the dedicated FiixStockJsonAdapter for this type instead
 * of reflection.
 */
@JsonClass(generateAdapter = true)
class FiixStock : BaseEntity(), BaseColumns {
    var make: String? = null
    var model: String? = null
    var lastPrice: Double = 0.0
    /**
     * FiixStockJsonAdapter neither reads nor writes imageUrl, so it only holds what the app sets
     * at runtime.
     */
    @Transient
    var imageUrl: String? = null
    @Json(name = "partName")
    var partLabel: String? = null
    @Json(name = "partCode")
    var partCode: String? = null
    @Json(name = "scanCode")
    var scancode: String? = null
    @Json(name = "quantityOnHand")
    var quantityOnHand: Double = 0.0
    @Json(name = "transientQoH")
    var transientQoH: Double? = null
    @Json(name = "quantityMinimum")
    var quantityMinimum: Double = 0.0
    @Json(name = "quantityUnitsSymbol")
    var quantityUnitsSymbol: String? = null
    @Json(name = "quantityUnitsId")
    var quantityUnitsId: String? = null
    @Json(name = "locationName")
    var locationLabel: String? = null
    /** The stock location's name (the JSON's locationName), as the stock and count screens read it. */
    val locationName: String? get() = locationLabel
    @Json(name = "locationCode")
    var locationCode: String? = null
    @Json(name = "aisle")
    var aisle: String? = null
    @Json(name = "row")
    var row: String? = null
    @Json(name = "bin")
    var bin: String? = null
    @Json(name = "geohash")
    var geohash: String? = null
    @Json(name = "latitude")
    var latitude: Double? = null
    @Json(name = "longitude")
    var longitude: Double? = null
    var hasMultipleFacilities: Boolean = false
    var inventoryCode: String? = null
    var description: String? = null
    var barcodeUrl: String? = null
    var barcode: String? = null
    @Json(name = "siteId")
    var siteId: String = ""
    @Json(name = "partId")
    var partId: String = ""
    @Json(name = "locationId")
    var locationId: String = ""
}
