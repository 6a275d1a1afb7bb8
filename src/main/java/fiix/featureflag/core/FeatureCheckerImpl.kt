/*
 * Answers feature checks from boolean tenant settings; the level is LEVEL_ENABLED when the
 * local-feature setting is true, else LEVEL_RESTRICTED.
 */
package fiix.featureflag.core

import fiix.storage.interactors.TenantSettingsStore

class FeatureCheckerImpl(private val prefs: TenantSettingsStore) : FeatureChecker {

    companion object {
        const val LEVEL_RESTRICTED = 1
        const val LEVEL_ENABLED = 5
    }

    override fun level(): Int {
        return when(prefs.getBooleanSetting("local-feature")) {
            true -> LEVEL_ENABLED
            false -> LEVEL_RESTRICTED
        }
    }

    /**
     * enabledOn is unused; like isEnabledLocally, this returns the setting stored under the
     * feature's key.
     */
    override fun isEnabledForKey(feature: Feature, enabledOn: String?): Boolean {
        return prefs.getBooleanSetting(feature.key)
    }

    override fun isAlwaysEnabled(feature: Feature): Boolean = true

    override fun isEnabledLocally(feature: Feature): Boolean {
        return prefs.getBooleanSetting(feature.key)
    }
}
