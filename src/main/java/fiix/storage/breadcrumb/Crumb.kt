/*
 * Moshi-serializable breadcrumb entry with an id defaulting to "root" and an optional value.
 */
package fiix.storage.breadcrumb

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Crumb(
    @Json(name = "id") val id: String = "root",
    @Json(name = "value") val value: String? = null
)
