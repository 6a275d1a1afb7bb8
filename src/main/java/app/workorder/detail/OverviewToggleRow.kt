/*
 * Renders the overview's warning toggle row, passing the completion notes and closed status
 * warning flags from WODetailOverviewUiState to ToggleRow. Its enablement comes from
 * isToggleEnabled rather than isConfirmButtonEnabled, and each change is forwarded with its new
 * Boolean to onFirstToggle or onSecondToggle respectively.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.workorder.ui.ToggleRow

internal class OverviewToggleRow(
    private val state: WODetailOverviewUiState,
    private val onFirstToggle: (Boolean) -> Unit,
    private val onSecondToggle: (Boolean) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        ToggleRow(
            isCompletionNotesWarning = state.isCompletionNotesWarning,
            isClosedStatusWarning = state.isClosedStatusWarning,
            isConfirmButtonEnabled = state.isToggleEnabled,
            onCompletionNotesWarningChange = { onFirstToggle(it) },
            onClosedStatusWarningChange = { onSecondToggle(it) }
        )
    }
}
