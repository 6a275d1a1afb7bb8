package accesscontrol

import fiix.featureflag.core.Feature

/** The user's access to a feature, as the work order's detail screen checks it. */
object AccessControl {
    /** Whether the feature is on for the user. */
    fun check(feature: Feature): Boolean = access.AccessControl.isEnabled(feature)

    /** Whether the feature is on for the user at the site, [default] when the site has no setting for it. */
    fun checkWithDefault(feature: Feature, siteId: String?, default: Boolean = false): Boolean =
        access.AccessControl.isEnabledFor(feature, siteId, default)
}
