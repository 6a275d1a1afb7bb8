/*
 * Holds a user profile exchanged as JSON, with each property mapped to its JSON key (userId fills
 * id), and a default for every key the JSON leaves out.
 */
package fiix.tech.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this class through UserProfileResultJsonAdapter. Both lists default to
 * empty, but only siteGroupAssignments may be null while scopes may not.
 */
@JsonClass(generateAdapter = true)
data class UserProfileResult(
        @Json(name = "updated")
        var updated: Long = 0,
        @Json(name = "userId")
        var id: String? = null,
        @Json(name = "username")
        var username: String? = null,
        @Json(name = "displayName")
        var displayName: String? = null,
        @Json(name = "avatarUrl")
        var avatarUrl: String? = null,
        @Json(name = "tenantId")
        var tenantId: String? = null,
        @Json(name = "tenantCoreId")
        var tenantCoreId: String? = null,
        @Json(name = "scopes")
        var scopes: MutableList<String> = ArrayList(),
        @Json(name = "siteGroupAssignments")
        var siteGroupAssignments: MutableList<SiteGroupAssignment>? = ArrayList(),
        @Json(name = "lastSiteId")
        var lastSiteId: String? = null
)
