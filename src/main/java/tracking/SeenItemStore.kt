package tracking

import android.content.Context

/**
 * Remembers which items the user has opened, so lists stop marking them as new. Each item is kept
 * under its kind's prefix and its id.
 */
object SeenItemStore {
    private const val PREFERENCES = "seen_items"

    fun markSeen(context: Context, prefix: String, id: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(prefix + id, true).apply()
    }

    fun isSeen(context: Context, prefix: String, id: String): Boolean =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(prefix + id, false)
}
