package app.part.dao

import app.storage.convert.BaseSyncRepository
import app.storage.convert.SyncState
import fiix.storage.part.FiixPart

/**
 * Parts of the stored part catalogue.
 */
open class PartRepository(private val dao: PartDao<FiixPart>) : BaseSyncRepository<FiixPart>(dao) {

    /**
     * Remote ids of the parts whose sync state is none of the given ones.
     */
    open fun getByStates(vararg excludedStates: SyncState): List<String> =
        dao.findUnsyncedRemoteIds(arrayOf(*excludedStates))

    open fun findByRemoteId(remoteId: String?): FiixPart = dao.findByRemoteId(remoteId)

    open fun getPart(remoteId: String?): FiixPart? = dao.findByRemoteId(remoteId)

    open fun deleteByIds(remoteIds: List<String>): Int = deleteInBatches(remoteIds) { dao.deleteByRemoteIds(it) }

    open fun deleteByRemoteIds(remoteIds: List<String>): Int = deleteInBatches(remoteIds) { dao.deleteByRemoteIds(it) }

    /**
     * Removes the parts of the given ids from the work orders that use them.
     */
    open fun deletePartsForWorkOrder(vararg partIds: String): Int = dao.deleteWorkOrderParts(*partIds)

    /**
     * Stores the parts of a pull under the sync reference (the pull workers' hand-over).
     */
    override fun deleteByRemoteIds(syncRef: String, entities: List<FiixPart>) {
        dao.sync(null, syncRef, entities)
    }

    open fun getPartById(remoteId: String?): FiixPart? = dao.findByRemoteId(remoteId)
}
