package state

import app.part.dao.StockDetails
import sortfilter.SortFilterSearchLabels

/**
 * What the stock picker shows: the site's stock grouped by location (or the selected asset's BOM
 * parts), the work order's assets to pick from, the labels of the sort, filter and search bar, and
 * the parts whose stock is not synced yet.
 */
data class StockUiState(
    val assetId: String? = null,
    val stockGroups: Map<String, String?> = emptyMap(),
    val partList: List<StockDetails>? = null,
    val bomPartList: List<StockDetails>? = null,
    val notSyncedPartIds: List<String>? = null,
    val stockLabels: StockLabels? = null,
    val filterLabels: SortFilterSearchLabels? = null,
)
