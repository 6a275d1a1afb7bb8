/*
 * Builds and runs SQL over one table's sync_state, sync_updated and remote_id columns, and leaves
 * the Room query, insert and update work to subclasses. List reads go through buildAndRunQuery,
 * which picks a sync-state filter and hands the finished query to a subclass callback.
 * getAllEntitiesAsync wraps that same path in a LiveData that reruns it whenever Room's
 * invalidation tracker reports a change to the table. insertNewEntities chains insertEntities and
 * updateEntities into an insert-or-update.
 */
package app.storage.convert

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.lifecycle.ComputableLiveData
import androidx.room.InvalidationTracker
import fiix.storage.BaseEntity

/**
 * Subclasses bind T to their entity type and implement the abstract query, insert and update
 * methods; this base class only builds SQL strings and never maps rows itself.
 */
@JvmSuppressWildcards
abstract class BaseSyncDao<T>(private val roomDatabase: RoomDatabase, private val tableName: String) {

    companion object

    /**
     * Wraps buildAndRunQuery in a ComputableLiveData whose compute() runs again after
     * invalidate(), so observers get a fresh list each time the table changes.
     */
    private fun <R> createLiveData(
        columns: String,
        includedSyncStates: List<SyncState>,
        excludedSyncStates: List<SyncState>,
        block: (SimpleSQLiteQuery) -> List<R>
    ) = object : ComputableLiveData<List<R>>() {

        /*
         To keep track of any changes in the table, when change happen
         compute() will get call
          */

        private var observer: InvalidationTracker.Observer? = null
        override fun compute(): List<R> {
            if (observer == null) {
                observer = object : InvalidationTracker.Observer(tableName, *emptyArray()) {

                    override fun onInvalidated(tables: Set<String>) {
                        // Marks the live data stale, which schedules another compute() and so a
                        // new query.
                        invalidate()
                    }
                }
                roomDatabase.invalidationTracker.addWeakObserver(observer as InvalidationTracker.Observer)
            }

            return buildAndRunQuery(columns, includedSyncStates, excludedSyncStates, block)


        }
    }.liveData

    /**
     * Selects all columns through queryEntities, with the filter rules of buildAndRunQuery.
     */
    open fun getAllEntitiesAsync(
        includedSyncStates: List<SyncState> = emptyList(),
        excludedSyncStates: List<SyncState> = emptyList()
    ) = createLiveData("*", includedSyncStates, excludedSyncStates, ::queryEntities)

    protected abstract fun queryEntities(query: SupportSQLiteQuery): List<T>

    open fun getAllEntities(
        includedSyncStates: List<SyncState>,
        excludedSyncStates: List<SyncState>
    ): List<T> = buildAndRunQuery("*", includedSyncStates, excludedSyncStates, ::queryEntities)


    protected abstract fun queryRemoteIds(query: SupportSQLiteQuery): List<String?>

    /**
     * Reads only the remote_id column, so the subclass callback maps a single-column result.
     */
    open fun getRemoteIdEntities(
        includedSyncStates: List<SyncState>,
        excludedSyncStates: List<SyncState>): List<String?> =
            buildAndRunQuery("remote_id", includedSyncStates, excludedSyncStates, ::queryRemoteIds)

    /**
     * A non-empty included list wins and the excluded list is then ignored; otherwise a non-empty
     * excluded list gives a NOT IN filter; with both empty every row is selected. Example:
     * included = [A, B] on table t gives SELECT * FROM t WHERE sync_state IN ('A','B').
     */
    private fun <R> buildAndRunQuery(
        columns: String,
        includedSyncStates: List<SyncState>,
        excludedSyncStates: List<SyncState>,
        block: (SimpleSQLiteQuery) -> List<R>
    ): List<R> {
        val query = when {
            includedSyncStates.isNotEmpty() -> {
                val sql = "SELECT $columns FROM $tableName WHERE sync_state IN " +
                        "(${includedSyncStates.joinToString(",") { "'${it.name}'" }})"
                SimpleSQLiteQuery(sql)
            }
            excludedSyncStates.isNotEmpty() -> {
                val sql = "SELECT $columns FROM $tableName WHERE sync_state NOT IN " +
                        "(${excludedSyncStates.joinToString(",") { "'${it.name}'" }})"
                SimpleSQLiteQuery(sql)
            }
            else -> {
                val sql = "SELECT $columns FROM $tableName"
                SimpleSQLiteQuery(sql)
            }
        }

        return block(query)
    }

    protected abstract fun queryLong(query: SupportSQLiteQuery): Long?

    open fun getLatestSyncUpdated(excludedSyncStates: List<SyncState>) = queryLong(

        SimpleSQLiteQuery("SELECT sync_updated FROM $tableName WHERE sync_state NOT IN " +
                    "(${excludedSyncStates.joinToString(",") {"'${it.name}'" }})" +
                       " ORDER BY sync_updated DESC LIMIT 1")
    )

    abstract fun insertEntity(entity: T): Long

    abstract fun insertEntities(entities: List<T>): List<Long?>

    /**
     * Deletes the stored rows of the given entities by their remote id, one count per entity.
     */
    open fun deleteEntities(entities: List<T>): List<Int?> {
        // One compiled statement is reused for every entity, rebinding argument 1 each time; use
        // closes it after the whole list is processed.
        val statement = roomDatabase.compileStatement("DELETE FROM $tableName WHERE remote_id = ?")
        return statement.use { entities.map { entity ->
            val remoteId = (entity as? BaseEntity)?.remoteId
            // Entities that are not BaseEntity or have no remote id run no statement and report 0,
            // which keeps the result list aligned with the input.
            if (remoteId == null) {
                0
            } else {
                statement.bindString(1, remoteId)
                statement.executeUpdateDelete()
            }
        } }
    }

    open fun insertNewEntities(entities: List<T>) {
        // An insert result of -1 marks a row that already exists; those get updated instead
        val existingEntities = ArrayList<T>()
        val insertEntities = insertEntities(entities)
        // Relies on insertEntities returning one result per entity in input order, so result i
        // matches entities[i]; a null result is not treated as existing.
        for (i in insertEntities.indices) {
            if (insertEntities.get(i) == -1L) {
                existingEntities.add(entities.get(i))
            }
        }
        if (existingEntities.isNotEmpty()) {
            updateEntities(existingEntities)
        }
    }

    abstract fun updateEntities(entities: List<T>): Int

}
