package app.workorder4

/**
 * Pieces of the WHERE and ORDER BY text of the pickers' raw queries. Each condition holds one `?`,
 * whose argument the caller passes in the same order; order keys each end with the separator to
 * the next one unless they are the last.
 */
object WorkOrderQueries {

    /** The conditions joined with AND. */
    @JvmStatic
    fun and(vararg clauses: String): String = clauses.joinToString(" AND ")

    /** The column differs from its argument (a state or control left out). */
    @JvmStatic
    fun column(name: String): String = "$name != ?"

    /** The column matches the LIKE pattern of its argument, whatever the case. */
    @JvmStatic
    fun columnLike(name: String): String = "LOWER($name) LIKE ?"

    /** The LIKE pattern of [text] in lower case, with a wildcard before it and after it when asked. */
    @JvmStatic
    fun search(text: String?, anyPrefix: Boolean, anySuffix: Boolean): String =
        (if (anyPrefix) "%" else "") + text.orEmpty().trim().lowercase() + (if (anySuffix) "%" else "")

    /** Orders by the column, highest first. */
    @JvmStatic
    fun sortKey(column: String, last: Boolean): String = "$column DESC" + separator(last)

    /** Keeps the rows of one group together, the group that ranks highest first. */
    @JvmStatic
    fun groupKey(column: String, last: Boolean): String = "$column DESC" + separator(last)

    /** Orders by the column's ordinal, lowest first. */
    @JvmStatic
    fun ordinalKey(column: String, last: Boolean): String = "$column ASC" + separator(last)

    private fun separator(last: Boolean) = if (last) "" else ", "
}
