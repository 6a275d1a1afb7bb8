/*
 * Holds a tenant's single sign-on settings, decoded from JSON by Moshi.
 */
package fiix.storage.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects JSON that omits or nulls authDomain, authClientId or
 * isFederatedLogout, but accepts a null authConnections.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TenantSSOSettings(
        @Json(name = "authDomain")
        val authDomain: String,
        @Json(name = "authClientId")
        val authClientId: String,
        @Json(name = "authConnections")
        val authConnections: Array<AuthConnections>?,
        @Json(name = "isFederatedLogout")
        val isFederatedLogout: Boolean
)
