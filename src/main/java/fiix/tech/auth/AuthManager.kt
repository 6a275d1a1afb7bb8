/*
 * Manages sign-in for account type "fiix.cmms" through Android's AccountManager: it requests and
 * peeks tokens of type "fiix.tech", rebuilds a UserProfile from the account's stored user data,
 * and invalidates tokens when they are rejected or incomplete. Invalidation also revokes the SSO
 * refresh token through Auth0 when the account has an SSO id, and a successful revoke clears both
 * credential stores. The logout paths fire a server logout without waiting for it. They also
 * invalidate the account through AccountSessionManager, wipe preferences, caches and files, and
 * then post AuthExpiredEvent or run an SSO logout. The Auth0 credential managers are built on each
 * call from the current tenant's SSO settings and are null when the tenant has none.
 */
package fiix.tech.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cache.CachedValues
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import app.error.ServerErrorHandler
import sync.events.AuthExpiredEvent
import events.UserDataClearedEvent
import fiix.ext.clearSiteRules
import fiix.storage.FiixDatabase
import fiix.storage.MoshiProvider
import fiix.storage.model.TenantSSOSettings
import fiix.tech.network.FiixClient
import fiix.tech.network.FiixServerErrorException
import fiix.tech.network.model.SiteGroupAssignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.EventBus
import preferences.PreferencesProvider
import profile.UserProfile
import retrofit2.Response
import app.serialization.getCurrentTenant
import app.util.StringUtils
import work.BackgroundWork
import java.io.File
import java.io.IOException
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no mutable state of its own; each call reads the account afresh from AccountManager, and
 * every lookup written here takes the first account of type "fiix.cmms".
 */
object AuthManager {

    /**
     * Requests a token with invalidate set to false, so whatever token the account manager returns
     * is reported as is.
     */
    @JvmStatic
    fun authenticate(activity: AppCompatActivity, callback: AuthCallback) {
        requestAuthToken(activity, callback, false)
    }

    /**
     * The activity is passed so the account manager can start its own login UI when it needs
     * credentials. A null handler means the callback runs on the main thread. The callback hands
     * the finished future to handleAuthResult together with the invalidate flag.
     */
    private fun requestAuthToken(activity: AppCompatActivity, callback: AuthCallback, invalidate: Boolean) {
        val accountManager = AccountManager.get(activity)
        accountManager.getAuthTokenByFeatures(
            "fiix.cmms",
            "fiix.tech",
            arrayOf("fiix.tech"),
            activity,
            null,
            null,
            { future -> handleAuthResult(invalidate, activity, accountManager, callback, future) },
            null
        )
    }

    /**
     * Reading future.result here does not block, because the callback only fires once the request
     * has finished. The result can go three ways: an intent, which is only logged and never
     * reported to the callback; a token with invalidate set, which wipes local data and asks
     * again; or otherwise onSuccess or onError.
     */
    private fun handleAuthResult(
        invalidate: Boolean,
        activity: AppCompatActivity,
        accountManager: AccountManager,
        callback: AuthCallback,
        future: AccountManagerFuture<Bundle>
    ) {
        try {
            val result = future.result
            when {
                // When the bundle carries KEY_INTENT, neither callback method is called, so the
                // caller receives no answer for this request.
                result[AccountManager.KEY_INTENT] != null -> {
                    val launch = result[AccountManager.KEY_INTENT] as Intent?
                    Logger.verbose("### AUTHENTICATE Launch intent ignored: %s", launch.toString())
                }
                else -> {
                    val token = result.getString(AccountManager.KEY_AUTHTOKEN)
                    val userName = result.getString(AccountManager.KEY_ACCOUNT_NAME)
                    if (null != token && invalidate) {
                        Logger.info("### AUTHENTICATE Invalidating Auth Token: fiix.cmms")
                        // This runs before the wipe. invalidateSsoToken reads the SSO id and
                        // refresh token from the account's user data, and clearUserData below
                        // erases both.
                        invalidateSsoToken(activity, accountManager, token)
                        // Clean up database, eventbus, and user data.
                        FiixDatabase.getInstance(activity).clearAllTables()
                        BackgroundWork.cancelAll()
                        CachedValues.clear(activity)
                        clearUserData(activity)
                        EventBus.getDefault().post(UserDataClearedEvent)
                        // The retry passes false, so the second result takes the else branch and
                        // the recursion stops after one round.
                        requestAuthToken(activity, callback, false)
                    } else {
                        Logger.info("### AUTHENTICATE Auth Token was returned: $userName")
                        // Get whatever token was returned
                        token?.let { callback.onSuccess(userName) }
                        // else return error
                            ?: callback.onError(
                                userName,
                                NullPointerException("Auth token is null.")
                            )
                    }
                }
            }
        } catch (ex: OperationCanceledException) {
            // A cancelled login reports the error and then finishes the activity, closing the
            // screen that asked for the account.
            Logger.warn(ex, "Login was cancelled, terminating.")
            callback.onError(null, ex)
            activity.finish()
        } catch (ex: Exception) {
            // Any other failure, such as an authenticator or IO error raised by future.result, is
            // reported, but the activity stays open.
            Logger.error(ex, "Error checking authentication.")
            callback.onError(null, ex)
        }
    }

