package reporting

import profile.UserProfile

/**
 * Holds the signed-in user that screen reports are made for.
 */
object AnalyticsScreenHelper {
    var currentUser: UserProfile? = null
        private set

    @JvmStatic
    fun setUser(profile: UserProfile) {
        currentUser = profile
    }
}
