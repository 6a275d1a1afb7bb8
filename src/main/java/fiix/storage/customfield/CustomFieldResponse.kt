/*
 * Moshi-mapped response body that pairs one entity's id and type with the custom field entries
 * read from the JSON "data" array.
 */
package fiix.storage.customfield

import androidx.annotation.Keep
import app.storage.convert.EntityType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CustomFieldResponse(
    @Json(name = "entityId") val entityId: String,
    @Json(name = "entityType") val entityType: EntityType,
    @Json(name = "data") val fields: List<CustomFieldResponseData>
)
