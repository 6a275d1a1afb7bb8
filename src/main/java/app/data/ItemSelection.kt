package app.data

/**
 * Outcome of an item selection; only Failure exposes its DbError reason.
 */
sealed class ItemSelection {
    data class Success(private var reason: DbError? = null) : ItemSelection()
    data class Failure(val reason: DbError) : ItemSelection()

    /** The selection was used up (e.g. the selected files were deleted). */
    class Cleared : ItemSelection()
}
