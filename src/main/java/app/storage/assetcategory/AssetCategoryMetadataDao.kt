/*
 * Room DAO that streams the Asset_Category_Metadata row for a category id, and inherits sync
 * writes bound to that table.
 */
package app.storage.assetcategory

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import app.storage.convert.BaseSyncDao
import fiix.storage.metadata.AssetCategoryMetadata
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AssetCategoryMetadataDao(roomDatabase: RoomDatabase) : BaseSyncDao<Any>(roomDatabase, "Asset_Category_Metadata") {
    /**
     * A null id matches no row under SQL equality.
     */
    @Query("SELECT * FROM Asset_Category_Metadata WHERE acm_category_id = :description")
    abstract fun findMetadataFlow(description: String?): Flow<AssetCategoryMetadata?>
}
