/*
 * Renders the start and end date pickers of the work order overview from WODetailOverviewUiState,
 * deriving labels, enablement and read-only mode from isV6WO and isDateFieldEnabled. Only the end
 * picker is bound to dateState, and start and end changes are reported through separate callbacks.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import assetlist.DateRangePicker

internal class OverviewInfoCard(
    private val state: WODetailOverviewUiState,
    private val dateState: MutableState<String?>,
    private val onStartChange: () -> Unit,
    private val onEndChange: () -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Read-only mode applies only to V6 work orders whose date fields are off.
        val isReadOnlyDatePickers = state.isV6WO && !state.isDateFieldEnabled
        // For a V6 work order with isConfirmButtonEnabled true and isDateFieldEnabled false, the
        // pickers are disabled, read-only and labelled optional. A non-V6 one with the same flags
        // stays enabled and not read-only, because only isConfirmButtonEnabled counts there.
        DateRangePicker(
            modifier = Modifier,
            endState = dateState,
            startLabelHeader = stringResource(StringIds.startDateTitle),
            startLabel = stringResource(if (state.isDateFieldEnabled) StringIds.requiredLabel else StringIds.optionalLabel),
            startDate = state.startDate,
            endLabelHeader = stringResource(StringIds.endDateTitle),
            endLabel = stringResource(if (state.isDateFieldEnabled) StringIds.requiredLabel else StringIds.optionalLabel),
            endDate = state.endDate,
            endHint = stringResource(StringIds.selectHint),
            isEnabled = if (state.isV6WO) state.isConfirmButtonEnabled && state.isDateFieldEnabled else state.isConfirmButtonEnabled,
            isReadOnly = isReadOnlyDatePickers,
            onStartChange = { onStartChange() },
            onEndChange = { onEndChange() }
        )
    }
}
