package query

/**
 * Builds the selection and order by clauses of a query from column names; every value is left to a
 * '?' placeholder, bound from the selection arguments.
 */
object QueryHelper {

    /**
     * The terms joined with AND.
     */
    @JvmStatic
    fun and(vararg terms: String): String = terms.joinToString(" AND ")

    /**
     * The column differs from the value bound to it: "column != ?".
     */
    @JvmStatic
    fun column(column: String): String = "$column != ?"

    /**
     * The column equals the value bound to it: "column = ?".
     */
    @JvmStatic
    fun placeholder(column: String): String = "$column = ?"

    /**
     * An ascending order by term; the order by clause is the terms one after another, so every term
     * but the [last] ends with a separator.
     */
    @JvmStatic
    fun orderTerm(column: String, last: Boolean): String = term(column, last)

    /**
     * The term of the grouping column of a list.
     */
    @JvmStatic
    fun groupTerm(column: String, last: Boolean): String = term(column, last)

    /**
     * The term of the position column within a group.
     */
    @JvmStatic
    fun ordinalTerm(column: String, last: Boolean): String = term(column, last)

    private fun term(column: String, last: Boolean) = if (last) "$column ASC" else "$column ASC, "
}
