/*
 * Renders the assign-to picker row of the work order overview, taking its label, shown value and
 * enablement from WODetailOverviewUiState and reporting each pick through onAssign after focus is
 * cleared.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import assetlist.OptionPicker

internal class OverviewAssignRow(
    private val state: WODetailOverviewUiState,
    private val assignedState: MutableState<String?>,
    private val flag: FocusManager,
    private val onAssign: () -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The label reads required only while isAssignFieldEnabled is true, and the picker is
        // enabled only when that flag and isConfirmButtonEnabled are both true. isSecondaryEnabled
        // is true only for a V6 work order whose assign field is off.
        OptionPicker(
            label = stringResource(StringIds.assignToTitle),
            value = stringResource(if (state.isAssignFieldEnabled) StringIds.requiredLabel else StringIds.optionalLabel),
            secondary = state.assignedTo,
            enabled = state.isConfirmButtonEnabled && state.isAssignFieldEnabled,
            isSecondaryEnabled = state.isV6WO && !state.isAssignFieldEnabled,
            state = assignedState,
            onSelect = {
                flag.clearFocus(true)
                onAssign()
            },
            tag = "AssignToPicker",
            hint = stringResource(StringIds.selectHint)
        )
    }
}
