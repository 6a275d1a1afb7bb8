package featureflags

import access.AccessControl
import fiix.featureflag.core.Feature

/** Whether a feature is on for the user, as the task list asks it. */
object FeatureFlags {
    fun isEnabled(feature: Feature): Boolean = AccessControl.isEnabled(feature)
}
