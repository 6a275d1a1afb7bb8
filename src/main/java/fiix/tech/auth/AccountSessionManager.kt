/*
 * Keeps the app's sign-in account in Android's AccountManager and supplies auth tokens for network
 * calls. An in-memory account, taken from an intent or from the first stored account of the type,
 * is saved by ensureAccount. applyProfile then fills it with the pending token and the profile
 * fields as user data. When the tenant uses SSO, fetchAuthToken first refreshes the token from
 * Auth0 credentials under a shared mutex, then reads it back through AccountManager. The logout
 * paths invalidate tokens, remove the account, revoke the refresh token at the tenant's Auth0
 * domain and run a federated logout, with account changes reported through AccountValidator
 * callbacks.
 */
package fiix.tech.auth

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import app.util.StringUtils
import com.auth0.android.callback.Callback as AuthCallback
import app.auth.SsoLogoutHelper as SsoLogoutAction
import app.auth.SharedMutexKt.getSharedMutex
import fiix.ext.MoshiHolder
import sync.events.AuthExpiredEvent
import sync.events.TokenExpiredEvent
import app.serialization.getCurrentTenant
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.result.Credentials
import profile.UserProfile
import fiix.storage.model.TenantSSOSettings
import fiix.storage.model.TenantSettings
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.util.NetworkError
import fiix.tech.network.util.NetworkUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import logging.Logger

class AccountSessionManager @JvmOverloads constructor(context: Context, manager: AccountManager? = null) {
    companion object {
        /**
         * Every account lookup filters by this type, and the invalidateAuthToken calls pass it as
         * the account type.
         */
        const val ACCOUNT_TYPE = "fiix.cmms"
        /**
         * Key under which a token is set, peeked and fetched for an account; every token call here
         * uses this one type.
         */
        const val AUTH_TOKEN_TYPE = "fiix.tech"
    }

    /**
     * An injected manager takes precedence; otherwise the system AccountManager for the given
     * context is used.
     */
    private val accountManager: AccountManager = manager ?: AccountManager.get(context)
    /**
     * In-memory account, set by loadAccountFromIntent or lazily by getAccount, and cleared by
     * removeAccount or by a failed ensureAccount.
     */
    private var account: Account? = null
    /**
     * Token waiting to be written by updateAuthToken; it is set from the intent or by setAuthToken
     * and is not cleared after writing.
     */
    private var authToken: String? = null
    /**
     * Set only by readAddingNewAccountExtra and read by ensureAccount, where true forces stored
     * accounts to be replaced.
     */
    private var addingNewAccount = false

    /**
     * Adds the in-memory account with no password or extras; returns false when no account is held
     * or when AccountManager refuses the add, for example because the account already exists.
     */
    private fun saveAccount(): Boolean {
        return account?.let { accountManager.addAccountExplicitly(it, null, null) } ?: false
    }

    private fun getRefreshToken(account: Account?): String? {
        if (account == null) {
            Logger.logger.log("getRefreshToken: account is null")
            return null
        }

        // Reads back the value updateUserAccount stored from the profile; null if none was stored.
        return accountManager.getUserData(account, "auth_refresh_token")
    }

    private fun removeAccount(account: Account) {
        accountManager.removeAccountExplicitly(account)
        // The in-memory account is cleared whichever account was passed, so the next getAccount
        // call re-reads the stored accounts.
        this.account = null
    }

    /**
     * A non-null account is removed and reported as true; null is reported as false. Both cases
     * use ACCOUNT_REMOVED.
     */
    private fun removeAccountAndNotify(account: Account?, validator: AccountValidator) {
        if (account != null) {
            removeAccount(account)
            validator.onResult(true, account, AccountEvent.ACCOUNT_REMOVED)
        } else {
            Logger.logger.log("removeAccount: Failed to remove the account, it might have been removed already.")
            validator.onResult(false, account, AccountEvent.ACCOUNT_REMOVED)
        }
    }

