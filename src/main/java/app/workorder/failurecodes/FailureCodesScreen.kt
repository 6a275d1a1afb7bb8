/*
 * Renders the failure-code section of a work order as three pickers for problem, cause and action
 * codes. FailureCodesScreen collects the view model's uiState with lifecycle awareness and passes
 * it to FailureCodesContent. FailureCodesContent keeps no state except the shared search text, and
 * it reports taps only through the three callbacks. Choosing codes happens outside these
 * composables, and the content redraws whenever a new FailureCodesUiState arrives. The cause and
 * action pickers stay locked until a problem code is selected.
 */
package app.workorder.failurecodes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.failurecodes.FailureCodesViewModel
import app.resources2.StringIds
import assetlist.OptionPicker

@Composable
fun FailureCodesScreen(
    viewModel: FailureCodesViewModel,
    onProblemCodeClick: () -> Unit,
    onCauseCodeClick: () -> Unit,
    onActionCodeClick: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keeps the three code LiveData sources observed while this screen is composed; their values
    // are not read here, and only uiState reaches the content.
    viewModel.problemFailureCodeFlow.observeAsState()
    viewModel.causeFailureCodeFlow.observeAsState()
    viewModel.actionFailureCodeFlow.observeAsState()
    FailureCodesContent(
        uiState = uiState,
        onProblemCodeClick = onProblemCodeClick,
        onCauseCodeClick = onCauseCodeClick,
        onActionCodeClick = onActionCodeClick
    )
}

@Composable
fun FailureCodesContent(
    uiState: FailureCodesUiState,
    onProblemCodeClick: () -> Unit,
    onCauseCodeClick: () -> Unit,
    onActionCodeClick: () -> Unit
) {
    // Shared by all three pickers
    val searchTextState = remember { mutableStateOf("") }
    val problemCodesSelected = uiState.problemCode
    val causeCodesSelected = uiState.causeCode
    val actionCodesSelected = uiState.actionCode
    val hasProblemCodes = uiState.hasProblemCodes
    val hasCauseCodes = uiState.hasCauseCodes
    val hasActionCodes = uiState.hasActionCodes

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OptionPicker(
            label = stringResource(StringIds.problemCodeLabel),
            description = if (hasProblemCodes) {
                // When codes are available, the picker shows the selected code's description, or
                // the no-selection text if nothing has been picked yet.
                problemCodesSelected?.description ?: stringResource(StringIds.noCodeSelected)
            } else {
                stringResource(StringIds.noCodesAvailable)
            },
            value = problemCodesSelected?.code,
            isEnabled = !uiState.isReadOnly && hasProblemCodes,
            searchState = searchTextState,
            onClick = { onProblemCodeClick() },
        )
        // The cause picker depends on the problem code: with hasCauseCodes true but problemCode
        // null, it shows the no-codes text and is disabled, even if a cause code is already set.
        OptionPicker(
            label = stringResource(StringIds.causeCodeLabel),
            description = if (hasCauseCodes && problemCodesSelected != null) {
                causeCodesSelected?.description ?: stringResource(StringIds.noCodeSelected)
            } else {
                stringResource(StringIds.noCodesAvailable)
            },
            value = causeCodesSelected?.code,
            isEnabled = !uiState.isReadOnly && problemCodesSelected != null && hasCauseCodes,
            searchState = searchTextState,
            onClick = { onCauseCodeClick() },
        )
        // Follows the same rule as the cause picker, requiring a selected problem code as well as
        // hasActionCodes.
        OptionPicker(
            label = stringResource(StringIds.actionCodeLabel),
            description = if (hasActionCodes && problemCodesSelected != null) {
                actionCodesSelected?.description ?: stringResource(StringIds.noCodeSelected)
            } else {
                stringResource(StringIds.noCodesAvailable)
            },
            value = actionCodesSelected?.code,
            isEnabled = !uiState.isReadOnly && problemCodesSelected != null && hasActionCodes,
            searchState = searchTextState,
            onClick = { onActionCodeClick() },
        )
    }
}
