package app.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Flags kept on the device, in a preferences file of their own per category.
 */
abstract class KeyValueStore(context: Context) {

    abstract fun getCategory(): String

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(getCategory(), Context.MODE_PRIVATE)
    }

    /** False until the flag is first put. */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