    /**
     * Returns the first account of the type, or null when none exists; with several accounts, the
     * rest are ignored.
     */
    @JvmStatic
    fun getAccount(context: Context?): Account? {
        val accountManager = AccountManager.get(context)
        val accounts = accountManager.getAccountsByType("fiix.cmms")
        return if (accounts.isNotEmpty()) {
            accounts[0]
        } else {
            null
        }
    }

    /**
     * As handleAuthResult calls it, onSuccess gets the account name, and onError gets the account
     * name or null together with the cause.
     */
    interface AuthCallback {
        fun onSuccess(token: String?)
        fun onError(token: String?, ex: Exception?)
    }

    /**
     * Auth0(context) takes its client id and domain from the app's resources, unlike the
     * credential managers below, which use the tenant's SSO settings.
     */
    private fun createSsoService(context: Context): AuthenticationAPIClient {
        val auth0 = Auth0(context)
        return AuthenticationAPIClient(auth0)
    }

    /**
     * peekAuthToken only returns a cached token, without prompting or network access; it is null
     * once the token has been invalidated.
     */
    @JvmStatic
    fun getAuthToken(context: Context?): String? {
        if (context == null) {
            return null
        }
        val accountManager = AccountManager.get(context)
        val accounts = accountManager.getAccountsByType("fiix.cmms")
        return if (accounts.isNotEmpty()) {
            accountManager.peekAuthToken(accounts[0], "fiix.tech")
        } else {
            null
        }
    }

