package app.asset.dao

import app.storage.convert.BaseSyncRepository
import app.storage.convert.SyncState
import fiix.storage.asset.FiixAssetReason

/**
 * Reasons an asset's state can change for, as the reason sync stores them.
 */
open class AssetReasonRepository(private val dao: AssetReasonDao) : BaseSyncRepository<FiixAssetReason>(dao) {

    open fun _loadByRemoteId(remoteId: String?): FiixAssetReason? = dao.findReasonByRemoteId(remoteId)

    /**
     * Reasons for a change to the given state, leaving out the deleted ones.
     */
    open fun findByType(state: AssetStatus): List<FiixAssetReason> =
        dao.queryReasons(state, SyncState.DELETED)

    /**
     * Latest server update time of the reasons already synced, or null with none stored.
     */
    open fun getLatestSyncUpdated(): Long? =
        dao.queryReasonsByState(arrayOf(SyncState.SYNCED)).maxOfOrNull { it.syncUpdated }

    /**
     * Remote ids of the reasons whose sync state is none of the given ones.
     */
    open fun getRemoteIdsNotInSyncStatesTx(vararg excludedStates: SyncState): List<String> =
        dao.queryReasonsByState(SyncState.values().filterNot { it in excludedStates }.toTypedArray())
            .map { it.remoteId }

    open fun deleteByRemoteIdsTx(remoteIds: List<String>): Int = deleteInBatches(remoteIds) { dao.deleteByRemoteIds(it) }

    open fun upsertReasons(syncRef: String, reasons: List<FiixAssetReason>) = dao.upsertReasons(syncRef, reasons)

    /**
     * Stores the reasons of a pull under the sync reference (the pull workers' hand-over).
     */
    override fun deleteByRemoteIds(syncRef: String, entities: List<FiixAssetReason>) {
        upsertReasons(syncRef, entities)
    }
}
