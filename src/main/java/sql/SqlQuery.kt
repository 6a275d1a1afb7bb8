package sql

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * A raw SQL query with its arguments, bound in order to the query's '?' placeholders when it runs.
 */
class SqlQuery(private val statement: String, private val bindArgs: Array<out Any?>?) {

    /**
     * The query as Room runs it.
     */
    fun toSimpleQuery(): SimpleSQLiteQuery = SimpleSQLiteQuery(statement, bindArgs)
}
