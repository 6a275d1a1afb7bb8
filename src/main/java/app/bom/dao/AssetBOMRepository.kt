/*
 * Repository over AssetBOMDao. It passes synced batches to the DAO's sync writer, runs remote-id
 * counts and deletes in batches through BaseSyncRepository, and forwards plain lookups.
 */
package app.bom.dao

import app.storage.convert.BaseSyncRepository
import fiix.storage.asset.bom.FiixAssetBOM

class AssetBOMRepository(private val assetBOMDao: AssetBOMDao): BaseSyncRepository<FiixAssetBOM>(assetBOMDao) {

    /**
     * Saves the readings as synced under syncRef through updateSyncedBOMs.
     */
    override fun deleteByRemoteIds(syncRef: String, readings: List<FiixAssetBOM>) {
        assetBOMDao.updateSyncedBOMs(syncRef, readings)
    }

    fun countByRemoteIds(bomRemoteIds: List<String>): Int {
        // The ids go to the count query in batches rather than in one IN list.
        return deleteInBatches(bomRemoteIds) { assetBOMDao.countByRemoteIds(it) }
    }

    fun getCount(): Long? {
        return assetBOMDao.countBySyncState()
    }

    fun getAllBOMs(): List<FiixAssetBOM> {
        return assetBOMDao.getAllBOMs()
    }

    fun getBOMsByAssetId(assetId: String): List<FiixAssetBOM> {
        return assetBOMDao.findByAssetId(assetId)
    }

    /** Deletes the stored BOMs with these remote ids, in batches; returns the count. */
    fun deleteByRemoteIds(remoteIds: List<String>): Int =
        deleteInBatches(remoteIds) { assetBOMDao.deleteByRemoteIds(it) }
}
