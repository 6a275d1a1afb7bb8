package app.cyclecount3

import fiix.tech.core.CustomModel

/**
 * The stock locations a picked or scanned part is kept at; [showActionButton] shows each row's
 * chevron, and a click hands [onClick] the stock's remote id.
 */
class StockListAdapter(
    customModel: CustomModel,
    showActionButton: Boolean,
    onClick: (String) -> Unit,
) : StockAdapter(customModel, showActionButton, onClick)
