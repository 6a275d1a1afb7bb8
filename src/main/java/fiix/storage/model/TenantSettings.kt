/*
 * Holds a tenant's switches for guest requests and request form fields, decoded from JSON by
 * Moshi.
 */
package fiix.storage.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only guestRequestsUrl may be null, so the generated adapter rejects JSON that omits or nulls any
 * boolean flag; some JSON keys, such as blockEmptyAssetInput, map to differently named properties.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TenantSettings(
        @Json(name = "allowGuestRequests")
        val isAllowGuestRequests: Boolean,
        @Json(name = "showAsset")
        val isShowAsset: Boolean,
        @Json(name = "blockEmptyAssetInput")
        val isAssetInputRequired: Boolean,
        @Json(name = "showMaintenanceType")
        val isShowMaintenanceType: Boolean,
        @Json(name = "showPriority")
        val isShowPriority: Boolean,
        @Json(name = "showSuggestedTime")
        val isShowSuggestedTime: Boolean,
        @Json(name = "ssoEnabled")
        val isSSOEnabled: Boolean,
        @Json(name = "guestRequestsUrl")
        val guestRequestsUrl: String?,
        @Json(name = "isV6Tenant")
        val isV6Tenant: Boolean
)
