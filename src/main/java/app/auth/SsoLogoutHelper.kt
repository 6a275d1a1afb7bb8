/*
 * Builds an SSO logout URL on the tenant's auth domain, carrying a return callback into this app
 * and the tenant's client ID, and opens it in a Custom Tab. prepareLogout must run first; until it
 * does, launchLogoutUrl does nothing.
 */
package app.auth

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import fiix.storage.model.TenantSSOSettings
import fiix.tech.core.R
import java.net.URL
import java.net.URLDecoder

class SsoLogoutHelper(private val tenantSettings: TenantSSOSettings) {

    private var logoutUrl: URL? = null
    private var logoutUri: Uri? = null

    /**
     * The result has the form <app_scheme>://<authority>/android/<package name>/callback.
     */
    fun buildCallbackUrl(authority: String, context: Context): String {
        return context.getString(R.string.app_scheme) +
                "://$authority/android/${context.packageName}/callback"
    }

    fun prepareLogout(context: Context) {
        val domain = extractDomain(tenantSettings.authDomain)
        val callbackUrl = buildCallbackUrl(domain, context)
        logoutUri = Uri.Builder()
            .scheme("https")
            .authority(domain)
            .appendPath("v2")
            .appendPath("logout")
            .query("federated")
            .appendQueryParameter("returnTo", callbackUrl)
            .appendQueryParameter("client_id", tenantSettings.authClientId)
            .build()
        // URL-decoding the whole string leaves the returnTo callback unescaped in the final URL.
        logoutUrl = URL(URLDecoder.decode(logoutUri.toString(), "UTF-8"))
    }

    fun extractDomain(fullUrl: String): String {
        return fullUrl.split("https://")[1].removeSuffix("/")
    }

    fun launchLogoutUrl(context: Context) {
        logoutUrl?.let {
            openLogoutPage(context, it)
        }
    }

    private fun openLogoutPage(context: Context, url: URL) {
        val builder: CustomTabsIntent = CustomTabsIntent.Builder().build()
        builder.launchUrl(context, Uri.parse(url.toString()))
    }

    companion object SsoLogoutHelperDefaults
}
