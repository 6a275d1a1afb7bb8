/*
 * Renders the maintenance type chip picker of the work order overview, showing the name of
 * state.maintenanceType and handing the selectedEntry holder to ChipPicker, so the caller sees the
 * chosen chip.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import assetlist.ChipItemUiState
import assetlist.ChipPicker

/**
 * Maintenance type chip picker; hint is the required label and it is enabled only when
 * isConfirmButtonEnabled is true.
 */
internal class OverviewEntryRow(
    private val state: WODetailOverviewUiState,
    private val selectedEntry: MutableState<ChipItemUiState?>,
    private val onEntry: () -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // A selection only triggers onEntry; the picked chip reaches the caller through
        // selectedEntry, not through the callback.
        ChipPicker(
            modifier = Modifier,
            title = stringResource(StringIds.maintenanceTypeTitle),
            hint = stringResource(StringIds.requiredLabel),
            chip = state.maintenanceType.name,
            isEnabled = state.isConfirmButtonEnabled,
            state = selectedEntry,
            onSelect = { onEntry() }
        )
    }
}
