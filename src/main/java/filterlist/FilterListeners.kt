package filterlist

/**
 * What the filter list reports to its screen.
 */
interface FilterClickListener {
    /** A chip was tapped; the filter carries its selection after the tap. */
    fun onFilterClicked(filter: Filter)

    /** An optional filter's chip was closed and the filter left the list. */
    fun onFilterRemoved(filter: Filter)

    /** Clear All was tapped. */
    fun onClearAll()

    /** The filter button beside the list was tapped. */
    fun onThumbnailClicked()
}

/**
 * What a closable chip reports to the adapter.
 */
interface FilterItemListener {
    fun onFilterSelected(filter: Filter)

    fun onFilterClosed(filter: Filter)
}

/**
 * How a filter shows in the list: a single chip the adapter toggles, a chip of a group whose
 * screen decides, or an optional chip that can be closed.
 */
enum class FilterType {
    SINGLE,
    GROUP,
    OPTIONAL,
}

/**
 * The ids of the filters that the work order and work request lists build by hand.
 */
enum class SpecialFilterId {
    WORK_ASSIGNMENT_FILTER_ID,
    UNASSIGNED_FILTER_ID,
    PRIORITY_FILTER_ID,
    STATUS_FILTER_ID,
    DUE_DATE_FILTER_ID,
    MAINTENANCE_TYPE_FILTER_ID,
}
