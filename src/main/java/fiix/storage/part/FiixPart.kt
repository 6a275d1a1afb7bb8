/*
 * Holds one part record: nullable text fields, a price that defaults to 0.0 and a part type that
 * defaults to PartType.PART, on top of BaseEntity. Because generateAdapter is set, Moshi looks up
 * FiixPartJsonAdapter by name for this class.
 */
package fiix.storage.part

import app.part.dao.PartType

import android.provider.BaseColumns

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import fiix.storage.BaseEntity

@JsonClass(generateAdapter = true)
class FiixPart : BaseEntity(), BaseColumns {

    @Json(name = "siteId")
    var siteId: String? = null

    @Json(name = "code")
    var code: String? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "categoryLabel")
    var categoryLabel: String? = null

    @Json(name = "serialNumber")
    var serialNumber: String? = null

    @Json(name = "parentId")
    var parentId: String? = null

    @Json(name = "parentCode")
    var parentCode: String? = null

    @Json(name = "parentName")
    var parentName: String? = null

    @Json(name = "lastPrice")
    var lastPrice: Double = 0.00

    @Json(name = "barcode")
    var barcode: String? = null

    @Json(name = "barcodeUrl")
    var barcodeUrl: String? = null

    /**
     * The property is spelled scancode while the JSON key is scanCode, and the adapter maps one to
     * the other.
     */
    @Json(name = "scanCode")
    var scancode: String? = null

    @Json(name = "inventoryCode")
    var inventoryCode: String? = null

    @Json(name = "unspscCode")
    var unspscCode: String? = null

    @Json(name = "imageUrl")
    var imageUrl: String? = null

    @Json(name = "make")
    var make: String? = null

    @Json(name = "model")
    var model: String? = null

    /**
     * This field has no Json annotation, yet the adapter still reads and writes it under the key
     * partType.
     */
    var partType: PartType = PartType.PART
}
