/*
 * Mutable tenant record for JSON, with required id, tenantId, name and settings, and optional
 * ssoSettings.
 */
package fiix.storage.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FiixTenant(
    var id: Int,
    var tenantId: String,
    var name: String,
    var settings: TenantSettings,
    var ssoSettings: TenantSSOSettings?
)
