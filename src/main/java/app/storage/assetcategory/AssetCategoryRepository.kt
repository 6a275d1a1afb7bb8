/*
 * Reads an asset's category metadata as a flow keyed by its category id, and passes writes to the
 * DAO's batch insert.
 */
package app.storage.assetcategory

import fiix.storage.asset.FiixAsset
import fiix.storage.metadata.AssetCategoryMetadata
import kotlinx.coroutines.flow.Flow

class AssetCategoryRepository(private val assetCategoryMetadataDao: AssetCategoryMetadataDao) {

    /**
     * A null asset yields a null id, which matches no row.
     */
    fun getMetadataForAsset(asset: FiixAsset?): Flow<AssetCategoryMetadata?> =
            assetCategoryMetadataDao.findMetadataFlow(asset?.categoryId)

    fun saveReadings(readings: List<Any>) {
        // Each category's metadata replaces the one stored for it.
        assetCategoryMetadataDao.insertEntities(readings)
    }
}
