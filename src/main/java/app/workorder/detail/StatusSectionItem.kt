/*
 * Renders the work order status dropdown from the overview state and filters its events before
 * passing them on. Picking the already selected status, compared by label, is ignored; otherwise
 * onStatusChangeStart, if set, runs before onStatusSelected. Opening or closing the dropdown first
 * clears focus, then reports the new expanded value.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.compose.StatusDropdown
import app.ui.compose.StatusUiState
import androidx.compose.ui.focus.FocusManager

internal class StatusSectionItem(
    private val uiState: WODetailOverviewUiState,
    private val onStatusChangeStart: (() -> Unit)?,
    private val onStatusSelected: (StatusUiState) -> Unit,
    private val changeFlag: FocusManager,
    private val onExpandedChange: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        StatusDropdown.StatusDropdown(
            selectedStatus = uiState.selectedStatus,
            isExpanded = uiState.isStatusExpanded,
            isEditable = uiState.isStatusEditable,
            statusList = uiState.statusList,
            onStatusSelected = {
                if (it.statusLabel != uiState.selectedStatus.statusLabel) {
                    onStatusChangeStart?.invoke()
                    onStatusSelected(it)
                }
            },
            onExpandedChange = {
                changeFlag.clearFocus(true)
                onExpandedChange(it)
            },
            isStatusValid = uiState.showWarning
        )
    }
}
