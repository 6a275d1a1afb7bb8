package app.user

import android.accounts.AccountManager
import android.content.Context

/**
 * The signed-in user's own details, as the sign-in stored them on the device's account.
 * Each read may block on the account manager, so callers read off the main thread.
 */
class UserRepository(context: Context) {

    private val accountManager = AccountManager.get(context.applicationContext)

    private fun userData(key: String): String? =
        accountManager.getAccountsByType(ACCOUNT_TYPE).firstOrNull()?.let { accountManager.getUserData(it, key) }

    fun name(): String? = userData("auth_display_name")

    /** Users sign in with their email address, which the account keeps as the user name. */
    fun email(): String? = userData("auth_username")

    fun phone(): String? = userData("auth_phone")

    private companion object {
        const val ACCOUNT_TYPE = "fiix.cmms"
    }
}