    /**
     * Logs that a new account was added successfully.
     */
    private fun onAccountAdded(future: AccountManagerFuture<Bundle>) {
        Logger.logger.log("requestNewAccount: new account added successfully")
    }

    /**
     * Both the held account and the pending token must already be set, for example by
     * loadAccountFromIntent; otherwise the call only logs and writes nothing.
     */
    private fun updateAuthToken() {
        val account = this.account
        val token = this.authToken

        if (account == null || token == null) {
            Logger.logger.log("updateAuthToken: Failed. Account: ${this.account} Token: ${if (authToken != null) "present" else "null"}")
            return
        }

        Logger.logger.log("updateAuthToken: setting token on $AUTH_TOKEN_TYPE")
        accountManager.setAuthToken(account, AUTH_TOKEN_TYPE, token)
    }

    private fun updateUserAccount(profile: UserProfile) {
        val account = this.account ?: run {
            Logger.logger.log("updateUserAccount: account is null")
            return
        }

        // Each profile field becomes a user-data string on the account, and revokeSsoRefreshToken
        // later relies on the refresh token key.
        accountManager.apply {
            setUserData(account, "auth_sso_id", profile.ssoId)
            setUserData(account, "auth_access_token", profile.accessToken)
            setUserData(account, "auth_refresh_token", profile.refreshToken)
            setUserData(account, "auth_user_id", profile.userId)
            setUserData(account, "auth_avatar_url", profile.avatarUrl)
            setUserData(account, "auth_display_name", profile.displayName)
            // Optional fields are written only when present, so a null list or expiry keeps any
            // value stored earlier.
            profile.scopes?.let {
                setUserData(account, "auth_scope_array", StringUtils.join(it, ","))
            }
            profile.siteGroupAssignments?.let {
                // Each assignment is turned into JSON by a Moshi adapter for Any, and the pieces
                // are joined with '!' into one string.
                setUserData(account, "auth_site_group_array", StringUtils.join(it.map { assignment ->
                    MoshiHolder.get().adapter(Any::class.java).toJson(assignment)
                }, "!"))
            }
            setUserData(account, "auth_tenant_core_id", profile.tenantCoreId)
            setUserData(account, "auth_tenant_id", profile.tenantId)
            setUserData(account, "auth_username", profile.username)
            profile.expiry?.let {
                // The expiry is stored as the string form of its time value.
                setUserData(account, "auth_expiry", it.time.toString())
            }
        }
    }

    /**
     * Reconciles the stored accounts with the held one. With stored [A], held A and no add flag,
     * nothing changes and the result is true. With held B, A is removed and B is saved. With no
     * held account, no name matches, so all accounts are removed, saveAccount returns false and
     * the result is false with a null account. Callers must therefore set the account first.
     */
    fun ensureAccount(validator: AccountValidator) {
        var accountFound = true
        val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
        if (accounts.isNotEmpty()) {
            val foundAccount = accounts.find { it.name == account?.name }
            // A stored account whose name differs from the in-memory one, or an explicit
            // add-account request, wipes every account of this type before saving this one.
            if (foundAccount == null || addingNewAccount) {
                // remove all existing accounts, they no longer match the user, or we're adding a new account
                accounts.forEach { accountManager.removeAccountExplicitly(it) }
                accountFound = saveAccount()
            }
        } else {
            accountFound = saveAccount()
        }

        // A failed save drops the in-memory account, so later calls don't use an account that
        // isn't stored.
        if (!accountFound) {
            account = null
        }

        validator.onResult(accountFound, account, AccountEvent.ACCOUNT_ADDED)
    }

    /**
     * A missing intent or extra resets the flag to false.
     */
    fun readAddingNewAccountExtra(intent: Intent?) {
        addingNewAccount = intent?.getBooleanExtra("is_adding_new_account", false) ?: false
    }

