package cache

import android.content.Context

/**
 * Files the app keeps in its cache folder for the signed-in user (downloaded pictures and files).
 */
object CachedValues {
    @JvmStatic
    fun clear(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
