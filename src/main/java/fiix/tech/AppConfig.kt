package fiix.tech

import fiix.tech.core.FiixBaseApplication

/**
 * Every value is a fixed constant, save apiHost, which the "fiix.apiHost" system property may
 * override before the application starts.
 */
class AppConfig : FiixBaseApplication.AppConfig {

    /**
     * The "fiix.apiHost" system property, when set, points the app at another server.
     */
    override val apiHost: String
        get() = System.getProperty("fiix.apiHost", "https://api.maintenance.example")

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
