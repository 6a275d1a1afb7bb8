/*
 * Holds one failure code: a required id, optional code and description, its RuleCategory type,
 * whether it is active and an updated value, under JSON keys matching the property names.
 */
package fiix.storage.failurecodes

import app.storage.failurecodes.RuleCategory
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FailureCodes(
    @Json(name = "id") val id: String,
    @Json(name = "code") val code: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "type") val type: RuleCategory,
    @Json(name = "active") val active: Boolean,
    @Json(name = "updated") val updated: Long
)
