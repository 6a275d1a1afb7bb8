package session

import android.content.Context
import fiix.tech.auth.AuthManager
import preferences.PreferencesProvider

/**
 * The signed-in session's tenant and user, read from the account's stored profile.
 */
class SessionKeeper(private val context: Context) {
    val tenantId: String?
        get() = AuthManager.getUserProfile(context)?.tenantId

    val userId: String?
        get() = AuthManager.getUserProfile(context)?.userId

    private val preferences get() = PreferencesProvider.getSharedPreferences(context)

    /** The tenant (sub-domain) typed at the last sign-in, offered again on the next one. */
    fun lastTenantId(): String? = preferences.getString(LAST_TENANT_ID, null)

    fun saveTenantId(tenantId: String?) = preferences.edit().putString(LAST_TENANT_ID, tenantId).apply()

    /** Remembers the user name typed at sign-in. */
    fun setUser(user: String) = preferences.edit().putString(LAST_USER, user).apply()

    private companion object {
        const val LAST_TENANT_ID = "session_last_tenant_id"
        const val LAST_USER = "session_last_user"
    }
}
