package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import assetlist.OptionPicker

/**
 * Priority picker row; the shown value is the work order's priority, or the optional label while
 * it has none.
 */
internal class OverviewActionRow(
    private val state: WODetailOverviewUiState,
    private val selectedStatus: MutableState<String?>,
    private val onSelect: () -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        OptionPicker(
            label = stringResource(StringIds.priorityTitle),
            value = stringResource(StringIds.optionalLabel),
            secondary = state.priority,
            enabled = state.isConfirmButtonEnabled,
            state = selectedStatus,
            onSelect = { onSelect() }
        )
    }
}
