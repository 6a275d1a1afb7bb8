/*
 * A unit-of-measure lookup entry holds a symbol, a label, a MeasureUnits value and a precision,
 * plus inherited sync fields.
 */
package fiix.storage.lookup

import app.maintenance.data.MeasureUnits
import android.provider.BaseColumns
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@JsonClass(generateAdapter = true)
class FiixUnitsOfMeasure() : BaseEntity(), BaseColumns {

    /**
     * The JSON keys "unit" and "label" differ from the property names.
     */
    @Json(name = "unit") var unitsSymbol: String? = null
    @Json(name = "label") var unitsLabel: String? = null
    @Json(name = "units") var units: MeasureUnits? = null
    @Json(name = "precision") var precision: Int = 0
}
