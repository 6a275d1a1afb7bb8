/*
 * Decides whether an asset's status may be changed, from the asset type, the site and an enabled
 * flag. A per-site boolean setting is read from the tenant settings store, with the key prefix
 * chosen by asset type. Any other type, or a null one, counts as not allowed.
 */
package app.text

import app.asset.dao.AccessDecision
import app.asset.dao.AssetType
import fiix.storage.interactors.TenantSettingsStore

/**
 * Resolves access permissions to update an asset's status
 *
 * Resolves permissions by sitePrefs
 */
object AccessResolver {
    fun resolveAccess(
        prefs: TenantSettingsStore,
        isEnabled: Boolean,
        assetType: AssetType?,
        siteId: String?
    ): AccessDecision {
        // check app preferences for site specific status change allowance
        val siteAllowed: Boolean = when (assetType) {
            AssetType.EQUIPMENT -> prefs.getSiteBooleanSetting(
                "fiix_site_allowEquipmentStatusChange_",
                siteId.orEmpty()
            )
            AssetType.TOOL -> prefs.getSiteBooleanSetting(
                "fiix_site_allowToolStatusChange_",
                siteId.orEmpty()
            )
            AssetType.FACILITY -> prefs.getSiteBooleanSetting(
                "fiix_site_allowLocationStatusChange_",
                siteId.orEmpty()
            )
            else -> false
        }

        // The result is DENIED whenever the site setting is off. With it on, isEnabled picks
        // ALLOWED when true and ALLOWED_OFFLINE when false.
        return if (siteAllowed && isEnabled) {
            AccessDecision.ALLOWED
        } else if (!siteAllowed) {
            AccessDecision.DENIED
        } else {
            AccessDecision.ALLOWED_OFFLINE
        }
    }
}
