/*
 * Room DAO for the fiix_asset_bom table. It finds BOMs by asset, counts rows by remote id or sync
 * state, deletes rows by remote id, and writes batches pulled from sync. updateSyncedBOMs stamps
 * each entity with the sync ref and the SYNCED state. For entities that have a remote id, it
 * writes a history row and then stores the entity. Each step adds to the shared
 * SyncResultHolder.updater counters.
 */
package app.bom.dao

import androidx.room.Dao
import androidx.room.Query
import app.storage.convert.BaseDao
import app.storage.convert.SyncState
import fiix.storage.SyncResultHolder
import fiix.storage.asset.bom.FiixAssetBOM

@Dao
abstract class AssetBOMDao : BaseDao() {
    @Query(
        "select * from fiix_asset_bom as b where b.assetUid = :assetId"
    )
    /**
     * Matches on the assetUid column and returns an empty list when the asset has no BOMs.
     */
    abstract fun findByAssetId(assetId: String):  List<FiixAssetBOM>

    @Query(
        "select count(id) from fiix_asset_bom as dp where dp.remoteId in (:remoteIds)"
    )
    /**
     * Expects a bounded list, since the ids are bound into one IN clause; the repository passes
     * them in batches.
     */
    abstract fun countByRemoteIds(remoteIds: List<String>): Int

    /**
     * Entries are counted for every entity, including those skipped for having no remote id.
     */
    open fun updateSyncedBOMs(syncRef: String, entities: List<FiixAssetBOM>) {
        SyncResultHolder.updater.addEntries(entities.size)
        entities.forEach { entity ->
            entity.apply {
                // Changes the caller's own objects in place, so the caller sees the new syncRef
                // and syncState after the call.
                entity.syncRef = syncRef
                entity.syncState = SyncState.SYNCED
            }
            // Only BOMs known to the server get a history row and a local upsert
            entity.remoteId?.let { remoteId ->
                val id = insertHistory(
                    meterRemoteId = remoteId,
                    time = System.currentTimeMillis(),
                    syncUpdated = entity.syncUpdated,
                    syncRef = entity.syncRef,
                    syncState = entity.syncState,
                    assetId = entity.assetId,
                    partId = entity.partId,
                    quantity = entity.quantity)
                val rowId = insert(entity)
                // Counts a history row inserted by insertHistory as one update.
                SyncResultHolder.updater.addUpdates(if (id > 0) 1 else 0)
                // A rowId of zero or less adds nothing.
                SyncResultHolder.updater.addInserts(if (rowId > 0) 1 else 0)
            }
        }
    }

    @Query(
        "select * from fiix_asset_bom"
    )
    abstract fun getAllBOMs(): List<FiixAssetBOM>

    @Query(
        "insert into fiix_asset_bom_history (remoteId, time, syncUpdated, localId, syncRef, syncState, assetId, partId, quantity ) " +
                "values (" +
                ":meterRemoteId," +
                ":time," +
                ":syncUpdated," +
                "(select id from fiix_asset_bom where remoteId = :meterRemoteId)," +
                ":syncRef," +
                ":syncState," +
                ":assetId," +
                ":partId," +
                ":quantity" +
                ")"

    )
    /**
     * localId comes from a subquery on the remote id. updateSyncedBOMs calls this before insert,
     * so a BOM seen for the first time gets a null localId.
     */
    protected abstract fun insertHistory(
        meterRemoteId: String,
        time: Long,
        syncUpdated: Long,
        syncRef: String?,
        syncState: SyncState?,
        assetId: String?,
        partId: String?,
        quantity: Double? ): Int

    @Query(
        "select count(1) from fiix_asset_bom where sync_state in (:states)"
    )
    /**
     * The states expand into the IN list.
     */
    abstract fun countBySyncState(vararg states: SyncState): Long?

    @Query(
        "delete from fiix_asset_bom where remoteId in (:remoteIds)"
    )
    /**
     * Returns how many rows were removed.
     */
    abstract fun deleteByRemoteIds(remoteIds: List<String>): Int
}
