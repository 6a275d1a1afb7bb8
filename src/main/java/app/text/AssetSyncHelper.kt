package app.text

import app.asset.dao.AccessDecision
import app.asset.dao.AssetType
import fiix.storage.interactors.TenantSettingsStore

/**
 * Whether an asset's status may be changed now, later (offline, kept for the next sync) or not at
 * all, from the site's settings.
 */
object AssetSyncHelper {

    /**
     * An asset placed at a [location] is equipment; one without a location is a location (a
     * facility) itself. [isNetworkActive] false gives at most [AccessDecision.ALLOWED_OFFLINE].
     */
    fun syncAsset(
        prefs: TenantSettingsStore,
        isNetworkActive: Boolean,
        location: String?,
        siteId: String?
    ): AccessDecision {
        val assetType = if (location.isNullOrEmpty()) AssetType.FACILITY else AssetType.EQUIPMENT
        return AccessResolver.resolveAccess(prefs, isNetworkActive, assetType, siteId)
    }
}
