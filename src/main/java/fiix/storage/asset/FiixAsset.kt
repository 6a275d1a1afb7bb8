/*
 * Describes a maintenance asset for storage and Moshi JSON: identity, location, parent, category,
 * barcode and scan details, coordinates, meters, current status and counts. Most properties are
 * nullable with a null default, and @Json renames several keys away from their property names. It
 * serves as a BaseEntity, uses BaseColumns for its column names, and is Labeled by its name.
 */
package fiix.storage.asset

import android.provider.BaseColumns
import com.google.zxing.BarcodeFormat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity
import fiix.storage.Labeled
import fiix.storage.asset.model.network.Meter
import app.asset.dao.AssetStatus
import app.asset.dao.AssetType

@JsonClass(generateAdapter = true)
class FiixAsset: BaseEntity(), BaseColumns, Labeled {
    @Json(name = "type")
    var assetType: AssetType? = null
    @Json(name = "serialNumber")
    var serialNumber: String? = null
    @Json(name = "scanCode")
    var scancode: String? = null
    @Json(name = "parentName")
    var parentName: String? = null
    @Json(name = "location")
    var location: String? = null
    /**
     * Defaults to an empty list when the key is absent, but a JSON null still stores null, so
     * readers must handle both.
     */
    @Json(name = "meters")
    var meters: List<Meter>? = emptyList()
    @Json(name = "barcode")
    var barcode: String? = null
    @Json(name = "name")
    var name: String? = null
    @Json(name = "categoryId")
    var categoryId: String? = null
    @Json(name = "barcodeUrl")
    var barcodeUrl: String? = null
    /**
     * The JSON key is avatarUrl, not imageUrl, so payloads must use that name.
     */
    @Json(name = "avatarUrl")
    var imageUrl: String? = null
    @Json(name = "siteId")
    var siteId: String? = null
    @Json(name = "description")
    var description: String? = null
    @Json(name = "geohash")
    var geohash: String? = null
    var stateCode: Int = 0
    @Json(name = "state")
    var state: AssetStatus = AssetStatus.ONLINE
    @Json(name = "stateTimestamp")
    var stateTimestamp: Long? = null
    @Json(name = "model")
    var model: String? = null
    @Json(name = "make")
    var make: String? = null
    @Json(name = "parentCode")
    var parentCode: String? = null
    @Json(name = "parentId")
    var parentId: String? = null
    @Json(name = "code")
    var code: String? = null
    @Json(name = "categoryLabel")
    var categoryLabel: String? = null
    @Json(name = "stateReasonLabel")
    var stateReasonLabel: String? = null
    /**
     * The key "unspscCode" differs in spelling from the property unspcCode; renaming the property
     * does not change the key.
     */
    @Json(name = "unspscCode")
    var unspcCode: String? = null
    @Json(name = "inventoryCode")
    var inventoryCode: String? = null
    @Json(name = "latitude")
    var latitude: Double? = null
    @Json(name = "longitude")
    var longitude: Double? = null
    @Json(name = "stateReasonId")
    var stateReasonId: String? = null
    @Json(name = "barcodeFormat")
    var barcodeFormat: BarcodeFormat? = null

    var subAssetCount: Int = 0

    /**
     * Number of open work orders on the asset, kept in ast_wo_count.
     */
    @Json(name = "workorderCount")
    var workorderCount: Int = 0

    /**
     * The label is the asset's name.
     */
    override fun getLabel(): String? {
        return name
    }
}
