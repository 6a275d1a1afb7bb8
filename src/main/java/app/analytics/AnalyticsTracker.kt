package app.analytics

import okhttp3.Request as InventoryItem
import profile.UserProfile
import tracking.AnalyticsScreen
import fiix.ext.splitValues
import fiix.tech.core.R
import fiix.tech.network.sync2.NetworkConnectionManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.gainsight.px.mobile.Account
import com.gainsight.px.mobile.GainsightPX
import com.gainsight.px.mobile.User
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Response
import logging.Logger

object AnalyticsTracker {

    /** The tracker itself, for callers that reach it as `AnalyticsTracker.instance`. */
    val instance: AnalyticsTracker get() = this

    private var environment = ""
    private var appVersion = ""

    /**
     * Sets the environment for the app
     * @param environment the environment for the app
     */
    fun setEnvironment(environment: String) {
        this.environment = environment
    }

    /**
     * Sets the version for the app
     * @param appVersion the version for the app
     */
    fun setAppVersion(appVersion: String) {
        this.appVersion = appVersion
    }

    /**
     * Tracks the current screen in Firebase Analytics
     * @param activity the activity that send the trackable screen
     * @param trackable the screen that should be tracked
     */
    fun setCurrentScreen(activity: Activity, trackable: AnalyticsScreen) {
        FirebaseAnalytics.getInstance(activity)
            .setCurrentScreen(activity, trackable.getFiixAnalyticsLabel(), trackable.javaClass.name)
    }

    /**
     * Sets all the custom dimensions and custom metrics for the current user
     * @param context the application context
     * @param userProfile the user custom dimensions and metrics will be set to
     */
    fun identifyUser(context: Context, userProfile: UserProfile) {
        identifyGainsightUser(context, userProfile)

        setCrashlyticsUser(context, userProfile)
    }

    /**
     * Tells Firebase whether the network is metered or unmetered
     * @param context the application context
     * @param isMeteredValue whether the network is metered
     */
    fun setMeteredConnection(context: Context, isMeteredValue: String) {
        FirebaseAnalytics.getInstance(context).setUserProperty("METERED_CONNECTION", isMeteredValue)
    }

    /**
     * Sets the api version for the current user
     * @param context the application context
     * @param apiVersion the version of the api the current user is on
     */
    fun setApiVersion(context: Context, apiVersion: String) {
        if (apiVersion.isNotEmpty()) {
            FirebaseAnalytics.getInstance(context).setUserProperty("API_VER", apiVersion)
        }
    }

    /**
     * Sets the desired property for an account object
     * @param account the account object instance
     * @param name the property value that should be set to the account object
     */
    private fun setAccountName(account: Account, name: String) {
        // The account name is left unset when the environment matches "prod".
        if (environment.equals("prod", false)) {
            return  // don't put account name in prod
        }
        account.putName(name)
    }

    /**
     * Sets the desired property for an user object
     * @param user the user object instance
     * @param name the user name that should be set to the user object
     */
    private fun setUserName(user: User, name: String) {
        // Only the first two parts are used, as first and last name, and a name that splits to
        // nothing sets neither.
        val parts = name.splitValues()
        if (parts.isNotEmpty()) {
            user.putFirstName(parts[0])

            if (parts.size > 1) {
                user.putLastName(parts[1])
            }
        }
    }

    /**
     * Logs the app version in Gainsight on the account dashboard
     * @param context the application context
     */
    fun logAppVersion(context: Context) {
        // An empty string is also blank, so the isBlank check alone covers both cases.
        if (appVersion.isEmpty() || appVersion.isBlank()) {
            return  // don't put app version if it's empty or blank
        }
        val params = Bundle()
        params.putString("App version", appVersion)
        logGainsightEvent(context, "Version", params)
    }

    /**
     * Adds current connection type to the bundle
     * @param context the application context
     * @param bundle to which the connection type should be added
     */
    private fun addConnectionType(context: Context, bundle: Bundle): Bundle {
        bundle.putString(
            context.getString(R.string.log_connection_type),
            NetworkConnectionManager.getDetailedConnectionType(context)
        )
        return bundle
    }

    /**
     * Logs a simple event, with no parameters
     * @param context the application context
     * @param name the name of the event
     */
    fun logEvent(context: Context, name: String?) {
        // A null name logs nothing at all.
        name?.let {
            logGainsightEvent(context, it, Bundle())
            logFirebaseEvent(context, it, Bundle())
        }
    }

    /**
     * Logs an event with parameters
     * @param context the application context
     * @param name the name of the event
     * @param params the parameters of the event
     */
    fun logEvent(context: Context, name: String, params: Map<String, Any>) {
        // Each backend gets its own bundle because both log helpers add keys to the bundle they
        // are given.
        logGainsightEvent(context, name, mapToBundle(params))
        logFirebaseEvent(context, name, mapToBundle(params))
    }

    /**
     * Same as [logEvent] with parameters.
     */
    fun trackEvent(context: Context, name: String, params: Map<String, Any>) = logEvent(context, name, params)

    /**
     * Logs last sync timestamp and type of sync
     * @param context the application context
     * @param params the parameters of the event
     */
    fun logLastSync(context: Context, params: Bundle) {
        // The same bundle reaches both backends, so Firebase also receives the connection type and
        // "OS" keys added for Gainsight.
        logGainsightEvent(context, "LastSync", params)
        logFirebaseEvent(context, "LastSync", params)
    }

