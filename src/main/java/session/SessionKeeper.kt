package session

import android.content.Context
import fiix.tech.auth.AuthManager

/**
 * The signed-in session's tenant and user, read from the account's stored profile.
 */
class SessionKeeper(private val context: Context) {
    val tenantId: String?
        get() = AuthManager.getUserProfile(context)?.tenantId

    val userId: String?
        get() = AuthManager.getUserProfile(context)?.userId
}
