package access

import fiix.featureflag.core.Feature
import fiix.featureflag.core.FeatureSettingsChecker

/**
 * Answers whether a feature flag is on, globally or for a site, from the feature gate the
 * application hands to [initialize]. A flag whose parent flag (dependsOn) is off does not apply:
 * the global check is then false and the site check gives the caller's default.
 */
object AccessControl {

    private var gate: FeatureSettingsChecker? = null

    @JvmStatic
    fun initialize(gate: FeatureSettingsChecker) {
        this.gate = gate
    }

    /** Before [initialize], and for a flag the gate does not answer, a flag reads as its default value. */
    @JvmStatic
    fun isEnabled(feature: Feature): Boolean {
        val gate = gate ?: return feature.defaultValue
        val parent = feature.dependsOn
        if (parent != null && !isEnabled(parent)) return false
        if (!gate.isSupported(feature)) return feature.defaultValue
        return gate.isSettingEnabled(feature)
    }

    @JvmStatic
    @JvmOverloads
    fun isEnabledFor(feature: Feature, siteId: String?, default: Boolean = false): Boolean {
        val gate = gate ?: return default
        val parent = feature.dependsOn
        if (parent != null && !isEnabled(parent)) return default
        return gate.isEnabledFor(feature, siteId)
    }

    @JvmStatic
    fun isEnabled(feature: Feature, siteId: String?, default: Boolean): Boolean = isEnabledFor(feature, siteId, default)

    @JvmStatic
    fun isFeatureEnabled(feature: Feature): Boolean = isEnabled(feature)

    @JvmStatic
    fun isAllowed(feature: Feature): Boolean = isEnabled(feature)

    @JvmStatic
    fun isAllowed(feature: Feature, siteId: String?, default: Boolean): Boolean = isEnabledFor(feature, siteId, default)

    @JvmStatic
    fun isEnabledForSite(feature: Feature, siteId: String?, default: Boolean): Boolean = isEnabledFor(feature, siteId, default)

    @JvmStatic
    fun isFeatureEnabledForSite(feature: Feature, siteId: String?, default: Boolean): Boolean = isEnabledFor(feature, siteId, default)

    @JvmStatic
    fun isSiteFeatureEnabled(feature: Feature, siteId: String?, default: Boolean): Boolean = isEnabledFor(feature, siteId, default)
}
