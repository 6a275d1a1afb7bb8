package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import assetlist.OptionPicker

/**
 * Asset picker row; the shown value is always the optional label, with state.assetList as the
 * secondary text.
 */
internal class OverviewActionRow(
    private val state: WODetailOverviewUiState,
    private val selectedStatus: MutableState<String?>,
    private val onSelect: () -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        OptionPicker(
            label = stringResource(StringIds.assetTitle),
            value = stringResource(StringIds.optionalLabel),
            secondary = state.assetList,
            enabled = state.isConfirmButtonEnabled,
            state = selectedStatus,
            onSelect = { onSelect() }
        )
    }
}
