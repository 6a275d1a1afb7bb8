/*
 * Caches ImageVector entries per theme and resource id through weak references, so the map does
 * not keep an entry alive by itself. Callers put entries, read them with get, and call evictStale
 * after a configuration change.
 */
package ui.graphics.cache

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

class ImageVectorCache {
    private val entries = HashMap<ThemeKey, WeakReference<ImageVectorEntry>>()

    fun clear() {
        entries.clear()
    }

    fun get(key: ThemeKey): ImageVectorEntry? {
        return entries[key]?.get()
    }

    fun evictStale(configChanges: Int) {
        // Removing through the iterator lets entries leave the map mid-loop without a
        // ConcurrentModificationException.
        val entries = entries.values.iterator()
        while (entries.hasNext()) {
            val entry = entries.next().get()
            // Drops entries already collected and those whose configFlags overlap the changed
            // configuration bits.
            if (entry == null || Configuration.needNewResources(configChanges, entry.configFlags)) {
                entries.remove()
            }
        }
    }

    fun put(key: ThemeKey, entry: ImageVectorEntry) {
        entries[key] = WeakReference(entry)
    }

    data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)

    data class ThemeKey(val theme: Resources.Theme, val resourceId: Int) {
        override fun toString(): String {
            return "Key(theme=$theme, id=$resourceId)"
        }
    }
}
