package meter

import androidx.lifecycle.LiveData
import app.storage.convert.SyncState
import app.meter.dao.MeterDao
import entity.FiixMeter

/**
 * Meters of the assets, as the asset sync stores them.
 */
open class MeterRepository(private val dao: MeterDao) {

    open fun getRemoteIdsByAsset(assetId: String): List<String> = dao.findAllByName(assetId)

    open fun deleteMeters(remoteIds: List<String>) = dao.insertAll(remoteIds)

    open fun deleteByAssetId(assetId: String) = dao.deleteByName(assetId)

    open fun updateMeters(meters: List<FiixMeter>, excludedSyncStates: List<SyncState>) =
        dao.upsertEntities(meters, excludedSyncStates)

    open fun observeByAsset(assetId: String): LiveData<List<FiixMeter>> = dao.observeByName(assetId)

    open fun findMeter(remoteId: String): FiixMeter? = dao.findByName(remoteId)

    /**
     * Stores a reading the server accepted as the meter's last reading.
     */
    open fun updateLastReading(remoteId: String, reading: Double, readingAt: Long) =
        dao.updateSyncState(remoteId, reading, readingAt)
}
