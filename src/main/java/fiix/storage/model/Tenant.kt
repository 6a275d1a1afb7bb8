/*
 * Describes a tenant read from JSON; its tenantId property reads the "id" key, and only bannerUrl
 * and ssoSettings are nullable.
 */
package fiix.storage.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Tenant(
    @Json(name = "id")
    val tenantId: String,
    @Json(name = "tenantCoreId")
    val tenantCoreId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "bannerUrl")
    val bannerUrl: String?,
    @Json(name = "baseDomain")
    val baseDomain: String,
    @Json(name = "settings")
    val settings: TenantSettings,
    @Json(name = "ssoSettings")
    val ssoSettings: TenantSSOSettings?,
)
