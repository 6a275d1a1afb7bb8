/*
 * Holds one dropdown status entry: an id, a label and an optional WorkorderStatus.
 */
package app.ui.compose

import app.workorder5.WorkorderStatus

/**
 * StatusDropdown shows only statusLabel, and every field has a default.
 */
data class StatusUiState(
    var statusId: String = "",
    var statusLabel: String = "",
    var statusControl: WorkorderStatus? = null
)
