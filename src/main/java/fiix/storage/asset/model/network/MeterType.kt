/*
 * Moshi-serialized meter type whose optional code and description both default to null.
 */
package fiix.storage.asset.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MeterType(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "description")
    val description: String? = null
)
