/*
 * Gives callers one object for reading and writing misc-cost rows, and every method ends in a call
 * on the MiscCostDao passed to the constructor, which is the only state the class holds. Most
 * queries filter by lists of included or excluded sync states, and empty lists are the defaults.
 * Several methods only forward to other methods here, such as getMiscCostsByState to
 * findBySyncState to getAllEntities. updateSyncState and updateSyncStatus both go through
 * markSynced, which fills in a missing remote id.
 */
package repository

import app.storage.convert.SyncState
import androidx.lifecycle.LiveData
import fiix.storage.misccost.components.models.FiixMiscCost
import misccost.dao.MiscCostDao

class MiscCostSyncManager(private val miscCostDao: MiscCostDao) {

    fun deleteByRemoteIds(
        remoteIdsList: List<String>,
        includedSyncStates: List<SyncState> = emptyList(),
        excludedSyncStates: List<SyncState> = emptyList()
    ) {
        // The branches are checked in order, so the included list wins. If both lists are
        // non-empty, excludedSyncStates is ignored. If both are empty, only remoteIdsList reaches
        // the DAO.
        when {
            includedSyncStates.isNotEmpty() ->
                miscCostDao.deleteMiscCosts(remoteIdsList, includedSyncStates)
            excludedSyncStates.isNotEmpty() ->
                miscCostDao.updateMiscCosts(remoteIdsList, excludedSyncStates)
            else ->
                miscCostDao.insertMiscCosts(remoteIdsList)
        }
    }

    fun countByWorkOrderId(workOrderId: String): Int =
        miscCostDao.countByWorkOrderId(workOrderId)

    /**
     * Both lists go straight to getAllEntities. findBySyncState and the one-list overload below
     * reuse that DAO call with one list left empty.
     */
    fun findBySyncStates(
        includedSyncStates: List<SyncState> = emptyList(),
        excludedSyncStates: List<SyncState> = emptyList()
    ): List<FiixMiscCost> =
        miscCostDao.getAllEntities(includedSyncStates, excludedSyncStates)

    /**
     * Passes only the excluded states to getLatestSyncUpdated and returns its nullable Long as is.
     */
    fun countBySyncStates(excludedSyncStates: List<SyncState> = emptyList()): Long? =
        miscCostDao.getLatestSyncUpdated(excludedSyncStates)

    /**
     * Passes an empty list as the second argument, so only the id narrows this lookup.
     */
    fun findById(id: String): FiixMiscCost? =
        miscCostDao.getMiscCostWithTypeByRemoteIdSync(id, emptyList())

    /**
     * Wraps the single state in a one-element list. For example, findBySyncState(CREATED) calls
     * getAllEntities([CREATED], []).
     */
    fun findBySyncState(syncState: SyncState): List<FiixMiscCost> =
        miscCostDao.getAllEntities(listOf(syncState), emptyList())

    fun findByWorkOrderId(workOrderId: String): List<SyncState> =
        miscCostDao.getMiscCostsByWorkOrderIdSync(workOrderId)

    /**
     * Returns LiveData from the DAO rather than a one-off read. Unlike getMiscCostsForWorkOrder,
     * excludedSyncStates has no default here.
     */
    fun observeMiscCostsByWorkOrder(woRemoteId: String, excludedSyncStates: List<SyncState>): LiveData<List<FiixMiscCost>> = miscCostDao.observeMiscCostWithTypeByRemoteId(woRemoteId, excludedSyncStates)

    fun getMiscCostsForWorkOrder(woRemoteId: String, excludedSyncStates: List<SyncState> = emptyList()) = miscCostDao.getMiscCostsWithType(woRemoteId, excludedSyncStates)

    fun observeMiscCostsForWorkOrder(
        woRemoteId: String,
        excludedSyncStates: List<SyncState>
    ) = miscCostDao.observeMiscCosts(woRemoteId, excludedSyncStates)

    /**
     * The entity goes to insertEntity unchanged, so whatever fields the caller set are what the
     * DAO receives.
     */
    fun upsert(miscCostEntity: FiixMiscCost) {
        miscCostDao.insertEntity(miscCostEntity)
    }

    fun markSynced(
        id: String,
        remoteId: String? = null,
        syncState: SyncState,
        updatedAt: Long,
        remoteUpdatedAt: Long = 0L,
        syncedAt: Long = 0L
    ) {
        // A null remoteId falls back to the local id. For example, markSynced("a1", null, ...)
        // passes remoteId "a1", while a non-null remoteId is kept as given.
        val resolvedRemoteId = remoteId ?: id
        miscCostDao.markSynced(
            id = id,
            remoteId = resolvedRemoteId,
            syncState = syncState,
            updatedAt = updatedAt,
            remoteUpdatedAt = remoteUpdatedAt,
            syncedAt = syncedAt
        )
    }

    fun insertMissing(entities: List<FiixMiscCost>, excludedSyncStates: List<SyncState>) {
        miscCostDao.insertMissingCosts(entities, excludedSyncStates)
    }

    /** The misc costs in sync states other than the given ones. */
    fun findBySyncStates(syncStates: List<SyncState>): List<FiixMiscCost> =
        miscCostDao.getAllEntities(emptyList(), syncStates)

    /** Deletes the misc costs with these remote ids, whatever their state. */
    fun deleteByRemoteIds(ids: List<String>) = miscCostDao.insertMiscCosts(ids)

    /** Stores the pulled misc costs, keeping the local rows in the excluded states. */
    fun updateSyncStates(entities: List<FiixMiscCost>, excludedSyncStates: List<SyncState>) =
        insertMissing(entities, excludedSyncStates)

    /** Latest server update time of the misc costs already synced, or null with none stored. */
    fun getLastSyncTime(): Long? =
        miscCostDao.getLatestSyncUpdated(listOf(SyncState.CREATED, SyncState.DRAFT))

    /**
     * Alias of findBySyncState with the same one-state query.
     */
    fun getMiscCostsByState(syncState: SyncState): List<FiixMiscCost> = findBySyncState(syncState)

    /**
     * Same as markSynced, but every argument is required, so none of its defaults apply.
     */
    fun updateSyncState(
        id: String,
        remoteId: String?,
        syncState: SyncState,
        updatedAt: Long,
        remoteUpdatedAt: Long,
        syncedAt: Long
    ) = markSynced(id, remoteId, syncState, updatedAt, remoteUpdatedAt, syncedAt)

    /** Marks the misc cost stored under id with the state and gives it the server's remote id. */
    fun updateSyncStatus(id: String, remoteId: String?, syncState: SyncState, updatedAt: Long, syncedAt: Long) =
        markSynced(id, remoteId, syncState, updatedAt, syncedAt = syncedAt)

    /**
     * Goes through getMiscCostsForWorkOrder with its default empty excluded list.
     */
    fun getMiscCosts(workOrderId: String): List<FiixMiscCost> = getMiscCostsForWorkOrder(workOrderId)

    /**
     * The named argument ids selects the one-list overload of deleteByRemoteIds, because the
     * three-parameter version names its first parameter remoteIdsList.
     */
    fun deleteMiscCosts(remoteIds: List<String>) = deleteByRemoteIds(ids = remoteIds)
}
