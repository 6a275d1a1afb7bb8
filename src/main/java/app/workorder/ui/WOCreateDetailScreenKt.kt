/*
 * Builds the work-order creation form in Jetpack Compose. WOCreateDetailScreen resolves two picker
 * titles from a CustomModel and passes everything on to WOCreateDetailScreenContent. The content
 * function lays out a scrolling column of option pickers and text inputs. The form never edits the
 * work order directly: each picker click clears keyboard focus and then calls a caller-supplied
 * callback. The two text inputs hold their text in remembered state, which is handed to the update
 * callbacks so they can write new text back. All pickers share one enable flag taken from
 * isEnabled, and the assignee picker also requires isAssignable.
 */
package app.workorder.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources2.StringIds
import app.theme.TextStyles
import app.ui.text.TextSource
import assetlist.OptionPicker
import assetlist.TextInputLabel
import app.ui.text.TextLabel
import assetlist.textInputPicker
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.core.CustomModel

/**
 * Entry point for the form; it adds no layout of its own and always passes a plain Modifier to the
 * content function.
 */
@Composable
public fun WOCreateDetailScreen(
  workOrder: FiixWorkorder,
  assigneeName: String?,
  chargeDepartmentName: String?,
  isAssignable: Boolean,
  isCompletionEditable: Boolean,
  customModel: CustomModel,
  onUpdateSuggestedStartDate: (Long?) -> Unit,
  onUpdateDueDate: (Long?) -> Unit,
  onShowSelectAsset: () -> Unit,
  onScanAssetBarcode: () -> Unit,
  onUpdateDescription: (String, MutableState<String>) -> Unit,
  onUpdateCompletionNotes: (String, MutableState<String>) -> Unit,
  onSelectPriority: (FiixWorkorder) -> Unit,
  onSelectMaintenanceType: () -> Unit,
  onSelectStatus: (FiixWorkorder) -> Unit,
  onSelectSuggestedStartDate: (FiixWorkorder) -> Unit,
  onSelectSuggestedCompletionDate: (FiixWorkorder) -> Unit,
  onSelectParticipant: (FiixWorkorder) -> Unit,
  isEnabled: Boolean = true
): Unit {
  // Runs on each composition, and a date is pushed to its callback only when it is set, so a null
  // date never reaches it; the content function repeats the same two calls.
  workOrder.suggestedStartDate?.let(onUpdateSuggestedStartDate)
  workOrder.dueDate?.let(onUpdateDueDate)
  // Remembered without a key, so the CustomModel from the first composition stays in use even if a
  // different one is passed later.
  val customModelState: MutableState<CustomModel> = remember {
    mutableStateOf(customModel)
  }
  // Which slot each title fills in the content function is decided by argument position below, not
  // by these variable names.
  val pickerWorkTypeTitle: String = customModelState.value.text(StringIds.assetTitle, LocalContext.current)
  val pickerAssetTitle: String = customModelState.value.text(StringIds.workOrderStatusTitle, LocalContext.current)
  // Arguments are positional, so their order must match the content function's parameter list
  // exactly; swapping two callbacks of the same type would still compile but would route events to
  // the wrong handler.
  WOCreateDetailScreenContent(
    Modifier,
    workOrder,
    pickerWorkTypeTitle,
    pickerAssetTitle,
    assigneeName,
    chargeDepartmentName,
    isAssignable,
    isCompletionEditable,
    isEnabled,
    onUpdateSuggestedStartDate,
    onUpdateDueDate,
    onShowSelectAsset,
    onScanAssetBarcode,
    onUpdateDescription,
    onUpdateCompletionNotes,
    onSelectPriority,
    onSelectMaintenanceType,
    onSelectStatus,
    onSelectSuggestedStartDate,
    onSelectSuggestedCompletionDate,
    onSelectParticipant
  )
}

/**
 * Holds only remembered text, query and enable state; every user action is reported through the
 * callbacks.
 */
