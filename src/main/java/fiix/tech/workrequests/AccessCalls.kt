package fiix.tech.workrequests

import access.AccessControl
import fiix.featureflag.core.Feature

/** Whether the feature is on for the site; [default] answers when nothing is known. */
internal fun AccessControl.canAccess(feature: Feature, siteId: String?, default: Boolean): Boolean =
    isEnabledFor(feature, siteId, default)

/** The remote id of the site the user works in now. */
internal fun androidx.fragment.app.Fragment.getSelectedSiteId(): String? =
    fiix.tech.core.AppState.SiteSelection2.getSelectedSiteRemoteId(requireContext())
