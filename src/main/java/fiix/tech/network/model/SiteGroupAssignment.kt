/*
 * Holds one site-to-group assignment, with both ids required as JSON strings.
 */
package fiix.tech.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteGroupAssignment (
    @Json(name = "siteId")
    val siteId: String,

    @Json(name = "groupId")
    val groupId: String
)
