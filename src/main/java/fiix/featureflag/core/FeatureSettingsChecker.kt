package fiix.featureflag.core

/**
 * Answers feature checks from the tenant's settings, globally or for one site.
 */
interface FeatureSettingsChecker {
    /** The version of the rules this checker applies. */
    val version: Int

    fun isEnabledFor(feature: Feature, siteId: String?): Boolean

    fun isSupported(feature: Feature): Boolean

    fun isSettingEnabled(feature: Feature): Boolean
}
