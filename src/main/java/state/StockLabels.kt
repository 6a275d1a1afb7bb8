package state

import app.ui.text.TextLabel

/**
 * The field labels of a stock row in the stock picker.
 */
data class StockLabels(
    val name: TextLabel,
    val code: TextLabel,
    val description: TextLabel,
    val location: TextLabel,
    val inventoryCode: TextLabel,
    val make: TextLabel,
    val model: TextLabel,
)
