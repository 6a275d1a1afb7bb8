/*
 * Deletes or updates stored entities through a BaseDao, with a helper that splits long id lists
 * into several DAO calls and sums their counts.
 */
package app.storage.convert

import fiix.storage.BaseEntity

@JvmSuppressWildcards
abstract class BaseSyncRepository<T>(private val dao: BaseDao) {

    companion object Companion

    abstract fun deleteByRemoteIds(syncRef: String, entities: List<T>)

    /**
     * Example with 2000 ids: the loop deletes [0,899) and [899,1798), leaving 202 ids, so rangeEnd
     * jumps to 2000 and the last call takes [1798,2000).
     */
    fun <E> deleteInBatches(remoteIds: List<E>, deleteFromDao: (List<E>) -> Int): Int {
        // More than 900 ids are deleted in chunks of 899
        var numRemoteIds = remoteIds.size

        return if (numRemoteIds <= 900) {
            deleteFromDao(remoteIds)
        } else {
            var rangeStart = 0
            var rangeEnd = 899
            var count = 0
            var idsToDelete: List<E>
            while (numRemoteIds > 900) {
                idsToDelete = remoteIds.subList(rangeStart, rangeEnd)
                count += deleteFromDao(idsToDelete)
                rangeStart = rangeEnd
                rangeEnd = if (numRemoteIds - idsToDelete.size <= 900) {
                    remoteIds.size
                } else {
                    rangeEnd + 899
                }
                numRemoteIds -= idsToDelete.size
            }
            idsToDelete = remoteIds.subList(rangeStart, rangeEnd)
            if (idsToDelete.isNotEmpty()) {
                count += deleteFromDao(idsToDelete)
            }

            // The counts from every chunk and the final call are summed.
            count
        }
    }

    open fun deleteEntity(entity: BaseEntity) {
        dao.delete(entity)
    }

    open fun updateEntity(entity: BaseEntity) {
        dao.update(entity)
    }

}
