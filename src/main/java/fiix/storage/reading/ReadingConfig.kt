/*
 * Unit id, symbol, label and decimal precision for readings; each constructor parameter has a
 * default, so ReadingConfig() builds an empty config.
 */
package fiix.storage.reading

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadingConfig(
    @Json(name = "unitsId")
    var unitsId: String? = null,

    @Json(name = "unitsSymbol")
    var unitsSymbol: String? = null,

    @Json(name = "unitsLabel")
    var unitsLabel: String? = null,

    @Json(name = "precision")
    var precision: Int = 0
)
