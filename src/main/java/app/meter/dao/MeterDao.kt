package app.meter.dao

import E9.BaseSyncDao
import app.lanralio.convert.SyncState
import androidx.room.RoomDatabase
import androidx.lifecycle.LiveData
import z9.Meter2

abstract class MeterDao(roomDatabase: RoomDatabase) : BaseSyncDao<Meter2>(roomDatabase, "Meter") {

    /**
     * Upserts one entity at a time, so a failure partway leaves earlier items written. Rows whose
     * sync state is in excludedSyncStates are not updated, so they count as missing and fall
     * through to insert.
     */
    open fun upsertEntities(entities: List<Meter2>, excludedSyncStates: List<SyncState>) {
        for (item in entities) {
            // New entities skip the update and are inserted directly
            val rowsUpdated = if (!item.isNew) updateMeter(item.name, item.reading, item.active, item.min, item.max, item.warning, item.critical, item.updateInterval, item.unitMeasure, item.location, item.assetId, item.note, item.category, item.conversionFactor, item.physicalType, item.syncState, item.syncRef, item.syncUpdated, item.remoteId, item.modified, excludedSyncStates) else 0
            // Fewer than one row updated means the entity is new, the name matched nothing, or its
            // row was excluded; all of these insert.
            if (rowsUpdated < 1) insertEntity(item)
        }
    }

    /**
     * Matches on name and returns the number of rows changed; upsertEntities relies on that count
     * being zero when nothing matched.
     */
    abstract fun updateMeter(name: String?, reading: Double?, activeFlag: Boolean?, min: Double?, max: Double?, warning: Double?, critical: Double?, updateInterval: Long?, unitMeasure: String?, location: String?, assetId: String?, note: String?, category: String?, conversionFactor: Double?, physicalType: String?, syncState: SyncState, syncRef: String?, syncUpdated: Long, remoteId: String?, modified: Long, excludedSyncStates: List<SyncState>): Int

    abstract fun updateSyncState(name: String, syncUpdated: Double, modified: Long)

    abstract fun observeByName(name: String): LiveData<Meter2>

    abstract fun findAllByName(name: String): List<Meter2>

    abstract fun findByName(name: String): Meter2

    abstract fun deleteByName(name: String)

    abstract fun insertAll(items: List<Meter2>)
}
