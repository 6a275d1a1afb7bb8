package fiix.tech.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for a user's privileges
 *
 * @property updated Timestamp of the last update
 * @property isAdministerWorkRequestsEnabled Whether the administerWorkRequests privilege is enabled
 */
@JsonClass(generateAdapter = true)
data class UserPrivilegesResult(
    @Json(name = "updated")
    var updated: Long = 0,

    @Json(name = "administerWorkRequestsEnabled")
    var isAdministerWorkRequestsEnabled: Boolean = false
)
