package app.storage.assetcategory

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import app.lanralio.convert.BaseSyncDao
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AssetCategoryMetadataDao(roomDatabase: RoomDatabase) : BaseSyncDao(roomDatabase, "Asset_Category_Metadata") {
    /**
     * The parameter named description is matched against the id column; a null argument matches no
     * row, so the flow emits null.
     */
    @Query("SELECT * FROM Asset_Category_Metadata WHERE id = :description")
    abstract fun findMetadataFlow(description: String?): Flow<AssetCategoryData?>
}
