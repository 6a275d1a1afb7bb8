package sortfilter

import app.ui.text.TextLabel

/**
 * Labels and state flags for the search, filter and sort UI.
 */
data class SortFilterSearchLabels(
    val searchHint: TextLabel?,
    val labelFilteredBy: TextLabel?,
    val labelSortedBy: TextLabel?,
    val labelClearAll: TextLabel?,
    val labelResult: TextLabel?,
    val isAssetSelected: Boolean?,
    val isBomFilterEnable: Boolean?,
    val isFilterApplied: Boolean?
)
