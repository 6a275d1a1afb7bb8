/*
 * Builds the bottom sheet where an inspection task's result is entered: a list of option buttons,
 * a time-spent input, a notes input and a save button shown below them. InspectionTaskSheet
 * collects the view model's flows (time spent, notes, task detail, swipe-completed flag, selected
 * option) and hands plain values and callbacks to the stateless InspectionTaskSheetContent.
 * Tapping an option sets the swipe-completed flag and stores that option, and the flag drives
 * whether save is enabled. Text edits go back through the view model's timeSpent and notes
 * properties. Save passes the time spent, the notes and the selected option's type name to the
 * caller.
 */
package inspection.task.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tasks.ui.TaskCompletionViewModel
import app.theme.colorMist
import app.theme.colorPeach
import app.ui.text.isTablet
import app.uicomponents.text.smallText
import assetlist.textInputPicker
import assetlist.timeInputPicker
import buttons.ElevatedButton
import buttons.OutlineButton
import fiix.storage.inspection.InspectOption
import fiix.storage.task.FiixTask
import fiix.tech.core.AppStrings
import fiix.tech.core.Dimens
import sortfilter.stickyBottomContentSlot

@Composable
fun InspectionTaskSheet(
    saveButtonClick: (String, String, String?) -> Unit,
    tasksViewModel: TaskCompletionViewModel,
    task: FiixTask,
) {
    // The remember block has no key, so the first tasksViewModel is kept across recompositions and
    // a different instance passed later is not picked up.
    var viewModel by remember {
        mutableStateOf(
            tasksViewModel,
        )
    }
    // Both text values read as empty until their flows emit.
    val timeSpent by viewModel.timeSpentInput.collectAsState("")
    val notes by viewModel.notesInput.collectAsState("")
    // getTaskDetail is called again on every recomposition of this function.
    val inspectionOptions = viewModel.getTaskDetail(task).collectAsState().value

    // A null task detail yields an empty list, so no option buttons are shown.
    val options = inspectionOptions?.options.orEmpty()
    // Save stays disabled until the flow emits true, which happens once an option is tapped.
    val saveEnabled by viewModel.swipeCompleted.collectAsState(false)
    val inspectOption by viewModel.inspectOption.collectAsState()
    // Holds the label of the last edited field, and an empty string means none.
    var focusedField by remember { mutableStateOf("") }

    InspectionTaskSheetContent(
        saveEnabled = saveEnabled,
        inspectOption = inspectOption,
        timeSpent = timeSpent,
        timeSpentValueChanged = {
            viewModel.timeSpent = it
        },
        notesValueChanged = {
            viewModel.notes = it
        },
        taskNotes = notes,
        focusedField = focusedField,
        inspectionOptions = options,
        onInspectionItemClick = {
            viewModel.setSwipeCompleted(true)
            viewModel.setInspectOption(it)
        },
        onSaveButtonClick = saveButtonClick,
        onFocus = {
            focusedField = it
        },
    )
}

@Composable
fun InspectionTaskSheetContent(
    saveEnabled: Boolean,
    inspectOption: InspectOption?,
    timeSpent: String,
    timeSpentValueChanged: (String) -> Unit,
    notesValueChanged: (String) -> Unit,
    taskNotes: String,
    focusedField: String,
    inspectionOptions: List<InspectOption>,
    onInspectionItemClick: (InspectOption) -> Unit,
    onSaveButtonClick: (String, String, String?) -> Unit,
    onFocus: (String) -> Unit = {},
) {
    // Tablets give the sheet and its list a smaller share of the screen height.
    val screenHeight = LocalConfiguration.current.screenHeightDp * if (isTablet()) 0.5f else 0.65f
    // For an 800dp-tall phone screen, the sheet is capped at 520dp and the option list at 400dp.
    // For a 1000dp tablet, the caps are 500dp and 400dp.
    val contentHeight = LocalConfiguration.current.screenHeightDp * if (isTablet()) 0.4f else 0.5f
    // The interop connection passes nested scroll events to a View-based parent, so scrolling
    // inside the sheet can work with the container hosting it.
    val saveButtonModifier = Modifier.heightIn(max = screenHeight.dp)
        .nestedScroll(
            rememberNestedScrollInteropConnection()
        )

    // The input area goes in the content slot and the save button in the button slot.
    stickyBottomContentSlot(
        modifier = saveButtonModifier,
        content = {
            InspectionTaskResultInputContent(
                taskNotes = taskNotes,
                focusedField = focusedField,
                inspectionOptions = inspectionOptions,
                inspectOption = inspectOption,
                timeSpent = timeSpent,
                contentHeight = contentHeight,
                onTimeSpentChanged = timeSpentValueChanged,
                onNotesChanged = notesValueChanged,
                onInspectionItemClick = onInspectionItemClick,
                onFocus = onFocus,
            )
        },
        buttonContent = {
            InspectionTaskSaveButton(
                modifier = Modifier,
                enabled = saveEnabled,
                onClick = {
                    onSaveButtonClick(timeSpent, taskNotes, inspectOption?.type?.name)
                },
            )
        },
    )
}

