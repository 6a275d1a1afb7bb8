package app.workorder4

import android.database.DatabaseUtils

/**
 * Pieces of the WHERE and ORDER BY text of a raw query. Each condition holds one `?`, whose
 * argument the caller adds in the same order; order terms each end with the separator to the
 * next one unless they are the last.
 */
object SqlClauses {

    /** The conditions joined with AND. */
    fun combine(vararg clauses: String): String = clauses.joinToString(" AND ")

    /** The column differs from its argument. */
    fun column(name: String): String = "$name != ?"

    /** The column equals its argument. */
    fun condition(name: String): String = "$name = ?"

    /** The argument SQLite stores for [value]. */
    fun boolArg(value: Boolean): String = if (value) "1" else "0"

    /** The expression in lower case. */
    fun lower(expression: String): String = "LOWER($expression)"

    /** The expression matches the LIKE pattern of its argument. */
    fun likePattern(expression: String): String = "$expression LIKE ? ESCAPE '\\'"

    /**
     * The LIKE pattern of [term] in lower case, with a wildcard before it ([anyPrefix]) and
     * after it ([anySuffix]); the pattern characters of the term itself match only themselves.
     */
    fun likeArg(term: String?, anyPrefix: Boolean, anySuffix: Boolean): String {
        val escaped = term.orEmpty().lowercase().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
        return (if (anyPrefix) "%" else "") + escaped + (if (anySuffix) "%" else "")
    }

    /** The column is one of [values], each written as a quoted SQL string when [quote]. */
    fun inList(column: String, values: Array<String>, quote: Boolean): String =
        values.joinToString(", ", "$column IN (", ")") { if (quote) DatabaseUtils.sqlEscapeString(it) else it }

    /** Orders ascending by the column. */
    fun orderTerm(column: String, last: Boolean): String = "$column ASC" + separator(last)

    /** Orders descending by the expression, highest first. */
    fun orderExpr(expression: String, last: Boolean): String = "$expression DESC" + separator(last)

    /** Keeps the rows of one group together, the group that ranks highest first. */
    fun groupTerm(column: String, last: Boolean): String = "$column DESC" + separator(last)

    private fun separator(last: Boolean) = if (last) "" else ", "
}
