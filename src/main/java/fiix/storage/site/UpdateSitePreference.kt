/*
 * Moshi model holding the last site id, null when absent.
 */
package fiix.storage.site

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSitePreference(
        @Json(name = "lastSiteId") val lastSiteId: String? = null
)
