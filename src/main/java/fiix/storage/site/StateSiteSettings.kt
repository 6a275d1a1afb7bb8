/*
 * Moshi-parsed state settings: three switches plus string-keyed lists of SiteRule, read from
 * "stateSiteSettings"; every key is required, having no default.
 */
package fiix.storage.site

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StateSiteSettings(
        @Json(name = "stateSiteSettings") val siteRules: Map<String, List<SiteRule>>,
        @Json(name = "stateBasedAccessEnabled") val stateBasedAccessEnabled: Boolean,
        @Json(name = "stateControlEnabled") val stateControlEnabled: Boolean,
        @Json(name = "completionNoteRequiredOnClosedWorkOrders") val completionNoteRequiredOnClosedWorkOrders: Boolean
)
