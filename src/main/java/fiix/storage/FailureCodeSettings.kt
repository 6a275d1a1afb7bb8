/*
 * Two required flags parsed from JSON under the keys allowWorkOrderSearch and applyRules, with
 * differently named properties.
 */
package fiix.storage

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FailureCodeSettings (
    @Json(name = "allowWorkOrderSearch") val isAllowSeeClosedWOs : Boolean,
    @Json(name = "applyRules") val isApplyRules : Boolean
)
