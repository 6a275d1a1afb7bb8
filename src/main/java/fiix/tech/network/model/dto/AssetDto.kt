/*
 * Holds one asset as it arrives in JSON. Moshi's generated adapter maps each JSON key named in
 * @Json to a constructor parameter, and some Kotlin names differ from the key: avatarUrl becomes
 * imageUrl, scanCode becomes scancode, unspscCode becomes unspcCode, and id, updated and ordinal
 * become the BaseDto properties remoteId, syncUpdated and viewOrdinal. When a key is missing from
 * the JSON, its constructor default applies.
 */
package fiix.tech.network.model.dto

import com.google.zxing.BarcodeFormat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.tech.network.model.dto.types.AssetStateDto
import fiix.tech.network.model.dto.types.AssetTypeDto

/**
 * Most fields are nullable, so an explicit JSON null is kept as null. The fields state, updated,
 * id and ordinal are non-null, so with Moshi codegen a JSON null for any of them fails parsing. If
 * the state key is absent, state is ONLINE. If meters is absent, it is an empty list, but meters
 * can still be null.
 */
@JsonClass(generateAdapter = true)
data class AssetDto(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "location")
    val location: String? = null,
    @Json(name = "avatarUrl")
    val imageUrl: String? = null,
    @Json(name = "siteId")
    val siteId: String? = null,
    @Json(name = "categoryId")
    val categoryId: String? = null,
    @Json(name = "categoryLabel")
    val categoryLabel: String? = null,
    @Json(name = "state")
    val state: AssetStateDto = AssetStateDto.ONLINE,
    @Json(name = "stateTimestamp")
    val stateTimestamp: Long? = null,
    @Json(name = "stateReasonId")
    val stateReasonId: String? = null,
    @Json(name = "stateReasonLabel")
    val stateReasonLabel: String? = null,
    @Json(name = "make")
    val make: String? = null,
    @Json(name = "model")
    val model: String? = null,
    @Json(name = "serialNumber")
    val serialNumber: String? = null,
    @Json(name = "parentId")
    val parentId: String? = null,
    @Json(name = "parentCode")
    val parentCode: String? = null,
    @Json(name = "parentName")
    val parentName: String? = null,
    @Json(name = "geohash")
    val geohash: String? = null,
    @Json(name = "latitude")
    val latitude: Double? = null,
    @Json(name = "longitude")
    val longitude: Double? = null,
    @Json(name = "barcode")
    val barcode: String? = null,
    @Json(name = "barcodeFormat")
    val barcodeFormat: BarcodeFormat? = null,
    @Json(name = "barcodeUrl")
    val barcodeUrl: String? = null,
    @Json(name = "scanCode")
    val scancode: String? = null,
    @Json(name = "inventoryCode")
    val inventoryCode: String? = null,
    @Json(name = "unspscCode")
    val unspcCode: String? = null,
    @Json(name = "type")
    val assetType: AssetTypeDto? = null,
    @Json(name = "meters")
    val meters: List<MeterDto>? = emptyList(),
    @Json(name = "updated")
    override val syncUpdated: Long = 0,
    @Json(name = "id")
    override val remoteId: String = "",
    @Json(name = "ordinal")
    override val viewOrdinal: Long = 0
) : BaseDto
