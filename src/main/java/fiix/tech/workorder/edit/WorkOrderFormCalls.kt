package fiix.tech.workorder.edit

import androidx.fragment.app.Fragment
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.AppState

/** The remote id of the site the user works in now. */
internal fun Fragment.getSelectedSiteId(): String? =
    AppState.SiteSelection2.getSelectedSiteRemoteId(requireContext())

/** A site's switch ([siteId] empty for the tenant's own), [defaultValue] when it was never set. */
internal fun TenantSettingsStore.getBooleanSetting(key: String, siteId: String, defaultValue: Boolean): Boolean =
    getSiteBooleanSetting(key, siteId, defaultValue)
