package policy

import app.asset.dao.AccessDecision
import app.asset.dao.AssetType
import fiix.storage.interactors.TenantSettingsStore

/**
 * Whether the user may change an asset's state: only with the site's edit permission for the
 * asset's type, and then online or, without a connection, as a change kept for the next sync.
 */
object AssetStatePolicy {

    @JvmStatic
    fun evaluate(prefs: TenantSettingsStore, isNetworkActive: Boolean, assetType: AssetType?, siteId: String?): AccessDecision {
        val key = when (assetType) {
            AssetType.FACILITY -> "edit_location_permission_"
            AssetType.TOOL -> "edit_tool_permission_"
            AssetType.EQUIPMENT -> "edit_equipment_permission_"
            null -> return AccessDecision.DENIED
        }
        return when {
            !prefs.getSiteBooleanSetting(key, siteId ?: "") -> AccessDecision.DENIED
            isNetworkActive -> AccessDecision.ALLOWED
            else -> AccessDecision.ALLOWED_OFFLINE
        }
    }
}
