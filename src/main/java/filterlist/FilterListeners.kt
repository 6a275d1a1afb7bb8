package filterlist

/**
 * What the filter list reports to its screen.
 */
interface FilterClickListener {
    /** A chip was tapped; the filter carries its selection after the tap. */
    fun onFilterClicked(filter: Filter) = onFilterClick(filter)

    /** An optional filter's chip was closed and the filter left the list. */
    fun onFilterRemoved(filter: Filter) {
        onOptionalCloseClick(filter)
        onOptionalCloseClicked(filter)
    }

    /** Clear All was tapped. */
    fun onClearAll() {
        onClearClick()
        onClearClicked()
    }

    /** The filter button beside the list was tapped. */
    fun onThumbnailClicked() {
        onFilterButtonClick()
        onFilterButtonClicked()
    }

    // The names the list screens implement (the work order list uses the short ones, the work
    // request list the past-tense ones); each event reaches both, and what a screen leaves out
    // does nothing.
    fun onFilterClick(filter: Filter) {}

    fun onOptionalCloseClick(filter: Filter) {}

    fun onOptionalCloseClicked(filter: Filter) {}

    fun onClearClick() {}

    fun onClearClicked() {}

    fun onFilterButtonClick() {}

    fun onFilterButtonClicked() {}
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
