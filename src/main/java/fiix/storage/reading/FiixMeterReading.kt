/*
 * Mutable record of one meter reading on an asset: who took it and when, its name, its unit (id,
 * symbol, label and a MeasureUnits value), decimal precision and value. All references start null
 * and the two numbers start at zero.
 */
package fiix.storage.reading

import android.provider.BaseColumns
import app.maintenance.data.MeasureUnits
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class FiixMeterReading : BaseEntity(), BaseColumns {
    @Json(name = "assetId")
    var assetId: String? = null

    @Json(name = "userId")
    var userId: String? = null

    @Json(name = "userName")
    var userName: String? = null

    @Json(name = "timestamp")
    var timestamp: Long = 0

    @Json(name = "name")
    var name: String? = null

    @Json(name = "unitsId")
    var unitsId: String? = null

    @Json(name = "unitsSymbol")
    var unitsSymbol: String? = null

    @Json(name = "unitsLabel")
    var unitsLabel: String? = null

    @Json(name = "units")
    var units: MeasureUnits? = null

    @Json(name = "precision")
    var precision: Int = 0

    /**
     * Kept as BigDecimal so the reading holds exact decimal digits; it stays null until a value is
     * set.
     */
    @Json(name = "value")
    var value: BigDecimal? = null

}
