package app.data

/**
 * Outcome of an item selection; only Failure exposes its DbError reason.
 */
sealed class ItemSelection {
    data class Success(private var reason: DbError? = null) : ItemSelection()
    data class Failure(val reason: DbError) : ItemSelection()
}
