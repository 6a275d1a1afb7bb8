package fiix.storage.misccost.subfeatures.misccosttype

import app.storage.convert.SyncState
import app.misccost.dao.MiscCostTypeDao
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType

/**
 * Misc cost types, as the cost type sync stores them.
 */
open class MiscCostTypeRepository(private val dao: MiscCostTypeDao) {

    /**
     * Latest server update time of the types already synced, or null with none stored.
     */
    open fun getLastSyncTime(): Long? = dao.getLatestSyncUpdated(listOf(SyncState.CREATED, SyncState.DRAFT))

    open fun updateSyncStates(entities: List<FiixMiscCostType>, excludedSyncStates: List<SyncState>) =
        dao.upsertUnsynced(entities, excludedSyncStates)

    open fun findBySyncStates(syncStates: List<SyncState> = emptyList(), excludedSyncStates: List<SyncState> = emptyList()): List<FiixMiscCostType> =
        dao.getAllEntities(syncStates, excludedSyncStates)

    open fun deleteByRemoteIds(ids: List<String>) = dao.deleteByRemoteIdsNotInSyncStates(ids, emptyList())
}
