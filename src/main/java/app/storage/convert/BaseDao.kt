package app.storage.convert

import fiix.storage.BaseEntity

/**
 * Supertype of the entity DAOs: insert and update one entity of the DAO's table.
 */
abstract class BaseDao {

    abstract fun insert(entity: BaseEntity): Long

    abstract fun update(entity: BaseEntity): Int

    /**
     * Deleting a stored row marks it DELETED, so the push workers send the delete to the server.
     */
    open fun delete(entity: BaseEntity): Int {
        entity.syncState = SyncState.DELETED
        entity.modified = System.currentTimeMillis()
        return update(entity)
    }
}
