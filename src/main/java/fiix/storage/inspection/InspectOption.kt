/*
 * Describes one selectable inspection option; every field is nullable and defaults to null.
 */
package fiix.storage.inspection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InspectOption(
    @Json(name = "id") val id: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "type") val type: InspectOptionType? = null
)