    /**
     * The first stored account of the type is cached on the first call and reused until
     * removeAccount clears it.
     */
    fun getAccount(): Account? {
        if (account == null) {
            account = accountManager.getAccountsByType(ACCOUNT_TYPE).firstOrNull()
        }

        return account
    }

    /**
     * peekAuthToken returns only a cached token, without asking the authenticator, and null when
     * none is cached; the method is synchronized on this instance.
     */
    @Synchronized
    fun getAuthToken(account: Account?): String? {
        if (account == null) {
            Logger.logger.log("getAuthToken: account is null")
            return null
        }

        return accountManager.peekAuthToken(account, AUTH_TOKEN_TYPE)
    }

    /**
     * A missing tenant or missing settings counts as SSO disabled, so only the stored token is
     * fetched.
     */
    fun getAuthTokenFor(context: Context): String? {
        val tenant = getCurrentTenant(context)
        return fetchAuthToken(context, isSsoEnabled(tenant?.settings))
    }

    /**
     * Returns the account's token for a network call, refreshing it from Auth0 credentials first
     * when ssoEnabled. runBlocking blocks the calling thread until the mutex is held and the
     * credentials are loaded. A failed refresh is logged and the stored token is still returned.
     * Like blockingGetAuthToken, this must not run on the main thread.
     */
    fun fetchAuthToken(context: Context, ssoEnabled: Boolean): String? {
        val account = getAccount()

        if (ssoEnabled) {
            runBlocking {
                runCatching {
                    // The shared mutex lets only one holder of that lock load credentials at a
                    // time.
                    getSharedMutex().withLock {
                        loadCredentials(context)
                    }
                }.onSuccess { accessToken ->
                    if (account != null) {
                        // The fresh access token replaces the cached one, so the
                        // blockingGetAuthToken call below returns it.
                        accountManager.setAuthToken(account, AccountSessionManager.AUTH_TOKEN_TYPE, accessToken)
                    }
                }.onFailure { error ->
                    Logger.logger.log("Error retrieving credentials: ${error.message}")
                    // Only an AuthenticationException cause of the thrown error is inspected; any
                    // other error type skips the check.
                    val exception = error.cause as? AuthenticationException

                    // Check for revoked Federated Link.
                    if (exception != null &&
                        exception.getCode().equals("invalid_grant", ignoreCase = true) &&
                        exception.getDescription().equals("Unknown or invalid refresh token.", ignoreCase = true) &&
                        NetworkError.resolve(exception.statusCode) == NetworkError.FORBIDDEN) {
                        // Sync2.cancelAll runs and TokenExpiredEvent is posted only when all four
                        // conditions hold; any other failure is only logged.
                        Sync2.cancelAll(context)
                        EventBus.getDefault().post(TokenExpiredEvent())
                    }
                }
            }
        }

        return if (account != null) {
            try {
                // With false, a failed lookup posts no notification; each of the three caught
                // failures yields null.
                return accountManager.blockingGetAuthToken(account, AccountSessionManager.AUTH_TOKEN_TYPE, false)
            } catch (error: OperationCanceledException) {
                Logger.logger.logError(error, "Could not access authentication token to make a secure network call.")
                null
            } catch (error: AuthenticatorException) {
                Logger.logger.logError(error, "Could not access authentication token to make a secure network call.")
                null
            } catch (error: IOException) {
                Logger.logger.logError(error, "Could not access authentication token to make a secure network call.")
                null
            }
        } else {
            null
        }
    }