    /**
     * Logs a manual sync request
     * @param context the application context
     */
    fun logManualSyncRequested(context: Context) {
        logGainsightEvent(context, "sync_requested_manual", Bundle())
        logFirebaseEvent(context, "sync_requested_manual", Bundle())
    }

    /**
     * Logs a network error event with the requests responsible for the error
     * @param context the application context
     * @param request original request that caused the error
     * @param response the response from the request that caused the error
     */
    fun logNetworkError(context: Context, request: InventoryItem?, response: Response<*>?) {
        // Each section is guarded on its own so a failure reading the request still lets the
        // response fields be logged.
        val params = Bundle()
        try {
            request?.let {
                params.putString(
                    "item_variant",
                    "${it.method} ${it.url}"
                )
            }
        } catch (e: Exception) {
            Logger.logger.log(e, "failed to set params for event log: %s", "item_variant")

        }
        try {
            response?.let {
                params.putString("item_id", it.code().toString())
                params.putString("item_name", it.message())
            }
        } catch (e: Exception) {
            Logger.logger.log(
                e,
                "failed to set params for event log: item_id, item_name"
            )

        }
        // This event goes to Firebase only, not Gainsight.
        logFirebaseEvent(context, "network_error", params)
    }

    /**
     * Logs a sync log event
     * @param context the application context
     * @param params the parameters of the event
     */
    fun logSyncLog(context: Context, params: Bundle) {
        logGainsightEvent(context, "sync_log", params)
        logFirebaseEvent(context, "sync_log", params)
    }

    /**
     * Clears out session data of Gainsight
     * @param context the application context
     */
    fun resetTracking(context: Context) {
        GainsightPX.with(context).reset()
    }

    /**
     * Logs an event in Gainsight
     * @param context the application context
     * @param name the name of the event to log
     * @param params the event parameters
     */
    private fun logGainsightEvent(
        context: Context,
        name: String,
        params: Bundle
    ) {

        // This mutates the caller's bundle, adding connection type and "OS" before it is
        // converted.
        addConnectionType(context, params).putString("OS", "Android")
        GainsightPX.with(context).custom(name, bundleToMap(params))
    }

    /**
     * Converts the bundle of event parameters to a map
     * @param bundle with the event parameters
     * @return a map with the event parameters
     */
    private fun bundleToMap(bundle: Bundle): Map<String, Any> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        for (key in bundle.keySet()) {
            // A key mapped to null throws here, because the map does not accept null values.
            map[key] = bundle[key]!!
        }
        return map
    }

    /**
     * Converts the map of event parameters to a bundle
     * @param map with the event parameters
     * @return a bundle with the event parameters
     */
    private fun mapToBundle(map: Map<String, Any>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            // Values of any other type, such as Float or nested collections, are dropped silently.
            when (value) {
                is String? -> bundle.putString(key, value)
                is Int? -> bundle.putInt(key, value)
                is Double? -> bundle.putDouble(key, value)
                is Boolean? -> bundle.putBoolean(key, value)
                is Long? -> bundle.putLong(key, value)
            }
        }
        return bundle
    }

    /**
     * Sets the specific properties for the account dashboard for Gainsight
     * @param context the application context
     * @param userProfile used to create the account and user objects in Gainsight
     */
    private fun identifyGainsightUser(context: Context, userProfile: UserProfile) {
        val account = Account(userProfile.accountId())
        // The tenant id, not a display name, is what is stored as the account name.
        setAccountName(account, userProfile.tenantId)
        val user = User(userProfile.userId())
        // Without a full name the user has no first or last name set.
        userProfile.fullName()?.let { setUserName(user, it) }
        user.putRole(if (userProfile.isAdmin()) "Admin" else "Tech")
        user.putCustomAttributes(
            mapOf(
                "user" to userProfile.userName(),
                "tenantId" to userProfile.tenantId
            )
        )
        GainsightPX.with(context)
            .identify(user, account)
    }

    /**
     * Logs an event on the firebase analytics dashboard
     * @param context the application context
     * @param name the name of the event
     * @param params the parameters of the event
     */
    private fun logFirebaseEvent(context: Context, name: String, params: Bundle) {
        addConnectionType(context, params)
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    /**
     * Sets the user to the firebase analytics and crashlytics dashboards
     * @param context the application context
     * @param userProfile the user information to set in firebase console dashboard
     */
    private fun setCrashlyticsUser(context: Context, userProfile: UserProfile?) {
        // sets user to crash if one exists
        userProfile?.let {
            val instance = FirebaseAnalytics.getInstance(context)
            // setting user data
            instance.setUserId(it.userName() + "@" + it.tenantId)
            // Tenant and user ids are duplicated as user properties and custom keys so each
            // dashboard can filter on them.
            instance.setUserProperty("TENANT_ID", it.tenantId)
            instance.setUserProperty("USER_ID", it.userId())
            instance.setUserProperty("USER_IDENT", "${it.userName()}@${it.tenantId}")

            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setUserId(it.userName() + "@" + it.tenantId)
            crashlytics.setCustomKey("TENANT_ID", it.tenantId)
            crashlytics.setCustomKey("USER_ID", it.userId())
            crashlytics.setCustomKey("USER_IDENT", it.userName() + "@" + it.tenantId)
        }
    }
}
