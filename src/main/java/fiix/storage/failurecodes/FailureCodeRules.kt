/*
 * Holds one failure-code rule as Moshi reads it: an id, the entity it applies to, a problem id,
 * cause and action id lists that default to empty, and an updated value.
 */
package fiix.storage.failurecodes

import app.storage.convert.EntityType
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FailureCodeRules(
    @Json(name = "id") val id: String,
    @Json(name = "entityType") val entityType: EntityType,
    @Json(name = "entityId") val entityId: String,
    @Json(name = "problemId") val problemId: String,
    @Json(name = "causeIds") val causeIds: List<String> = emptyList(),
    @Json(name = "actionIds") val actionIds: List<String> = emptyList(),
    @Json(name = "updated") val updated: Long
)
