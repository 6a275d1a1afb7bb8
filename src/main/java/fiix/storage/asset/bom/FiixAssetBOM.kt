/*
 * Holds one quantity with its asset and part ids, all nullable; FiixAssetBOMJsonAdapter builds it
 * and leaves isStockAvailableAtSite false when the JSON omits that key.
 */
package fiix.storage.asset.bom

import android.provider.BaseColumns
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@Keep
@JsonClass(generateAdapter = true)
data class FiixAssetBOM(
    @Json(name = "quantity") val quantity: Double?,
    @Json(name = "assetId") val assetId: String?,
    @Json(name = "partId") val partId: String?
) : BaseEntity(), BaseColumns {
    @Json(name = "isStockAvailableAtSite")
    var isStockAvailableAtSite: Boolean = false
}
