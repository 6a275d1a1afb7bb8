package fiix.tech

import fiix.tech.core.FiixBaseApplication

/**
 * Every value is a fixed constant, so this config never changes at runtime.
 */
class AppConfig : FiixBaseApplication.AppConfig {

    override val apiHost: String
        get() = "https://api.maintenance.example"

    override val tenantId: String
        get() = "TENANT_ID_PLACEHOLDER"

    override val appKey: String
        get() = "APP_KEY_PLACEHOLDER"

    /**
     * With this false, AppState.isDebugLogging is always off for this application.
     */
    override val isDebugMode: Boolean
        get() = false

    override val gainsightKey: String
        get() = "GAINSIGHT_KEY_PLACEHOLDER"
}
