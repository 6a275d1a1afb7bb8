/*
 * Declares the storage queries for cycle count rows and one concrete routine, markSynced, that
 * writes a batch of cycle counts back as synced. markSynced stamps each entity with the sync
 * reference and the SYNCED state. It then tries an update through the protected upsertCycleCount
 * and an insert through BaseDao. Entry, update and insert counts go to the shared SyncResultHolder
 * tallies.
 */
package app.cyclecount.dao

import androidx.lifecycle.LiveData
import fiix.storage.SyncResultHolder
import fiix.storage.cyclecount.CycleCount
import app.storage.convert.BaseDao
import fiix.storage.BaseEntity
import app.storage.convert.SyncState

@JvmSuppressWildcards
abstract class CycleCountDao: BaseDao() {
    abstract fun findBySyncState(syncState: SyncState): List<CycleCount>

    abstract fun findExcludingSyncStates(excludeSyncStates: Array<SyncState>): List<String>

    abstract fun insertIgnoreEntity(entity: BaseEntity): Long

    abstract fun observeBySiteId(siteId: String?): LiveData<List<CycleCount>>

    abstract fun updateSyncStateBy(cycleCountId: String?, syncState: SyncState, userId: String?)

    abstract fun deleteByRemoteIds(remoteIds: List<String>): Int

    abstract fun getLatestSyncUpdated(vararg syncStates: SyncState): Long?

    abstract fun updateSyncState(cycleCountId: String?, syncState: SyncState)

    /**
     * Subclasses supply the update query; the returned Int is taken as the number of changed rows
     * and added straight to the update tally.
     */
    protected abstract fun upsertCycleCount(
        remoteId: String?,
        syncUpdated: Long,
        entitySyncUpdated: Long,
        syncRef: String?,
        syncState: SyncState,
        siteId: String?,
        completedBy: String?,
        dateCreated: String?,
        includeClassA: Boolean?,
        includeClassB: Boolean?,
        includeClassC: Boolean?,
        includeNotClassified: Boolean?,
        isCompleted: Boolean?
    ): Int

    open fun markSynced(syncRef: String, entities: List<CycleCount>) {
        // Every entity is counted as an entry before any write, so a list of 3 adds 3 entries even
        // if no later write changes anything.
        val entries = entities.count()
        SyncResultHolder.addEntries(entries)
        entities.forEach {
            it.syncRef = syncRef
            it.syncState = SyncState.SYNCED
            val rowsUpdated = upsertCycleCount(
                remoteId = it.remoteId,
                syncUpdated = System.currentTimeMillis(),
                it.syncUpdated,
                it.syncRef,
                it.syncState,
                it.siteId,
                it.completedBy,
                it.dateCreated,
                it.includeClassA,
                it.includeClassB,
                it.includeClassC,
                it.includeNotClassified,
                it.isCompleted
            )
            // The insert is tried after every upsert, not only when the upsert changed nothing; a
            // result above zero counts as one insert, so one entity can add both an update and an
            // insert.
            var inserted = 0

            if (insert(it) > 0) {
                inserted = 1
            }

            SyncResultHolder.let { entryRepo ->
                entryRepo.addUpdates(rowsUpdated)
                entryRepo.addInserts(inserted)
            }
        }
    }

}
