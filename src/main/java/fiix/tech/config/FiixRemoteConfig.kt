/*
 * Serves remote config values (network timeouts, feature toggles, sync and check frequencies,
 * accepted upload MIME types) through one FiixRemoteConfig shared by the whole process and held in
 * the companion. Every getter goes through getFirebaseRemoteConfig. On first use it obtains the
 * Firebase instance, sets a minimum fetch interval (0 when debug logging is on, otherwise one
 * hour) and registers in-app defaults. The callback form of get fetches with that interval,
 * activates on success and reports back in both outcomes with the shared instance.
 */
package fiix.tech.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import fiix.tech.core.AppState
import fiix.tech.core.ResIdsSecondary
import logging.Logger

/**
 * Wrapper around a Firebase Remote Config instance. The instance can be passed in through the
 * constructor; otherwise the default instance is created lazily.
 */
class FiixRemoteConfig(private var firebaseRemoteConfig: FirebaseRemoteConfig?) {

    companion object {

        const val FIIX_FILE_UPLOAD_MIME_TYPES_ACCEPTED = "fiixFileUploadMimeTypeAccepted"
        const val FIIX_INTERCOM_ENABLED = "fiixIntercomEnabled"
        const val FIIX_IS_STATE_CONTROL_ENABLED = "isStateControlEnabled"

        const val FIIX_SMART_LOCATION_ENABLED = "fiixSmartLocationEnabled"
        const val FIIX_SYNC_FREQUENCY_IN_SECONDS = "fiixSyncFrequencyInSeconds"
        const val FIIX_SYNC_TIME_OUT_ENABLED = "fiixSyncTimeOutEnabled"
        const val FIIX_WORK_REQUEST_LOGIN_BUTTON_ENABLED = "fiixWorkRequestLoginButtonEnabled"

        const val FIIX_NETWORK_CONNECTION_TIMEOUT_MILLIS = "fiixNetworkConnectionTimeoutMillis"
        const val FIIX_NETWORK_OVERRIDE_SETTINGS_ENABLED = "fiixNetworkOverrideSettingsEnabled"
        const val FIIX_NETWORK_READ_TIMEOUT_MILLIS = "fiixNetworkReadTimeoutMillis"
        const val FIIX_NETWORK_WRITE_TIMEOUT_MILLIS = "fiixNetworkWriteTimeoutMillis"

        const val FIIX_WORKORDER_ID_CHECK_FREQUENCY_IN_HOURS = "fiixWorkOrderIdCheckFrequencyInHours"

        private const val FIIX_DEBUG_SYNC_FREQUENCY = "debugConfigFrequency"
        /**
         * In seconds, so 3600 is one hour; it becomes the minimum fetch interval whenever debug
         * logging is off.
         */
        private const val ONE_HOUR_CACHE_EXPIRATION = 3600L
        private const val TIMEOUT = 75

        const val DEFAULT_WORKORDER_ID_CHECK_FREQUENCY_HOURS = 4L

        /**
         * The single instance both get overloads return. It is built with null, so the Firebase
         * instance is only obtained on first property access or fetch.
         */
        private var config: FiixRemoteConfig? = null

        @JvmStatic
        fun get(): FiixRemoteConfig {
            return config ?: FiixRemoteConfig(null).also { config = it }
        }

        @JvmStatic
        fun get(callback: FiixRemoteConfigCallback?) {
            // Goes through getFirebaseRemoteConfig(), so the Firebase instance is created on the
            // very first call as well.
            val config = get()
            val remoteConfig = config.getFirebaseRemoteConfig()
            // When no Firebase instance is available, nothing is fetched and the callback is never
            // called.
            if (remoteConfig != null) {
                // Reads back the interval that getFirebaseRemoteConfig configured. With debug
                // logging on (0) every call reaches the server, and otherwise a repeat within 3600
                // s can be served from cached values.
                remoteConfig.fetch(remoteConfig.info.configSettings.minimumFetchIntervalInSeconds).addOnCompleteListener {
                    if (it.isSuccessful) {
                        Logger.logger.log("Remote config fetched successfully: Activating values...")
                        // Activation is awaited, so the callback runs once fetched values are
                        // readable.
                        remoteConfig.activate().addOnCompleteListener {
                            callback?.onRemoteConfigFetched(get())
                        }
                    } else {
                        Logger.logger.log("Remote config fetched failed: Using defaults...")
                        // On failure the getters return in-app defaults or previously activated
                        // values.
                        callback?.onRemoteConfigFetched(get())
                    }
                }
            }
        }
    }

