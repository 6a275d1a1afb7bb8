/*
 * Immutable picker entry pairing a string id with title and description labels.
 */
package ui.picker

import app.ui.text.TextLabel

data class FilterDataItem(
    val id: String,
    val title: TextLabel,
    val description: TextLabel,
)