    /**
     * A profile is built only when both the user id and the refresh token are non-empty. Otherwise
     * the cached token is invalidated as a side effect and null is returned, so the next token
     * request has to get a fresh token.
     */
    @JvmStatic
    fun getUserProfile(context: Context?): UserProfile? {
        if (context == null) {
            return null
        }
        val accountManager = AccountManager.get(context)
        val accounts = accountManager.getAccountsByType("fiix.cmms")
        if (accounts.isNotEmpty()) {
            // Retrieve local user profile data, if it exists.
            val account = accounts[0]
            if (StringUtils.isNotEmpty(accountManager.getUserData(account, "auth_user_id")) &&
                StringUtils.isNotEmpty(accountManager.getUserData(account, "auth_refresh_token"))) {
                val userProfile = UserProfile()
                userProfile.ssoId = accountManager.getUserData(account, "auth_sso_id")
                userProfile.accessToken = accountManager.getUserData(account, "auth_access_token")
                userProfile.refreshToken = accountManager.getUserData(account, "auth_refresh_token")
                userProfile.userId = accountManager.getUserData(account, "auth_user_id")
                userProfile.avatarUrl = accountManager.getUserData(account, "auth_avatar_url")
                userProfile.displayName = accountManager.getUserData(account, "auth_display_name")

                // Retrieve scopes.
                val scopes = accountManager.getUserData(account, "auth_scope_array")
                if (StringUtils.isNotEmpty(scopes)) {
                    // Scopes are stored comma-separated, so "read,write" becomes the list [read,
                    // write].
                    userProfile.scopes = listOf(*scopes!!.split(",".toRegex()).toTypedArray())
                }

                // Retrieve site groups.
                val siteGroups = accountManager.getUserData(account, "auth_site_group_array")
                if (StringUtils.isNotEmpty(siteGroups)) {
                    val adapter = MoshiProvider.moshi.adapter(SiteGroupAssignment::class.java)
                    val siteGroupList = ArrayList<SiteGroupAssignment?>()
                    // Site groups are stored as JSON objects joined by "!", and each piece is
                    // decoded on its own. A piece that throws IOException is logged and left out.
                    // The list allows null elements because fromJson may return null.
                    for (siteGroup in siteGroups!!.split("!".toRegex()).toTypedArray()) {
                        try {
                            siteGroupList.add(adapter.fromJson(siteGroup))
                        } catch (e: IOException) {
                            Logger.warn("Invalid siteGroup: %s", siteGroup)
                        }
                    }
                    userProfile.siteGroups = siteGroupList
                }

                // Retrieve tenant & company data.
                userProfile.tenantCoreId = accountManager.getUserData(account, "auth_tenant_core_id")
                userProfile.tenantId = accountManager.getUserData(account, "auth_tenant_id")
                userProfile.username = accountManager.getUserData(account, "auth_username")

                // Retrieve expiry time.
                val expiry = accountManager.getUserData(account, "auth_expiry")
                if (StringUtils.isNotEmpty(expiry)) {
                    try {
                        // Expiry is stored as milliseconds since the epoch in string form; text
                        // that does not parse is logged, and expiry stays unset.
                        val date = Date(java.lang.Long.parseLong(expiry!!))
                        userProfile.expiry = date
                    } catch (nfe: NumberFormatException) {
                        Logger.warn("Invalid expiry date as long: %s", expiry)
                    }
                }

                return userProfile
            } else {
                // User id or refresh token is null or empty - invalidate the cached token.
                val token = accountManager.peekAuthToken(accounts[0], "fiix.tech")
                if (null != token) {
                    Logger.debug(
                        "getUserProfile AUTH_USER_ID nullOrEmpty? " +
                            accountManager.getUserData(account, "auth_user_id").isNullOrEmpty() +
                            ". Refresh token is nullOrEmpty? " +
                            accountManager.getUserData(account, "auth_refresh_token").isNullOrEmpty() + "."
                    )
                    // The token is invalidated only when one is cached; when none is cached, this
                    // method simply returns null.
                    invalidateSsoToken(context, accountManager, token)
                }
            }
        }
        return null
    }

    /**
     * Reads one key from the account that getAccount picks, through a fresh AccountManager
     * instance.
     */
    private fun getUserData(context: Context, key: String?): String? {
        val accountManager = AccountManager.get(context)
        val account = getAccount(context)
        return accountManager.getUserData(account, key)
    }

    /**
     * The activity must be non-null, because the !! throws on null. Only ACCOUNT_REMOVED is acted
     * on. For tenants with federated logout, the SSO refresh token is revoked and an SSO logout
     * runs; for all other tenants, AuthExpiredEvent is posted. Every other status is ignored.
     */
    @JvmStatic
    fun watchAccountRemoval(activity: Activity?) {
        val accountSessionManager = AccountSessionManager(activity!!)
        // invalidate current account and listen for updates
        accountSessionManager.invalidateAccount(
            accountSessionManager.getAccount(),
            object : AccountSessionManager.AccountValidator {
                override fun onResult(
                    isSuccess: Boolean,
                    account: Account?,
                    status: AccountSessionManager.AccountEvent
                ) {
                    if(status == AccountSessionManager.AccountEvent.ACCOUNT_REMOVED) {
                        if(accountSessionManager.isTenantFederatedLogout(activity)) {
                            accountSessionManager.revokeSsoRefreshToken(accountSessionManager.getAccount(), activity)
                            accountSessionManager.ssoLogout(activity)
                        } else {
                            EventBus.getDefault().post(AuthExpiredEvent())
                        }
                    }
                }
            })
    }

