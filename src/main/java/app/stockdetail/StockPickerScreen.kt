/*
 * Renders the stock picker from the parts view model's StockUiState. StockPickerScreen collects
 * uiState and hands it to StockPickerContent. StockPickerContent keeps the search text locally and
 * forwards each user action to a callback. The visible list is built by stockRows, which groups
 * partList by location into header and item rows, and marks items using the not-synced and BOM id
 * sets. Scrolling stays with the caller through partListState and onScrollToTop.
 */
package app.stockdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.part.dao.StockDetails
import app.resources2.DrawableRes
import app.workorder.parts.PartsViewModel
import fiix.tech.R
import sectionedlist.SectionListItem
import state.StockUiState

/**
 * The stock picker of a work order: the work order's assets to pick the part's asset from, the
 * sort, filter, scan and clear actions with the summary of what is shown, and the site's stock
 * (or the asset's BOM parts) grouped by location. Tapping a stock row picks that stock; each change
 * of the search field's text goes to [onSearchTextChange].
 */
@Composable
fun StockPickerScreen(
    partsViewModel: PartsViewModel,
    partListState: LazyListState,
    onAssetSelected: (String) -> Unit,
    onStockSelected: (String) -> Unit,
    onScanClick: () -> Unit,
    onSortClick: () -> Unit,
    onScrollToTop: () -> Unit,
    onFilterClick: () -> Unit,
    onClearClick: () -> Unit,
    onSearchTextChange: (String) -> Unit,
) {
    val uiState by partsViewModel.uiState.collectAsStateWithLifecycle()
    StockPickerContent(
        uiState, partListState, onAssetSelected, onStockSelected, onScanClick, onSortClick, onScrollToTop,
        onFilterClick, onClearClick, onSearchTextChange,
    )
}

@Composable
fun StockPickerContent(
    uiState: StockUiState,
    partListState: LazyListState,
    onAssetSelected: (String) -> Unit,
    onStockSelected: (String) -> Unit,
    onScanClick: () -> Unit,
    onSortClick: () -> Unit,
    onScrollToTop: () -> Unit,
    onFilterClick: () -> Unit,
    onClearClick: () -> Unit,
    onSearchTextChange: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The search text lives only in this composition and is kept across recompositions by
        // remember, not in the view model. The Clear button resets it to empty.
        var searchText by remember { mutableStateOf("") }
        // Each keystroke both updates the field and reports the new text, so onSearchTextChange
        // sees every intermediate value; typing "ab" sends "a" and then "ab".
        OutlinedTextField(
            value = searchText,
            onValueChange = {
                searchText = it
                onSearchTextChange(it)
            },
            placeholder = { Text(stringResource(R.string.searchHint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).testTag("Search"),
        )
        // The asset chips appear only when stockGroups holds entries.
        if (uiState.stockGroups.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).testTag("Assets"),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each entry is destructured into assetId and assetName, and the chip whose id
                // equals uiState.assetId shows as selected. Picking a chip calls onAssetSelected
                // and then onScrollToTop, so the new asset's list starts at its first row.
                uiState.stockGroups.forEach { (assetId, assetName) ->
                    FilterChip(
                        selected = assetId == uiState.assetId,
                        onClick = {
                            onAssetSelected(assetId)
                            onScrollToTop()
                        },
                        label = { Text(assetName.orEmpty()) },
                    )
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onSortClick, modifier = Modifier.testTag("Sort")) {
                Text(stringResource(R.string.stock_picker_sort))
            }
            TextButton(onClick = onFilterClick, modifier = Modifier.testTag("Filter")) {
                Text(stringResource(R.string.stock_picker_filter))
            }
            TextButton(onClick = onScanClick, modifier = Modifier.testTag("Scan")) {
                Text(stringResource(R.string.stock_picker_scan))
            }
            // Clear empties the local text before calling onClearClick. This change does not go
            // through onValueChange, so onSearchTextChange is not called with the empty string.
            TextButton(onClick = { searchText = ""; onClearClick() }, modifier = Modifier.testTag("Clear")) {
                Text(stringResource(R.string.stock_picker_clear))
            }
        }
        // The result summary shows only when both filterLabels and its labelResult are non-null.
        uiState.filterLabels?.labelResult?.let { result ->
            Text(text = result.getText(), modifier = Modifier.padding(horizontal = 16.dp).testTag("Result"))
        }
        val noLocation = stringResource(R.string.stock_picker_no_location)
        // Rows are rebuilt only when uiState or the no-location text changes, not on every
        // recomposition such as one caused by a keystroke in the search field.
        val rows = remember(uiState, noLocation) { stockRows(uiState, noLocation) }
        val quantityText = stringResource(R.string.quantity_on_hand)
        val aisleText = stringResource(R.string.stock_picker_aisle)
        val rowText = stringResource(R.string.stock_picker_row)
        val binText = stringResource(R.string.stock_picker_bin)
        LazyColumn(state = partListState, modifier = Modifier.fillMaxSize().testTag("Stock list")) {
            // Each row is keyed by its uuid, so the lazy list keeps item state across updates.
            // LazyColumn throws if two rows share a uuid.
            items(rows, key = { it.uuid }) { row ->
                when (row) {
                    is SectionListItem.SectionHeader -> Text(
                        text = row.headerText,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                    is SectionListItem.SectionItem -> StockItem(
                        item = row,
                        quantityOnHandText = quantityText,
                        aisleText = aisleText,
                        rowText = rowText,
                        binText = binText,
                        colorId = DrawableRes.part_placeholder,
                        onItemClick = onStockSelected,
                    )
                }
            }
        }
    }
}

/**
 * One header a location, followed by the location's stock rows; a part not synced yet and a part
 * on the selected asset's BOM are marked.
 */
private fun stockRows(uiState: StockUiState, noLocation: String): List<SectionListItem> {
    // Null partIds are dropped, so a stock is marked as a BOM part only when its partId matches a
    // non-null BOM part id; a stock with a null partId is never marked.
    val bomPartIds = uiState.bomPartList.orEmpty().mapNotNull { it.partId }.toSet()
    // Using sets makes the check done for each stock row a hash lookup rather than a list scan.
    val notSynced = uiState.notSyncedPartIds.orEmpty().toSet()
    // groupBy keeps the order in which each locationId first appears, and the stocks inside a
    // group keep their partList order. For example, stocks 1, 2 and 3 at locations A, B and A give
    // header A, stock 1, stock 3, header B, stock 2. Each group holds at least one stock, so
    // first() always finds one. The header uses that stock's locationLabel, or the no-location
    // text when the label is null.
    return uiState.partList.orEmpty().groupBy { it.locationId }.flatMap { (_, stocks: List<StockDetails>) ->
        listOf<SectionListItem>(SectionListItem.SectionHeader(stocks.first().locationLabel ?: noLocation)) +
            stocks.map { stock ->
                SectionListItem.SectionItem(
                    data = stock,
                    notSynced = stock.partId in notSynced,
                    associatedWithBOM = stock.partId in bomPartIds,
                )
            }
    }
}