@Composable
public fun WOCreateDetailScreenContent(
  modifier: Modifier,
  workOrder: FiixWorkorder,
  assetTitle: String,
  workOrderStatusTitle: String,
  assigneeName: String?,
  chargeDepartmentName: String?,
  isAssignable: Boolean,
  isCompletionEditable: Boolean,
  isEnabled: Boolean,
  onUpdateSuggestedStartDate: (Long?) -> Unit,
  onUpdateDueDate: (Long?) -> Unit,
  onShowSelectAsset: () -> Unit,
  onScanAssetBarcode: () -> Unit,
  onUpdateDescription: (String, MutableState<String>) -> Unit,
  onUpdateCompletionNotes: (String, MutableState<String>) -> Unit,
  onSelectPriority: (FiixWorkorder) -> Unit,
  onSelectMaintenanceType: () -> Unit,
  onSelectStatus: (FiixWorkorder) -> Unit,
  onSelectSuggestedStartDate: (FiixWorkorder) -> Unit,
  onSelectSuggestedCompletionDate: (FiixWorkorder) -> Unit,
  onSelectParticipant: (FiixWorkorder) -> Unit
): Unit {
  // Seeded once from the work order, with null becoming an empty string; later changes to
  // workOrder.description do not reset it.
  val descriptionState = remember {
    mutableStateOf(workOrder.description.orEmpty())
  }
  // Same pattern for completion notes, kept in a separate state so the two inputs never share
  // text.
  val completionNotesState = remember {
    mutableStateOf(workOrder.completionNotes.orEmpty())
  }
  // shared by every picker and text input on this screen
  val queryState: MutableState<String> = remember {
    mutableStateOf("")
  }
  // Keyed on isEnabled, so a later change to isEnabled enables or disables the pickers.
  val isPickerEnabled: MutableState<Boolean> = remember(isEnabled) {
    mutableStateOf(isEnabled)
  }
  // Captured here so each click lambda can clear focus, passing true to force it, before opening a
  // selection screen or scanner.
  val focusManager = LocalFocusManager.current
  workOrder.suggestedStartDate?.let(onUpdateSuggestedStartDate)
  workOrder.dueDate?.let(onUpdateDueDate)
  // The remembered scroll position lets the column scroll when the fields are taller than the
  // screen.
  val scrollState = rememberScrollState()
  Column(
    modifier.verticalScroll(scrollState)
  ) {
    // The asset field shows the scan code, or an empty string when it is null. The main button
    // opens asset selection and the secondary button starts a barcode scan, and both follow the
    // shared enable flag.
    OptionPicker(
      label = TextLabel(TextSource.FormattedText(StringIds.fieldLabel)),
      title = assetTitle,
      hint = stringResource(StringIds.assetHint),
      value = workOrder.scanCode ?: "",
      secondaryButtonEnabled = isPickerEnabled.value,
      showSecondaryButton = true,
      enabled = isPickerEnabled.value,
      queryState = queryState,
      onClick = {
        focusManager.clearFocus(true)
        onShowSelectAsset.invoke()
      },
      onSecondaryClick = {
        focusManager.clearFocus(true)
        onScanAssetBarcode.invoke()
      }
    )
    // The field displays descriptionState.value, so typed text appears only if onUpdateDescription
    // writes it into the state it receives.
    textInputPicker(
      TextInputLabel(TextSource.FormattedText(StringIds.fieldLabel)),
      title = stringResource(StringIds.descriptionTitle),
      hint = stringResource(StringIds.descriptionHint),
      value = descriptionState.value,
      editable = isPickerEnabled.value,
      enabled = isPickerEnabled.value,
      queryState = queryState,
      onValueChange = { onUpdateDescription(it, descriptionState) }
    )
    OptionPicker(
      title = stringResource(StringIds.priorityTitle),
      hint = stringResource(StringIds.selectHint),
      value = workOrder.priorityLabel,
      enabled = isPickerEnabled.value,
      queryState = queryState,
      onClick = {
        focusManager.clearFocus(true)
        onSelectPriority(workOrder)
      }
    )
    OptionPicker(
      title = stringResource(StringIds.maintenanceTypeTitle),
      hint = stringResource(StringIds.selectHint),
      value = workOrder.maintenanceTypeLabel,
      enabled = isPickerEnabled.value,
      queryState = queryState,
      onClick = {
        focusManager.clearFocus(true)
        onSelectMaintenanceType.invoke()
      }
    )
    // Uses the title resolved from the CustomModel in WOCreateDetailScreen rather than a string
    // resource.
    OptionPicker(
      title = workOrderStatusTitle,
      hint = stringResource(StringIds.selectHint),
      value = workOrder.statusLabel,
      enabled = isPickerEnabled.value,
      queryState = queryState,
      onClick = {
        focusManager.clearFocus(true)
        onSelectStatus(workOrder)
      }
    )
    // Editability comes from isCompletionEditable while enabled follows the shared flag, so the
    // notes can appear enabled yet stay read-only.
    textInputPicker(
      TextInputLabel(TextSource.FormattedText(StringIds.fieldLabel)),
      title = stringResource(StringIds.completionNotesTitle),
      hint = stringResource(StringIds.completionNotesHint),
      value = completionNotesState.value,
      editable = isCompletionEditable,
      enabled = isPickerEnabled.value,
      queryState = queryState,
      onValueChange = { onUpdateCompletionNotes(it, completionNotesState) }
    )
    OptionPicker(
      title = stringResource(StringIds.suggestedStartDateTitle),
      hint = stringResource(StringIds.selectHint),
      value = assigneeName,
      enabled = isPickerEnabled.value,
      queryState = queryState,
      onClick = {
        focusManager.clearFocus(true)
        onSelectSuggestedStartDate(workOrder)
      }
    )
    OptionPicker(
      title = stringResource(StringIds.suggestedCompletionDateTitle),
      hint = stringResource(StringIds.selectHint),
      value = chargeDepartmentName,
      enabled = isPickerEnabled.value,
      queryState = queryState,
      onClick = {
        focusManager.clearFocus(true)
        onSelectSuggestedCompletionDate(workOrder)
      }
    )
    // Enabled only when the form is enabled and the work order is assignable; the test tag lets UI
    // tests locate this picker.
    OptionPicker(
      title = stringResource(StringIds.assignToTitle),
      hint = stringResource(StringIds.selectHint),
      value = workOrder.assignedDisplayLabel,
      enabled = isPickerEnabled.value && isAssignable,
      queryState = queryState,
      onClick = {
        focusManager.clearFocus(true)
        onSelectParticipant(workOrder)
      },
      testTag = "AssignToPicker"
    )
    // When assignment is not allowed, a centered explanatory message is added below the disabled
    // assignee picker.
    if (!isAssignable) {
      val style = TextStyles.messageStyle()
      val message: String = stringResource(StringIds.notAssignableMessage)
      Text(
        message,
        Modifier.padding(20.dp),
        textAlign = TextAlign.Center,
        style = style
      )
    }
  }
}