    /**
     * Chooses which credentials manager to read, then suspends until it answers. Only if the first
     * manager has credentials with at least 60 seconds left and the second has none, and the
     * support check passes, is AuthManager.clearCredentials called before the second manager is
     * read. If that check fails, the first manager is read. Every other case reads the second
     * manager. Returns null if either manager can't be created.
     */
    suspend fun loadCredentials(context: Context) : String? {
        val secureCredentialsManager = AuthManager.createCredentialsManager(context) ?: return null
        val secureStorageCredentialsManager = AuthManager.createSecureCredentialsManager(context) ?: return null
        val manager = if (secureCredentialsManager.hasValidCredentials(60L) && !secureStorageCredentialsManager.hasValidCredentials(60L)) {
            // Copy non secure credentials to secure storage
            if (AuthManager.isSecureStorageSupported(secureCredentialsManager, secureStorageCredentialsManager, 60, context)) {
                AuthManager.clearCredentials(context)
                secureStorageCredentialsManager
            } else {
                secureCredentialsManager
            }
        } else {
            secureStorageCredentialsManager
        }

        // suspendCoroutine is resumed once through CredentialsCallback, with the access token or
        // by throwing the CredentialsManagerException.
        return suspendCoroutine { cont ->
            manager.getCredentials(null, 60, CredentialsCallback(cont))
        }
    }

    /**
     * A null account reports ACCOUNT_REMOVED with false. Otherwise the validator gets two calls:
     * TOKEN_INVALIDATED with true, then ACCOUNT_REMOVED with true once the account is removed.
     */
    fun invalidateAccount(account: Account?, validator: AccountValidator) {
        if (account == null) {
            Logger.logger.log("invalidateAccount: account is null? It might have been removed already ")
            validator.onResult(false, null, AccountEvent.ACCOUNT_REMOVED)
            return
        }

        // Only a cached token can be invalidated; without one, the account is still removed below.
        getAuthToken(account)?.let {
            // remove the auth token too
            accountManager.invalidateAuthToken(ACCOUNT_TYPE, it)
        } ?: run {
            Logger.logger.log("invalidateAccount: auth token is null, remove the account")
        }

        validator.onResult(true, account, AccountEvent.TOKEN_INVALIDATED)
        removeAccountAndNotify(account, validator)
    }

    fun invalidateAllTokens() {
        // Each cached token of every account of this type is invalidated.
        accountManager.getAccountsByType(ACCOUNT_TYPE).forEach { acct ->
            accountManager.peekAuthToken(acct, AUTH_TOKEN_TYPE)?.let { accountManager.invalidateAuthToken(ACCOUNT_TYPE, it) }
        }
    }

    /**
     * Reads the stored accounts directly and ignores the in-memory account.
     */
    fun hasAccount(): Boolean {
        return accountManager.getAccountsByType(ACCOUNT_TYPE).firstOrNull() != null
    }

    /**
     * A missing tenant or missing SSO settings counts as not federated.
     */
    fun isTenantFederatedLogout(context: Context): Boolean {
        val tenant = getCurrentTenant(context)
        return isFederatedLogout(tenant?.ssoSettings)
    }

    fun isFederatedLogout(settings: TenantSSOSettings?): Boolean {
        return settings?.isFederatedLogout ?: false
    }

    fun isSsoEnabled(settings: TenantSettings?): Boolean {
        return settings?.isSSOEnabled ?: false
    }

