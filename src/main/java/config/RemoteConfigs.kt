package config

import android.content.Context
import app.serialization.getCurrentTenant
import fiix.tech.config.FiixRemoteConfig

/**
 * Settings the app reads from remote config (and the stored tenant), grouped by use.
 */
object RemoteConfigs {

    /** Socket timeouts of the API clients, in milliseconds; they apply only with the override on. */
    object TimeoutConfig {
        fun hasOverride(context: Context): Boolean = FiixRemoteConfig.get().isFiixNetworkOverrideLocalEnabled
        fun connectTimeout(context: Context): Long = FiixRemoteConfig.get().fiixNetworkConnectionTimeoutMillis
        fun readTimeout(context: Context): Long = FiixRemoteConfig.get().fiixNetworkReadTimeoutMillis
        fun writeTimeout(context: Context): Long = FiixRemoteConfig.get().fiixNetworkWriteTimeoutMillis
    }

    object WorkOrderIdCheckFrequency {
        /** Hours between two checks of the work order ids. */
        fun get(context: Context): Long = FiixRemoteConfig.get().fiixWorkOrderIdCheckFrequencyInHours
    }

    object Tenant {
        /** Name of the signed-in tenant, null before one is stored. */
        fun get(context: Context): String? = getCurrentTenant(context)?.name
    }
}
