package app.maintenance.data

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SupportSQLiteQuery
import app.storage.convert.BaseSyncRepository
import app.storage.convert.SyncState
import fiix.storage.lookup.FiixWorkorderStatus

/**
 * Work order statuses of the stored lookup table.
 */
open class WorkOrderStatusRepository(private val dao: WorkorderStatusDao) : BaseSyncRepository<FiixWorkorderStatus>(dao) {

    /**
     * Statuses whose sync state is none of the given ones.
     */
    open fun _listAll(vararg excludedSyncStates: SyncState): List<FiixWorkorderStatus> =
        dao.findBySyncStates(*excludedSyncStates)

    open fun findByStates(vararg excludedSyncStates: SyncState): List<FiixWorkorderStatus> =
        dao.findBySyncStates(*excludedSyncStates)

    open fun getByStates(vararg excludedSyncStates: SyncState): LiveData<List<FiixWorkorderStatus>> =
        dao.observeBySyncStates(*excludedSyncStates)

    open fun getByRemoteId(remoteId: String?): FiixWorkorderStatus? = dao.findByRemoteIdStatus(remoteId)

    open fun getStatusLive(remoteId: String?): LiveData<FiixWorkorderStatus> = dao.observeByRemoteId(remoteId)

    /**
     * Latest server update time of the statuses already synced, or null with none stored.
     */
    open fun getLastModified(): Long? = dao.latestSyncUpdated(SyncState.CREATED, SyncState.DRAFT)

    open fun query(query: SupportSQLiteQuery): Cursor = dao.queryCursor(query)

    /**
     * Deletes the stored statuses with these remote ids, in batches.
     */
    open fun deleteByRemoteIdList(remoteIds: List<String>) = deleteInBatches(remoteIds, dao::deleteByRemoteIds)

    /**
     * Stores the statuses of a pull under the sync reference (the pull workers' hand-over).
     */
    override fun deleteByRemoteIds(syncRef: String, entities: List<FiixWorkorderStatus>) {
        dao.saveSynced(syncRef, entities)
    }
}
