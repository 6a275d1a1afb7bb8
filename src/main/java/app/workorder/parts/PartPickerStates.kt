package app.workorder.parts

import app.stockdetail.FilterOptionsItemUiState
import app.stockdetail.SortOptionsItemUiState
import app.ui.text.TextLabel
import fiix.ext.fromJsonMap
import fiix.ext.toJsonMap
import sortfilter.SortFilterSearchLabels

/**
 * The filter sheet's state with the items to pick from, its apply, clear and title labels, the
 * picked item, and whether clearing is possible.
 */
fun FilterOptionsItemUiState.copy(
    itemList: List<*>? = this.itemList,
    applyLabel: TextLabel? = this.buttonTitle,
    clearLabel: TextLabel? = this.clearFilter,
    titleLabel: TextLabel? = this.filterBy,
    selectedItemId: String? = this.selectedItemId,
    clearFilterEnabled: Boolean? = this.isClearFilterEnabled,
    selected: Boolean? = this.isSelected,
): FilterOptionsItemUiState = FilterOptionsItemUiState(
    itemList = itemList,
    buttonTitle = applyLabel,
    filterBy = titleLabel,
    clearFilter = clearLabel,
    selectedItemId = selectedItemId,
    isClearFilterEnabled = clearFilterEnabled,
    isSelected = selected,
)

fun SortOptionsItemUiState.copy(sortApplied: Boolean): SortOptionsItemUiState =
    SortOptionsItemUiState(isSortApplied = sortApplied)

/**
 * The labels of the sort, filter and search bar: the sort title, the applied filter badge, the
 * applied sort, the filter title and the result count, and which of search, filter and sort can
 * be cleared.
 */
@Suppress("FunctionName")
fun SortFilterSearchLabels(
    sortEnabledLabel: TextLabel?,
    sortBadgeLabel: TextLabel?,
    sortSummaryLabel: TextLabel?,
    filterEnabledLabel: TextLabel?,
    summaryLabel: TextLabel?,
    enableClearSearch: Boolean?,
    enableClearFilter: Boolean?,
    enableClearSort: Boolean?,
): SortFilterSearchLabels = SortFilterSearchLabels(
    searchHint = sortEnabledLabel,
    labelFilteredBy = sortBadgeLabel,
    labelSortedBy = sortSummaryLabel,
    labelClearAll = filterEnabledLabel,
    labelResult = summaryLabel,
    isAssetSelected = enableClearSearch,
    isBomFilterEnable = enableClearFilter,
    isFilterApplied = enableClearSort,
)

/**
 * The map as JSON, its keys and values written as the given enum classes.
 */
internal fun toJsonMap(map: Map<*, *>, key: Class<*>, value: Class<*>): String? = map.toJsonMap(key, value)

/**
 * The map read back from [json], null when it cannot be read.
 */
@Suppress("UNCHECKED_CAST")
internal fun <K, V> fromJsonMap(json: String, key: Class<K>, value: Class<V>): Map<K, V>? =
    json.fromJsonMap(key, value) as Map<K, V>?
