package app.tasks.ui

/**
 * A task list whose completed tasks form their own section under one sticky header
 * ([SectionItemDecoration] draws it).
 */
interface HeaderProvider {

    /** The one header view of the list. */
    fun getHeader(): SectionHeaderHolder

    /** Whether the task at [position] is complete; positions outside the list are not. */
    fun isTaskComplete(position: Int): Boolean

    fun header(): SectionHeaderHolder = getHeader()

    /** A section starts at the first completed task: its predecessor is not complete. */
    fun isSectionStart(position: Int): Boolean =
        position >= 0 && isTaskComplete(position) && !isTaskComplete(position - 1)
}