    /**
     * Fills the in-memory account and pending token from AccountManager result extras; nothing is
     * stored until ensureAccount, setAuthToken or applyProfile runs.
     */
    fun loadAccountFromIntent(intent: Intent) {
        val accountName = intent.getStringExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME)
        val accountType = intent.getStringExtra(android.accounts.AccountManager.KEY_ACCOUNT_TYPE)
        authToken = intent.getStringExtra(android.accounts.AccountManager.KEY_AUTHTOKEN)
        // The account is built even when the extras are absent; Account then rejects the empty
        // name or type.
        account = Account(accountName ?: "", accountType ?: "")
    }

    /**
     * A null activity does nothing.
     */
    fun addNewAccount(activity: Activity?) {
        activity?.let {
            // Passing the activity lets AccountManager start the authenticator's add-account
            // screen itself; with no handler given, onAccountAdded runs on the main thread when
            // the request ends.
            accountManager.addAccount(ACCOUNT_TYPE, AUTH_TOKEN_TYPE, arrayOf(AUTH_TOKEN_TYPE), null, activity, AccountManagerCallback<Bundle> { onAccountAdded(it) }, null)
        }
    }

    /**
     * Revokes the stored refresh token at the tenant's Auth0 domain only when an account, a
     * refresh token and federated logout are all present. The request runs asynchronously, and
     * RevokeTokenCallback clears credentials only on success.
     */
    fun revokeSsoRefreshToken(account: Account?, context: Context) {
        if (account == null) {
            Logger.logger.log("revokeSSORefreshToken: account is null")
            return
        }

        val refreshToken = getRefreshToken(account) ?: run {
            Logger.logger.log("revokeSSORefreshToken: refresh token is null")
            return
        }

        val tenant = getCurrentTenant(context)
        val ssoSettings = tenant?.ssoSettings

        if (!isFederatedLogout(ssoSettings)) {
            return
        }

        ssoSettings?.let {
            val options = Auth0(it.authClientId, it.authDomain)
            AuthenticationAPIClient(options)
                .revokeToken(refreshToken)
                .start(RevokeTokenCallback(context))
        }
    }

    /**
     * There are three outcomes. Missing SSO settings only logs. Settings without federated logout
     * return silently. Federated logout clears credentials, runs prepareLogout and launchLogoutUrl
     * only when a network is active, and posts AuthExpiredEvent either way.
     */
    fun ssoLogout(context: Context) {
        val tenant = getCurrentTenant(context)
        val ssoSettings = tenant?.ssoSettings

        if (ssoSettings != null && !ssoSettings.isFederatedLogout) {
            return
        }

        var isCompleted = false

        ssoSettings?.let {
            AuthManager.clearCredentials(context)
            if (NetworkUtil.checkNetworkActive(context)) {
                val action = SsoLogoutAction(ssoSettings)
                action.prepareLogout(context)
                action.launchLogoutUrl(context)
            }
            EventBus.getDefault().post(AuthExpiredEvent())
            isCompleted = true
        }

        if (!isCompleted) {
            Logger.logger.log("ssoLogout: settings are null, we can't invalidate the session")
        }
    }

    /**
     * The token is written before the profile data; each step needs the held account and is
     * skipped with a log when it is missing.
     */
    fun applyProfile(profile: UserProfile) {
        updateAuthToken()
        updateUserAccount(profile)
    }

    /**
     * Passing null clears the pending token, and updateAuthToken then writes nothing.
     */
    fun setAuthToken(token: String?) {
        authToken = token
        updateAuthToken()
    }

    /**
     * ensureAccount reports ACCOUNT_ADDED; the invalidation and removal paths report
     * ACCOUNT_REMOVED and TOKEN_INVALIDATED.
     */
    enum class AccountEvent { ACCOUNT_ADDED, ACCOUNT_REMOVED, TOKEN_INVALIDATED }
    interface AccountValidator { fun onResult(valid: Boolean, account: Account?, event: AccountEvent) }

    /**
     * Bridges the Auth0 callback to the suspended loadCredentials call.
     */
    private class CredentialsCallback(val cont: Continuation<String?>) : AuthCallback<Credentials, CredentialsManagerException> {
        override fun onFailure(error: CredentialsManagerException) {
            Logger.logger.log("Error retrieving secure credentials: ${error.message}")
            cont.resumeWithException(error)
        }

        override fun onSuccess(result: Credentials) {
            cont.resume(result.accessToken)
        }
    }

    /**
     * Failures are only logged, leaving stored credentials in place.
     */
    private class RevokeTokenCallback(val context: Context) : AuthCallback<Void?, AuthenticationException> {
        override fun onFailure(error: AuthenticationException) {
            Logger.logger.log("Error revoking token: ${error.message}")
        }

        override fun onSuccess(result: Void?) {
            Logger.logger.log("Revoking authentication token")
            AuthManager.clearCredentials(context)
        }
    }
}