    /**
     * The 10000 ms fallback, like the literal fallbacks of the other getters, applies only when
     * getFirebaseRemoteConfig returns null. Otherwise the value comes from activated, fetched or
     * resource defaults.
     */
    val fiixNetworkConnectionTimeoutMillis: Long
        get() = getFirebaseRemoteConfig()?.let { it.getLong(FIIX_NETWORK_CONNECTION_TIMEOUT_MILLIS) } ?: 10000L

    val fiixNetworkReadTimeoutMillis: Long
        get() = getFirebaseRemoteConfig()?.let { it.getLong(FIIX_NETWORK_READ_TIMEOUT_MILLIS) } ?: 10000L

    val fiixNetworkWriteTimeoutMillis: Long
        get() = getFirebaseRemoteConfig()?.let { it.getLong(FIIX_NETWORK_WRITE_TIMEOUT_MILLIS) } ?: 10000L

    val isSmartLocationEnabled: Boolean
        get() = getFirebaseRemoteConfig()?.let { it.getBoolean(FIIX_SMART_LOCATION_ENABLED) } ?: false

    val intercomEnabled: Boolean
        get() = getFirebaseRemoteConfig()?.let { it.getBoolean(FIIX_INTERCOM_ENABLED) } ?: false

    val debugFiixFrequencyInSeconds: Long
        get() = getFirebaseRemoteConfig()?.let { it.getLong(FIIX_DEBUG_SYNC_FREQUENCY) } ?: 900L

    val fiixFileUploadMimeTypesAccepted: String
        get() = getFirebaseRemoteConfig()?.let { it.getString(FIIX_FILE_UPLOAD_MIME_TYPES_ACCEPTED) } ?: "*/*"

    /**
     * With a Firebase instance present, a key missing from both the server and the defaults
     * resource yields Firebase's own static default rather than this 0.
     */
    val fiixSyncFrequencyInSeconds: Long
        get() = getFirebaseRemoteConfig()?.let { it.getLong(FIIX_SYNC_FREQUENCY_IN_SECONDS) } ?: 0

    /**
     * Returns the frequency in hours at which we check for updated workorder ids.
     */
    val fiixWorkOrderIdCheckFrequencyInHours: Long
        get() = getFirebaseRemoteConfig()?.let { it.getLong(FIIX_WORKORDER_ID_CHECK_FREQUENCY_IN_HOURS) } ?: DEFAULT_WORKORDER_ID_CHECK_FREQUENCY_HOURS

    val isWorkRequestLoginButtonEnabled: Boolean
        get() = getFirebaseRemoteConfig()?.let { it.getBoolean(FIIX_WORK_REQUEST_LOGIN_BUTTON_ENABLED) } ?: false

    /**
     * From Firebase Remote Configuration - determines if the network settings override is enabled.
     */
    val isFiixNetworkOverrideLocalEnabled: Boolean
        get() = getFirebaseRemoteConfig()?.let { it.getBoolean(FIIX_NETWORK_OVERRIDE_SETTINGS_ENABLED) } ?: false

    private fun getFirebaseRemoteConfig(): FirebaseRemoteConfig? {
        // Setup runs once per object. Later calls return the stored instance, so settings chosen
        // here stay in effect for the object's lifetime.
        if (firebaseRemoteConfig == null) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            this.firebaseRemoteConfig = remoteConfig

            if (remoteConfig != null) {
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                // The debug flag is read only at this first setup, so changing it later does not
                // alter the fetch interval.
                if (AppState.FeatureFlags.debugLogging) {
                    configSettings.setMinimumFetchIntervalInSeconds(0)
                } else {
                    configSettings.setMinimumFetchIntervalInSeconds(ONE_HOUR_CACHE_EXPIRATION)
                }
                // Neither task returned here or on the next line is awaited, so this method
                // returns before the settings and defaults have been applied.
                remoteConfig.setConfigSettingsAsync(configSettings.build())
                remoteConfig.setDefaultsAsync(ResIdsSecondary.remote_config_defaults)
            }
        }

        return firebaseRemoteConfig
    }
}
