/*
 * Moshi-serialized measurement unit; id, name, symbol and a nullable precision all default to null
 * when absent.
 */
package fiix.storage.asset.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeterUnit(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "symbol")
    val symbol: String? = null,
    @Json(name = "precision")
    val precision: Double? = null
)
