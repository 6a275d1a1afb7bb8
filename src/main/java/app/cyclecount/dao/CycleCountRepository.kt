/*
 * Wraps CycleCountDao for callers, narrowing most parameters to non-null types and fixing the sync
 * state of local edits to MODIFIED. The sync-facing override routes a batch to the DAO's
 * markSynced.
 */
package app.cyclecount.dao

import androidx.lifecycle.LiveData
import fiix.storage.cyclecount.CycleCount
import app.storage.convert.BaseSyncRepository
import app.storage.convert.SyncState

open class CycleCountRepository(
    private var cycleCountDao: CycleCountDao,
): BaseSyncRepository<CycleCount>(cycleCountDao) {
    /**
     * This override deletes nothing: it passes the batch to markSynced, which marks each item
     * synced and writes it.
     */
    override fun deleteByRemoteIds(syncRef: String, readings: List<CycleCount>) {
        cycleCountDao.markSynced(syncRef, readings)
    }
    /**
     * The id list is handed to deleteInBatches, which calls the DAO delete with each chunk it
     * passes.
     */
    fun deleteByRemoteIds(cycleCountRemoteIds: List<String>): Int {
        return deleteInBatches(cycleCountRemoteIds) { ids ->
            cycleCountDao.deleteByRemoteIds(ids)
        }
    }
    /**
     * No sync states are passed, so the DAO receives an empty vararg.
     */
    fun getLatestSyncUpdated(): Long? = cycleCountDao.getLatestSyncUpdated()

    fun findBySyncState(syncState: SyncState): List<CycleCount> =
        cycleCountDao.findBySyncState(syncState)

    fun findExcludingSyncStates(vararg excludeSyncStates: SyncState): List<String> =
        cycleCountDao.findExcludingSyncStates(arrayOf(*excludeSyncStates))
    open fun observeBySiteId(siteId: String): LiveData<List<CycleCount>> = cycleCountDao.observeBySiteId(siteId)

    fun markModified(cycleCountId: String) {
        cycleCountDao.updateSyncState(cycleCountId, SyncState.MODIFIED)
    }

    /**
     * Same as markModified, but the user id is also handed to the DAO.
     */
    fun markModifiedBy(cycleCountId: String, userId: String) {
        cycleCountDao.updateSyncStateBy(cycleCountId = cycleCountId, syncState = SyncState.MODIFIED, userId = userId)
    }
}
