/*
 * One stock-count entry, parsed as an element of CycleCount.cycleCountStocks. Its string
 * properties start as "" and quantityStockCount starts as null.
 */
package fiix.storage.cyclecount

import android.provider.BaseColumns
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@Keep
@JsonClass(generateAdapter = true)
class CycleCountStocks : BaseEntity(), BaseColumns {
    @Json(name = "countedBy")
    var countedBy: String? = ""

    @Json(name = "cycleCountId")
    var cycleCountId: String? = ""

    @Json(name = "dateCounted")
    var dateCounted: String? = ""

    @Json(name = "quantityStockCount")
    var quantityStockCount: Double? = null

    @Json(name = "stockId")
    var stockId: String? = ""
}