@Composable
private fun InspectionTaskResultInputContent(
    taskNotes: String,
    focusedField: String,
    inspectionOptions: List<InspectOption>,
    inspectOption: InspectOption?,
    timeSpent: String,
    contentHeight: Float,
    onTimeSpentChanged: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
    onInspectionItemClick: (InspectOption) -> Unit,
    onFocus: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // This is copied once from focusedField and does not follow later changes to that parameter.
    // Both pickers share it, and an option tap clears it.
    val _focusedField = remember { mutableStateOf(focusedField) }
    // The resolved labels also identify which field was edited when they are passed to onFocus.
    val timeSpentInput = stringResource(AppStrings.timeSpentLabel)
    val notesInput = stringResource(AppStrings.notesLabel)

    // imePadding keeps the inputs above the on-screen keyboard inside this scrolling column.
    Column(
        Modifier.verticalScroll(rememberScrollState()).imePadding(),
    ) {
        // A LazyColumn inside verticalScroll must get a bounded max height, or Compose throws on
        // the infinite constraint. The heightIn cap supplies that bound.
        LazyColumn(
            modifier = Modifier.heightIn(max = contentHeight.dp),
            contentPadding = PaddingValues(horizontal = dimensionResource(Dimens.horizontalMargin)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(Dimens.horizontalMargin))
        ) {
            // Options with a null label get no button, but they still take an index.
            items(inspectionOptions.size) { index ->
                inspectionOptions[index].label?.let {
                    // Focus is cleared both in the shared state and from the keyboard before the
                    // selection is reported. The enabled flag is true only for the button whose
                    // option equals the current selection, so with nothing selected every button
                    // gets false.
                    OutlineButton(
                        onClick = {
                            _focusedField.value = ""
                            focusManager.clearFocus(true)
                            onInspectionItemClick(inspectionOptions[index])
                        },
                        modifier = Modifier.fillMaxWidth(),
                        text = it,
                        enabled = inspectOption == inspectionOptions[index]
                    )
                }
            }
        }
        // Each edit first reports the new value and then marks this field as the focused one by
        // its label.
        timeInputPicker(
            hint = timeSpentInput,
            selectTimeLabel = stringResource(AppStrings.selectTimeLabel),
            timeSpent = timeSpent,
            readOnly = false,
            focusedField = _focusedField,
            onTimeSpentChanged = {
                onTimeSpentChanged(it)
                onFocus(timeSpentInput)
            },
        )
        // This mirrors the time picker and reports the notes label as the focused field.
        textInputPicker(
            hint = notesInput,
            label = stringResource(AppStrings.notesFieldLabel),
            notes = taskNotes,
            readOnly = false,
            focusedField = _focusedField,
            onNotesChanged = {
                onNotesChanged(it)
                onFocus(notesInput)
            },
        )
    }
}

@Composable
private fun InspectionTaskSaveButton(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The layout from top to bottom is: the save note, a divider, then the full-width save button,
    // each separated by spacers.
    Column(modifier = modifier.fillMaxWidth()) {
        // Vertical padding on an empty Spacer counts on both sides, so a noteSpacing of 8dp gives
        // a 16dp gap.
        Spacer(modifier = Modifier.padding(vertical = dimensionResource(Dimens.noteSpacing)))
        smallText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(Dimens.horizontalMargin)),
            content = stringResource(AppStrings.saveNote),
            color = colorPeach
        )
        Spacer(modifier = Modifier.padding(vertical = dimensionResource(Dimens.noteSpacing)))
        Divider(color = colorMist, thickness = 1.dp)
        Spacer(modifier = Modifier.padding(vertical = dimensionResource(Dimens.buttonSpacing)))
        // The button is enabled only when the caller's flag is true.
        ElevatedButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(Dimens.horizontalMargin)),
            onClick = { onClick() },
            text = stringResource(AppStrings.save),
            enabled = enabled
        )

        // A bottom gap of twice buttonSpacing keeps the button off the sheet's lower edge.
        Spacer(modifier = Modifier.padding(vertical = dimensionResource(Dimens.buttonSpacing)))
    }
}
