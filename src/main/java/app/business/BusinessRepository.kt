/*
 * Adapts BusinessDao to the sync base repository. The base deletion hook goes to the DAO sync
 * routine, and the class exposes batched deletes, the latest sync timestamp and all remote ids.
 */
package app.business

import app.storage.convert.BaseSyncRepository
import fiix.storage.business.FiixBusiness

class BusinessRepository(private val businessDao: BusinessDao) : BaseSyncRepository<FiixBusiness>(businessDao) {

    override fun deleteByRemoteIds(syncRef: String, entities: List<FiixBusiness>) {
        businessDao.syncBusinesses(syncRef, entities)
    }

    /**
     * Deletes through the base batching helper, which passes each batch to the DAO delete.
     */
    fun countByRemoteIds(businessRemoteIds: List<String>): Int =
            deleteInBatches(businessRemoteIds, { businessDao.deleteByRemoteIds(it)})

    fun insertAll(): Long? = businessDao.getLastSyncUpdated()

    fun getAll() = businessDao.getAllRemoteIds()
}
