package app.cyclecount3

import fiix.tech.core.CustomModel

/**
 * The rows of the stock locations a scanned or picked part is kept at.
 */
typealias StockListAdapter = StockAdapter

/**
 * Stock location rows; [showActionButton] shows the chevron of each row, and a click hands
 * [onClick] the stock's remote id.
 */
@Suppress("FunctionName")
fun StockListAdapter(
    customModel: CustomModel,
    showActionButton: Boolean,
    onClick: (String) -> Unit,
): StockListAdapter = StockAdapter(customModel, showActionButton, onClick)
