package app.workorder.parts

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Where picking a stock location for a part leads.
 */
typealias PartCodeResult = PartsNavigationAction

/**
 * Where picking a stock from the stock picker leads.
 */
typealias PartsStockViewModel = PartsNavigationAction

/**
 * Selects the stock the user picked from the part's stock locations.
 */
fun PartsViewModel.setPartCode(stockId: String) = selectPartStock(stockId)

/**
 * Waits for the picked stock to load, then tells whether the part can be added from it, is on the
 * work order already, or was not found.
 */
suspend fun PartsViewModel.lookupPartCode(stockId: String): PartsNavigationAction {
    withTimeoutOrNull(STOCK_LOOKUP_TIMEOUT_MS) {
        selectedStock.asFlow().first { it?.remoteId == stockId }
    } ?: return PartsNavigationAction.NO_ACTION
    return resolveStockNavigation(stockId)
}

private const val STOCK_LOOKUP_TIMEOUT_MS = 5_000L

/**
 * Turns the filter of [id] on or off.
 */
fun PartsViewModel.setFilterChecked(id: String, checked: Boolean) = setFilterSelection(id, checked)

fun PartsViewModel.resetFilters() = clearFilters()

/**
 * The id of the filter.
 */
fun ui.picker.FilterDataItem.id(): String = id

/**
 * The stock picker's site: its stock is loaded and shown.
 */
fun PartsViewModel.setSiteId(siteId: String) = selectSite(siteId)

/**
 * Searches the shown parts for every word of [searchText].
 */
fun PartsViewModel.onSearchTextChanged(searchText: String) = applySearch(searchText)

fun PartsViewModel.updateQuery(query: String) = applySearch(query)

/**
 * Shows the parts again as last sorted and filtered, with the summary of what is shown.
 */
fun PartsViewModel.refreshParts() = refreshList()

fun PartsViewModel.refresh() = refreshList()

/**
 * The shown parts after each sort or search.
 */
val PartsViewModel.partsUpdated: androidx.lifecycle.LiveData<List<app.part.dao.StockDetails>>
    get() = sortedParts

fun PartsViewModel.getLoading(): androidx.lifecycle.LiveData<Boolean> = isLoading

fun PartsViewModel.setLoading(loading: Boolean) {
    isLoading.value = loading
}

/**
 * The search text; empty once the search is cleared.
 */
val PartsViewModel.emptySearch: androidx.lifecycle.LiveData<String>
    get() = searchText

/**
 * After the search was cleared: the parts are listed again as sorted and filtered.
 */
fun PartsViewModel.clearResults() = onSearchCleared()

/**
 * True once the picked stock, its work order's parts and the asset are loaded: the picker can then
 * go on to add the part.
 */
val PartsViewModel.navigation: androidx.lifecycle.LiveData<Boolean>
    get() = submitEnabled

/**
 * Where picking [stockId] leads: adding the part, an alert that it is on the work order already,
 * or nowhere while another stock is loaded.
 */
fun PartsViewModel.getNextAction(stockId: String): PartsNavigationAction = resolveStockNavigation(stockId)

fun PartsViewModel.selectStockRemote(stockId: String) = selectPartStock(stockId)

/**
 * The asset whose parts are picked from.
 */
fun PartsViewModel.onPartSelected(assetId: String) = selectAsset(assetId)

/**
 * Reloads the site's stock, grouped by location; [fromBom] leaves the grouping to the BOM filter.
 */
fun PartsViewModel.loadParts(siteId: String?, fromBom: Boolean) = selectStock(siteId, fromBom)

/**
 * When the picker was opened, for the time it took to add a part.
 */
fun PartsViewModel.setLastOpened(timeMillis: Long) = setStartTime(timeMillis)

/**
 * The selected filter's id, null when none: setting null clears the filter.
 */
var PartsViewModel.filterPart: String?
    get() = searchTerm()?.takeIf { it.isNotEmpty() }
    set(value) {
        if (value.isNullOrEmpty()) clearFilters() else setFilterSelection(value, true)
    }
