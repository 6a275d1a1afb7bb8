package config

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fiix.tech.config.FiixRemoteConfig
import preferences.PreferencesProvider

/**
 * Named settings that come from remote config, or that the sign-in screen keeps for the tenant.
 */
object RemoteConfigs {

    /** How many hours apart the work order id check runs. */
    object WorkOrderIdCheckFrequency {
        fun get(context: Context): Long = FiixRemoteConfig.get().fiixWorkOrderIdCheckFrequencyInHours
    }

    /** The name of the tenant signed in to, as saved by [Branding]. */
    object Tenant {
        fun get(context: Context): String? =
            PreferencesProvider.getSharedPreferences(context).getString(Branding.TENANT_NAME, null)
    }

    /** The tenant's name and banner, saved when the tenant is found at sign-in. */
    object Branding {
        internal const val TENANT_NAME = "branding_tenant_name"
        private const val BANNER_URL = "branding_banner_url"

        fun saveTenantName(context: Context, name: String?) =
            PreferencesProvider.getSharedPreferences(context).edit().putString(TENANT_NAME, name).apply()

        fun saveBannerUrl(context: Context, url: String?) =
            PreferencesProvider.getSharedPreferences(context).edit().putString(BANNER_URL, url).apply()

        fun clear(context: Context) =
            PreferencesProvider.getSharedPreferences(context).edit().remove(TENANT_NAME).remove(BANNER_URL).apply()
    }

    /** Network timeouts, in milliseconds, used when remote config overrides the built-in ones. */
    object TimeoutConfig {
        fun hasOverride(context: Context): Boolean = FiixRemoteConfig.get().isFiixNetworkOverrideLocalEnabled

        fun connectTimeout(context: Context): Long = FiixRemoteConfig.get().fiixNetworkConnectionTimeoutMillis

        fun readTimeout(context: Context): Long = FiixRemoteConfig.get().fiixNetworkReadTimeoutMillis

        fun writeTimeout(context: Context): Long = FiixRemoteConfig.get().fiixNetworkWriteTimeoutMillis
    }

    /** Whether asset pictures are shown in lists. */
    val assetImages = Flag("fiixAssetImagesEnabled")

    class Flag(private val key: String) {
        fun isEnabled(context: Context): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)
    }
}
