/*
 * Abstract data-access base for businesses. Subclasses supply the remote-id, delete, latest-sync
 * and per-field upsert queries, and syncBusinesses walks a fetched list and writes each business
 * through them.
 */
package app.business

import app.storage.convert.BaseDao
import app.storage.convert.SyncState
import fiix.storage.BaseEntity
import fiix.storage.business.FiixBusiness

@JvmSuppressWildcards
abstract class BusinessDao : BaseDao() {

    abstract fun getAllRemoteIds(): List<String>

    abstract fun deleteByRemoteIds(remoteIds: List<String>): Int

    abstract fun getLastSyncUpdated(vararg allExcept: SyncState): Long?

    abstract fun insertEntityReplace(entity: BaseEntity): Long

    /**
     * Entities without a remote id are skipped. Each other one is upserted field by field, with
     * the current clock time as syncUpdated and the entity's own syncUpdated as
     * lastUpdatedTimeStamp, and is then passed to insert.
     */
    open fun syncBusinesses(syncRef: String, entities: List<FiixBusiness>) {
        for (fiixBusiness in entities) {
            val remoteId = fiixBusiness.remoteId

            if (remoteId != null) {
                upsertBusiness(remoteId, System.currentTimeMillis(),
                        fiixBusiness.syncUpdated, fiixBusiness.syncRef, fiixBusiness.syncState,
                        fiixBusiness.name, fiixBusiness.primaryContact, fiixBusiness.email,
                        fiixBusiness.phone, fiixBusiness.imageUrl)

                insert(fiixBusiness)
            }
        }
    }

    protected abstract fun upsertBusiness(remoteId: String?, syncUpdated: Long, lastUpdatedTimeStamp: Long, syncRef: String?, syncState: SyncState,
                                          name: String?, primaryContact: String?, email: String?, phone: String?, imageUrl: String?): Int
}
