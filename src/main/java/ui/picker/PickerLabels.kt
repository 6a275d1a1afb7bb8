package ui.picker

import app.ui.text.TextLabel

/**
 * Data class that holds the labels shown by the picker.
 */
data class PickerLabels(
    val clearSelectionLabel: TextLabel,

    val emptyListMessageLabel: TextLabel,
    val searchHint: TextLabel,
)
