package app.text

import app.asset.dao.AccessDecision
import app.asset.dao.AssetType
import fiix.storage.interactors.TenantSettingsStore

/**
 * Whether an asset's state change may be sent: the site's status-change setting for the asset's
 * place decides, and then the change goes out now (sync) or waits for the next sync.
 */
object AssetSyncHelper {

    /**
     * An asset with no location is a location itself (a facility); one that stands in a location
     * is ruled as equipment of its site.
     */
    fun syncAsset(prefs: TenantSettingsStore, sync: Boolean, location: String?, siteId: String?): AccessDecision =
        AccessResolver.resolveAccess(
            prefs,
            sync,
            if (location.isNullOrEmpty()) AssetType.FACILITY else AssetType.EQUIPMENT,
            siteId
        )
}
