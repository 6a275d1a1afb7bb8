/*
 * Holds a meter unit's id, name, symbol and precision as Moshi maps them from JSON; every field is
 * nullable and defaults to null.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeterUnitDto(
    @Json(name = "id") var id: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "symbol") var symbol: String? = null,
    @Json(name = "precision") var precision: Double? = null
)
