package app.storage.failurecodes

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import fiix.storage.failurecodes.FailureCodeRules

/**
 * The failure code rule DAO: the generated class gives the queries and adapters, this class the
 * rule DAO's reads and writes built on them.
 */
abstract class BaseFailureCodeRuleDao(roomDatabase: RoomDatabase) : FailureCodeRulesDao(roomDatabase) {

    protected abstract fun queryRules(query: SupportSQLiteQuery): List<FailureCodeRules>

    protected abstract fun queryIds(query: SupportSQLiteQuery): List<String?>

    protected abstract fun queryLongValue(query: SupportSQLiteQuery): Long?

    abstract fun insertAll(list: List<FailureCodeRules>): List<Long>

    abstract fun updateAll(list: List<FailureCodeRules>): Int

    /**
     * Rules whose id is already stored come back from the insert as -1 and are updated instead.
     */
    open fun upsertAll(list: List<FailureCodeRules>) {
        val ids = insertAll(list)
        val existing = list.filterIndexed { index, _ -> ids[index] == -1L }
        if (existing.isNotEmpty()) {
            updateAll(existing)
        }
    }

    override fun getAll(): List<FailureCodeRules> =
        queryRules(SimpleSQLiteQuery("SELECT * FROM failure_code_rules"))

    override fun count(): Long =
        queryLongValue(SimpleSQLiteQuery("SELECT COUNT(*) FROM failure_code_rules")) ?: 0L

    override fun queryEntities(query: SupportSQLiteQuery): List<FailureCodeRules> = queryRules(query)

    override fun queryRemoteIds(query: SupportSQLiteQuery): List<String?> = queryIds(query)

    override fun queryLong(query: SupportSQLiteQuery): Long? = queryLongValue(query)

    override fun insertEntity(entity: FailureCodeRules): Long = insertAll(listOf(entity)).first()

    override fun insertEntities(entities: List<FailureCodeRules>): List<Long?> = insertAll(entities)

    override fun updateEntities(entities: List<FailureCodeRules>): Int = updateAll(entities)
}
