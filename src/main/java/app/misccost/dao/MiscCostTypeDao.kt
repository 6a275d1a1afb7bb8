package app.misccost.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Update
import app.storage.convert.BaseSyncDao
import app.storage.convert.SyncState
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType

/**
 * Data access object for [FiixMiscCostType]
 */
@Dao
abstract class MiscCostTypeDao(roomDatabase: RoomDatabase) : BaseSyncDao<FiixMiscCostType>(roomDatabase, "fiix_misc_cost_type") {

    /**
     * Takes at most one row for the remote id; returns null when none exists.
     */
    @Query("SELECT * FROM fiix_misc_cost_type WHERE misccosttypeid = :remoteId LIMIT 1")
    abstract fun getByRemoteId(remoteId: String?): FiixMiscCostType?

    @Query("SELECT * FROM fiix_misc_cost_type WHERE misccosttypeid = :remoteId LIMIT 1")
    abstract fun observeByRemoteId(remoteId: String?): LiveData<FiixMiscCostType?>

    /**
     * Update a [FiixMiscCostType] only if the modified timestamp is newer and the
     * current [FiixMiscCostType.syncState] is not in [excludedSyncStates].
     *
     * @param remoteId sync id to reference entity
     * @param modified timestamp of last modification (ms)
     * @param excludedSyncStates list of states for which this update should not be allowed
     *
     * @return total rows updated (1 indicates success)
     */
    @Query("UPDATE fiix_misc_cost_type SET name = :name, syncState = :syncState, syncRef = :syncRef, syncUpdated = :syncUpdated WHERE misccosttypeid = :remoteId AND modified <= :modified AND syncState NOT IN (:excludedSyncStates)")
    abstract fun updateSyncedEntity(name: String?,syncState: SyncState?,syncRef: String?,syncUpdated: Long,remoteId: String?, modified: Long,
                                  excludedSyncStates: List<SyncState?>?
    ): Int

    /**
     * @param entities list of [FiixMiscCostType]'s to be modified
     * @param excludedSyncStates list of states for which this update should not be allowed
     */
    @Transaction
    open fun upsertUnsynced(entities: List<FiixMiscCostType>, excludedSyncStates: List<SyncState?>) {
        // Each entity first tries a guarded update and only inserts when that update touched
        // nothing; the whole loop runs in one transaction.
        for (entity in entities) {
            val updateCount: Int = updateSyncedEntity(
                entity.name,
                entity.syncState,
                entity.syncRef,
                entity.syncUpdated,
                entity.remoteId, entity.modified, excludedSyncStates
            )
            // A zero count means no row matched: either none exists with this remote id, or it
            // exists but is newer or in an excluded sync state. Both cases fall through to an
            // insert.
            if (updateCount < 1) {
                insertEntity(entity)
            }
        }
    }

    /**
     * Inserts use Room's default conflict strategy, so an existing primary key makes the insert
     * fail.
     */
    @Delete
    abstract fun deleteEntities2(entities: List<FiixMiscCostType?>?)

    @Query("DELETE FROM fiix_misc_cost_type WHERE misccosttypeid IN (:remoteIds) AND syncState NOT IN (:syncStates)")
    abstract fun deleteByRemoteIdsNotInSyncStates(remoteIds: List<String>, syncStates: List<SyncState>)

    @Query("DELETE FROM fiix_misc_cost_type WHERE misccosttypeid IN (:remoteIds) AND syncState IN (:syncStates)")
    abstract fun deleteByRemoteIdsInSyncStates(remoteIds: List<String>, syncStates: List<SyncState>)

}
