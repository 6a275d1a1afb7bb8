package app.workorder.parts

import app.workorder.parts.SortField as WorkOrderFilter
import app.workorder.parts.SortOption as CycleCountStockRow

/**
 * Stores a selection of the possible orders, initialised with the ascending and descending order
 * options.
 */
data class SortPartOption(
    val sortedBy: WorkOrderFilter,
    val sortOrder: List<CycleCountStockRow> = listOf(CycleCountStockRow.ASCENDING, CycleCountStockRow.DESCENDING)
)
