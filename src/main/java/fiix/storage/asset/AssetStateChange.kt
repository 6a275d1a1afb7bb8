/*
 * Holds one change of an asset's status as a JSON record: the asset, the new status, who made the
 * change and when, the reason and notes, the linked work order and the production time affected.
 */
package fiix.storage.asset

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.asset.dao.AssetStatus

/**
 * Every property is nullable and defaults to null, so the generated AssetStateChangeJsonAdapter
 * can build an instance from JSON holding any subset of these keys.
 */
@JsonClass(generateAdapter = true)
data class AssetStateChange(
    @Json(name = "assetId")
    var assetId: String? = null,
    @Json(name = "changeNotes")
    var changeNotes: String? = null,
    @Json(name = "changeReasonId")
    var changeReasonId: String? = null,
    @Json(name = "changeTimestamp")
    var changeTimestamp: Long? = null,
    @Json(name = "changedByUserId")
    var changedByUserId: String? = null,
    @Json(name = "changedState")
    var changedState: AssetStatus? = null,
    @Json(name = "productionTimeAffected")
    var productionTimeAffected: Long? = null,
    @Json(name = "workOrderId")
    var workOrderId: String? = null,
)
