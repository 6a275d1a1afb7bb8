package app.featureflag

import access.AccessControl
import fiix.featureflag.core.FeatureFlag

/** Whether a feature flag is on for the signed-in tenant, as the access control reads it. */
object FeatureFlagManager {
    fun isEnabled(flag: FeatureFlag): Boolean = AccessControl.isEnabled(flag)
}
