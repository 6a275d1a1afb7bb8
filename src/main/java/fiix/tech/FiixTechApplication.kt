/*
 * Sets up the application at startup: initModules applies the config's debug flag and API host,
 * registers the crash log tree, records the API host's host part for breadcrumbs, then starts a
 * service session.
 */
package fiix.tech

import android.net.Uri
import app.site.CrashlyticsLogTree
import fiix.tech.core.AppState
import fiix.tech.core.FiixBaseApplication
import logging.Logger
import app.util.Breadcrumbs

class FiixTechApplication : FiixBaseApplication() {

    override fun initModules() {
        AppState.FeatureFlags.setDebugLogging(appConfig.isDebugMode)
        AppState.setEnvironment(appConfig.apiHost)
        setVersionName("1.51.1 (222)")

        initServices()

        val uri = Uri.parse(appConfig.apiHost)
        Breadcrumbs.host = uri.host

        startServiceSession("DATADOG_RUM_CLIENT_TOKEN", "mobileprd", "production", "mobile-app-android")
    }

    private fun initServices() {
        Logger.addTree(CrashlyticsLogTree())
    }

    override val appConfig: FiixBaseApplication.AppConfig = fiix.tech.AppConfig()
}
