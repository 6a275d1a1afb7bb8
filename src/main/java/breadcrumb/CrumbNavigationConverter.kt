/*
 * Converts a CrumbNavigation to JSON text and back for a Room column; null maps to null both ways.
 */
package breadcrumb

import androidx.room.TypeConverter
import fiix.storage.MoshiProvider
import fiix.storage.breadcrumb.CrumbNavigation

/**
 * Stores a breadcrumb trail as its JSON text.
 */
class CrumbNavigationConverter {

    /**
     * One adapter serves both directions.
     */
    private val adapter = MoshiProvider.moshi.adapter(CrumbNavigation::class.java)

    @TypeConverter
    fun fromCrumbNavigation(navigation: CrumbNavigation?): String? = navigation?.let { adapter.toJson(it) }

    @TypeConverter
    fun toCrumbNavigation(json: String?): CrumbNavigation? = json?.let { adapter.fromJson(it) }
}
