package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences file (settings, tenant settings, sync times), the same file the
 * platform treats as the package's default preferences.
 */
object PreferencesProvider {
    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = getSharedPreferences(context)
}
