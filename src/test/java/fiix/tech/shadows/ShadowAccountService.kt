package fiix.tech.shadows

import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.auth.AccountAuthenticator
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager
import java.util.concurrent.TimeUnit

/**
 * AccountManager.getAuthTokenByFeatures and addAccount as the device's account service answers
 * them: Robolectric leaves the first to framework code that needs that service and answers the
 * second with a made-up account. The accounts of the type come from
 * Robolectric's account store; the app's authenticator (the one the manifest's
 * FiixAuthenticatorService binds) is asked to add an account when there is none, or for the token
 * of the first one; an intent it answers with is started from the given activity, as the service
 * does. robolectric.properties names this shadow.
 */
@Implements(AccountManager::class)
class ShadowAccountService : ShadowAccountManager() {

    @Implementation
    protected fun getAuthTokenByFeatures(
        accountType: String,
        authTokenType: String,
        features: Array<String>?,
        activity: Activity?,
        addAccountOptions: Bundle?,
        getAuthTokenOptions: Bundle?,
        callback: AccountManagerCallback<Bundle>?,
        handler: Handler?
    ): AccountManagerFuture<Bundle> {
        val authenticator = AccountAuthenticator(RuntimeEnvironment.getApplication())
        val account = getAccountsByType(accountType).firstOrNull()
        val result = if (account == null) {
            authenticator.addAccount(null, accountType, authTokenType, features, addAccountOptions)
        } else {
            authenticator.getAuthToken(null, account, authTokenType, getAuthTokenOptions)
        }
        return answer(result, activity, callback, handler)
    }

    /** AccountManager.addAccount: the app's authenticator answers, and its intent is started. */
    @Implementation
    override fun addAccount(
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        addAccountOptions: Bundle?,
        activity: Activity?,
        callback: AccountManagerCallback<Bundle>?,
        handler: Handler?
    ): AccountManagerFuture<Bundle> {
        val result = AccountAuthenticator(RuntimeEnvironment.getApplication())
            .addAccount(null, accountType, authTokenType, requiredFeatures, addAccountOptions)
        return answer(result, activity, callback, handler)
    }

    private fun answer(
        result: Bundle,
        activity: Activity?,
        callback: AccountManagerCallback<Bundle>?,
        handler: Handler?
    ): AccountManagerFuture<Bundle> {
        @Suppress("DEPRECATION")
        val intent = result.getParcelable<Intent>(AccountManager.KEY_INTENT)
        if (intent != null && activity != null) activity.startActivity(intent)
        val future = Answered(result)
        if (callback != null) (handler ?: Handler(Looper.getMainLooper())).post { callback.run(future) }
        return future
    }

    private class Answered(private val result: Bundle) : AccountManagerFuture<Bundle> {
        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = true
        override fun getResult(): Bundle = result
        override fun getResult(timeout: Long, unit: TimeUnit?): Bundle = result
    }
}