    /**
     * After this call, peekAuthToken returns null, so the next token request cannot reuse the old
     * token.
     */
    private fun invalidateSsoToken(context: Context, accountManager: AccountManager, token: String) {
        accountManager.invalidateAuthToken("fiix.cmms", token)

        // Let's also invalidate the refresh token.
        if (getUserData(context, "auth_sso_id")?.isNotEmpty() == true) {
            Logger.info("SSO User refresh token will be invalidated.")
            val authService = createSsoService(context)
            val refreshToken = getUserData(context, "auth_refresh_token")
            if (null != refreshToken) {
                authService.revokeToken(refreshToken).start(LogoutCallback(context))
            }
        }
    }

    /**
     * On success, the stored credentials of both managers are cleared. On failure, the error is
     * only logged and those credentials stay stored.
     */
    class LogoutCallback(private val context: Context) : Callback<Void?, AuthenticationException> {
        override fun onSuccess(result: Void?) {
            Logger.debug("Logout successfully invalidated the refresh token.")
            AuthManager.clearCredentials(context)
        }

        override fun onFailure(error: AuthenticationException) {
            Logger.warn(error, "Logout may not have invalidated the refresh token.")
        }
    }

    /**
     * Logout from remote server.
     */
    private fun logoutRemote(context: Context) {
        // Request user log out from server.
        val client = FiixClient(context.applicationContext)

        // Each call makes a new scope that is not tied to any lifecycle, so the request keeps
        // running after the caller returns. Its result is only logged.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            client.logout()
                .onFailure {
                    Logger.warn("Logout response failure: ${it.message}")
                }
                .onSuccess {
                    Logger.info("Logout response success")
                }
        }
    }

    /**
     * Logout of IDP locally.
     */
    private fun logoutLocal(context: Context) {
        // The remote logout is launched but not awaited, so the local cleanup below runs while the
        // request is still in flight.
        logoutRemote(context)

        val accountSessionManager = AccountSessionManager(context)
        // The listener decides what happens after invalidation: either an SSO logout or an
        // AuthExpiredEvent.
        accountSessionManager.invalidateAccount(
            accountSessionManager.getAccount(),
            AccountRemovalListener(context, accountSessionManager)
        )

        val preferences = PreferencesProvider.getPreferences(context)
        preferences.edit()
            .remove("wo_filter_prefs")
            .remove("wr_filter_prefs")
            .apply()

        preferences.clearSiteRules()

        // Delete cached files.
        File(context.cacheDir.path).deleteRecursively()
    }

    /**
     * Cached values are cleared on every result. A failed invalidation is handled like a removal,
     * so the user is still signed out, through SSO logout for federated tenants or through
     * AuthExpiredEvent for the others.
     */
    class AccountRemovalListener(val context:Context, val sessionManager: AccountSessionManager) :
        AccountSessionManager.AccountValidator {
        override fun onResult(
            isSuccess: Boolean,
            account: Account?,
            status: AccountSessionManager.AccountEvent
        ) {
            Logger.info("logUserOut: ${status.name} isSuccess=$isSuccess")
            // Reset all the cached values
            CachedValues.clear(context)

            if(isSuccess.not() || status == AccountSessionManager.AccountEvent.ACCOUNT_REMOVED) {
                if(sessionManager.isTenantFederatedLogout(context)) {
                    sessionManager.ssoLogout(context)
                } else {
                    EventBus.getDefault().post(AuthExpiredEvent())
                }
            }
        }
    }

    /**
     * This public entry point does all of the local and remote logout steps.
     */
    fun logout(context: Context){
        logoutLocal(context)
    }

    /**
     * Room's clearAllTables refuses to run on the main thread, so it is moved to the IO
     * dispatcher. The work cancellation and the new-account flow run after it, back on the main
     * thread of lifecycleScope. If the activity is destroyed first, the coroutine is cancelled and
     * no new account is requested.
     */
    @JvmStatic
    fun logoutAndRelaunch(activity: AppCompatActivity) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The database must be cleared.
                clearDatabase(activity.applicationContext)
            }

            BackgroundWork.cancelAll()
            AccountSessionManager(activity).addNewAccount(activity)
        }
    }

    private fun clearDatabase(context: Context) {
        Logger.info("Clearing database")
        FiixDatabase.getInstance(context).clearAllTables()
    }

    /**
     * Connects the asynchronous getCredentials result to the suspended caller: it resumes with
     * true only when the secure manager accepts the credentials. A continuation must be resumed
     * only once, since a second resume throws IllegalStateException.
     */
    class SaveCredentialsCallback(
        private val secureCredentialsManager: SecureCredentialsManager,
        private val continuation: Continuation<Boolean>,
        private val context: Context
    ) : Callback<Credentials, CredentialsManagerException> {
        override fun onSuccess(result: Credentials) {
            onCredentialsSaved(result)
        }

        override fun onFailure(error: CredentialsManagerException) {
            onCredentialsError(error)
        }

        /**
         * Any failure to read the plain credentials, for example none stored or fewer seconds left
         * than minTtl, resumes with false.
         */
        private fun onCredentialsError(error: CredentialsManagerException) {
            // Ignore this error.
            continuation.resume(false)
        }

        private fun onCredentialsSaved(credentials: Credentials) {
            try {
                // The save is only a trial; it is cleared at once, so what counts is whether
                // saveCredentials throws, and the probe leaves the secure store empty.
                secureCredentialsManager.saveCredentials(credentials)
                secureCredentialsManager.clearCredentials()
                continuation.resume(true)
            } catch (e: CredentialsManagerException) {
                // Only device incompatibility is logged; every save failure resumes with false
                // before the log line (which throws once the account is gone), so the continuation
                // is resumed exactly once on each path.
                continuation.resume(false)
                if (e.isDeviceIncompatible) {
                    Logger.debug(
                        "Device incompatible: " + e.message + ", userId: " +
                            AuthManager.getUserData(context, "auth_user_id")
                    )
                }
            }
        }
    }

    /**
     * Clears the stored credentials of both credentials managers.
     */
    fun clearCredentials(context: Context) {
        // Each manager is null when there is no current tenant or the tenant has no SSO settings;
        // in that case, nothing is cleared.
        createCredentialsManager(context)?.clearCredentials()
        createSecureCredentialsManager(context)?.clearCredentials()
    }

    /**
     * Saves the credentials in the secure credentials manager, falling back to the plain one.
     */
    fun saveCredentials(context: Context, credentials: Credentials) {
        try {
            // If the secure manager throws CredentialsManagerException, the credentials go into
            // the plain SharedPreferences store instead. Without tenant SSO settings, both
            // managers are null and nothing is saved. An exception thrown by the fallback reaches
            // the caller.
            createSecureCredentialsManager(context)?.saveCredentials(credentials)
        } catch (e: CredentialsManagerException) {
            Logger.debug("Save credentials in SecureCredentialsManager failure: " + e.message)
            createCredentialsManager(context)?.saveCredentials(credentials)
        }
    }

    /**
     * Reads the credentials and checks whether they can be saved in the secure credentials manager.
     */
    suspend fun isSecureStorageSupported(
        credentialsManager: CredentialsManager,
        secureCredentialsManager: SecureCredentialsManager,
        minTtl: Int,
        context: Context
    ): Boolean = suspendCoroutine { continuation ->
        credentialsManager.getCredentials(
            null,
            minTtl,
            SaveCredentialsCallback(secureCredentialsManager, continuation, context)
        )
    }

    /**
     * Removes the cached user data from the account.
     */
    fun clearUserData(context: Context) {
        // Afterwards, getUserProfile returns null, because the user id and refresh token are gone.
        // The account and its auth token themselves are left in place, and nothing happens when
        // there is no account.
        val account = getAccount(context)
        if (account != null) {
            val accountManager = AccountManager.get(context)
            accountManager.setUserData(account, "auth_access_token", null)
            accountManager.setUserData(account, "auth_refresh_token", null)
            accountManager.setUserData(account, "auth_user_id", null)
            accountManager.setUserData(account, "auth_sso_id", null)
            accountManager.setUserData(account, "auth_avatar_url", null)
            accountManager.setUserData(account, "auth_display_name", null)
            accountManager.setUserData(account, "auth_scope_array", null)
            accountManager.setUserData(account, "auth_site_group_array", null)
            accountManager.setUserData(account, "auth_tenant_core_id", null)
            accountManager.setUserData(account, "auth_tenant_id", null)
            accountManager.setUserData(account, "auth_username", null)
            accountManager.setUserData(account, "auth_expiry", null)
        }
    }

    /**
     * safer interface to get userId from raw strings
     * @param context
     * @return the cached userId, or the empty value after an auth expired event was posted
     */
    fun getUserId(context: Context?): String? {
        // getUserProfile may invalidate the token along the way. A missing or empty id posts
        // AuthExpiredEvent on every call, yet the value is still returned, so callers must handle
        // null and empty themselves.
        val userId = getUserProfile(context)?.userId
        if(userId.isNullOrEmpty()) {
            Logger.warn("User id should not be null or empty")
            EventBus.getDefault().post(AuthExpiredEvent())
        }
        return userId
    }

    /**
     * A 401 invalidates the given token and throws FiixServerErrorException with the response code
     * and message, so the caller's request ends there. A 500 is passed to ServerErrorHandler under
     * TAG. Other codes and a null response do nothing.
     */
    @JvmStatic
    @Throws(FiixServerErrorException::class)
    fun handleErrorResponse(
        context: Context,
        authToken: String,
        response: Response<*>?
    ) {
        if (response != null) {
            // bad token response
            if (response.code() == 401) {
                // Force refresh of the token. We had a stale/invalid one.
                val accountManager = AccountManager.get(context.applicationContext)
                invalidateSsoToken(context, accountManager, authToken)
                throw FiixServerErrorException(response.code(), response.message())
            } else if (response.code() == 500) {
                ServerErrorHandler.handleErrorResponse(TAG, response)
            }
        }
    }

    /**
     * A new manager is built on every call, from the tenant's SSO client id and domain, and it
     * stores data in SharedPreferencesStorage. The result is null when there is no current tenant
     * or the tenant has no SSO settings.
     */
    fun createCredentialsManager(context: Context): CredentialsManager? {
        val fiixTenant = getCurrentTenant(context)
        var credentialsManager: CredentialsManager? = null
        if (fiixTenant != null) {
            val ssoSettings: TenantSSOSettings? = fiixTenant.ssoSettings
            if (ssoSettings != null) {
                credentialsManager = CredentialsManager(
                    AuthenticationAPIClient(
                        Auth0(
                            ssoSettings.authClientId,
                            ssoSettings.authDomain
                        )
                    ), SharedPreferencesStorage(
                        context
                    )
                )
            }
        }
        return credentialsManager
    }

    /**
     * Uses the same tenant SSO settings as createCredentialsManager, and also takes the context,
     * which SecureCredentialsManager uses for keystore-backed encryption of what it stores.
     */
    fun createSecureCredentialsManager(context: Context): SecureCredentialsManager? {
        val fiixTenant = getCurrentTenant(context)
        var credentialsManager: SecureCredentialsManager? = null
        if (fiixTenant != null) {
            val ssoSettings: TenantSSOSettings? = fiixTenant.ssoSettings
            if (ssoSettings != null) {
                credentialsManager = SecureCredentialsManager(
                    context, AuthenticationAPIClient(
                        Auth0(
                            ssoSettings.authClientId,
                            ssoSettings.authDomain
                        )
                    ), SharedPreferencesStorage(context)
                )
            }
        }
        return credentialsManager
    }

    /**
     * Passed to ServerErrorHandler as the source label for 500 responses.
     */
    private const val TAG = "FiixAuth"

    /**
     * The manager itself, for callers that reach it through an instance.
     */
    @JvmField
    val instance: AuthManager = this
}

/** The app's one database instance, by the name the sign-out paths use. */
private fun FiixDatabase.Companion.getInstance(context: Context): FiixDatabase =
    FiixDatabase.getDatabase(context)
