package tracking

import profile.UserProfile
import logging.Logger

/**
 * Marks in the app's log which user the lines that follow belong to.
 */
object UserTracker {
    @JvmStatic
    fun identify(profile: UserProfile) {
        Logger.i("User: %s@%s", profile.userName, profile.tenantId)
    }
}
