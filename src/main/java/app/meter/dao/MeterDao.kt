package app.meter.dao

import app.storage.convert.BaseSyncDao
import app.storage.convert.SyncState
import androidx.room.RoomDatabase
import androidx.lifecycle.LiveData
import entity.FiixMeter

abstract class MeterDao(roomDatabase: RoomDatabase) : BaseSyncDao<FiixMeter>(roomDatabase, "Meter") {

    /**
     * Upserts one entity at a time, so a failure partway leaves earlier items written. Rows whose
     * sync state is in excludedSyncStates are not updated, so they count as missing and fall
     * through to insert.
     */
    open fun upsertEntities(entities: List<FiixMeter>, excludedSyncStates: List<SyncState>) {
        for (item in entities) {
            val rowsUpdated = if (item.isNew) 0 else updateMeter(item.name, item.delta, item.readingAboveDeltaAllowed, item.rangeFrom, item.rangeTo, item.initialMeterReading, item.lastMeterReading, item.lastMeterReadingAt, item.meterTypeCode, item.meterTypeDescription, item.meterUnitId, item.meterUnitName, item.meterUnitSymbol, item.meterUnitPrecision, item.assetRemoteId, item.syncState, item.syncRef, item.syncUpdated, item.remoteId, item.modified, excludedSyncStates)
            // Fewer than one row updated means the meter is new or its row was excluded; both
            // insert.
            if (rowsUpdated < 1) insertEntity(item)
        }
    }

    /**
     * Matches on the meter's remote id and returns the number of rows changed; upsertEntities relies
     * on that count being zero when nothing matched.
     */
    abstract fun updateMeter(name: String?, delta: Double?, readingAboveDeltaAllowed: Boolean?, rangeFrom: Double?, rangeTo: Double?, initialMeterReading: Double?, lastMeterReading: Double?, lastMeterReadingAt: Long?, meterTypeCode: String?, meterTypeDescription: String?, meterUnitId: String?, meterUnitName: String?, meterUnitSymbol: String?, meterUnitPrecision: Double?, assetRemoteId: String?, syncState: SyncState, syncRef: String?, syncUpdated: Long, meterRemoteId: String?, modified: Long, excludedSyncStates: List<SyncState>): Int

    abstract fun updateSyncState(meterRemoteId: String, lastReading: Double, lastReadingAt: Long)

    /**
     * Meters of the asset, by name.
     */
    abstract fun observeByName(assetId: String): LiveData<List<FiixMeter>>

    /**
     * Remote ids of the meters of the asset.
     */
    abstract fun findAllByName(assetId: String): List<String>

    abstract fun findByName(meterId: String): FiixMeter?

    /**
     * Deletes the meters of the asset.
     */
    abstract fun deleteByName(assetId: String)

    /**
     * Deletes the meters of the given remote ids.
     */
    abstract fun insertAll(items: List<String>)
}
