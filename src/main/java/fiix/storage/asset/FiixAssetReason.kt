/*
 * Holds a reason record made of nullable coreId and name strings, plus an AssetStatus read from
 * the JSON key statusChangeType, which starts as ONLINE.
 */
package fiix.storage.asset

import android.provider.BaseColumns
import app.asset.dao.AssetStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@JsonClass(generateAdapter = true)
class FiixAssetReason : BaseEntity(), BaseColumns {
    @Json(name = "coreId")
    var coreId: String? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "statusChangeType")
    var type : AssetStatus = AssetStatus.ONLINE
}
