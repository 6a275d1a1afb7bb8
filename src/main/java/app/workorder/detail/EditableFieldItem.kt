/*
 * Renders the completion details text picker for the work order overview. A remembered draft and
 * an editing flag let the field show typed text while editing and the saved details otherwise.
 * Each keystroke stores the draft, reports it through onValueSaved and sets the editing flag.
 * Saving reports the draft only if it differs from the saved details, then clears the flag and
 * calls onDone. The private companion holds small accessors for the two remembered states.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import app.ui.text.TextLabel
import assetlist.TextInputLabel
import assetlist.TextInputPicker

internal class EditableFieldItem(
    private val labels: Map<Int, String>,
    private val uiState: WODetailOverviewUiState,
    private val pickerVisible: MutableState<Boolean>,
    private val onValueSaved: (String) -> Unit,
    private val onDone: (() -> Unit)?
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The draft starts as null and survives recomposition through remember; it resets only
        // when this row leaves composition.
        val tempCompletionDetails = remember { mutableStateOf<String?>(null) }
        val isEditing = remember { mutableStateOf(false) }
        val textInputLabel = TextLabel.FormattedText(StringIds.completionDetailsLabel).let(::TextInputLabel)

        TextInputPicker.textInputPicker(
            label = textInputLabel,
            subTitle = labels[StringIds.completionDetailsSubtitle] ?: stringResource(id = StringIds.completionDetailsSubtitle),
            hint = stringResource(id = StringIds.completionDetailsHint),
            // While editing, the picker shows the locally typed text instead of the saved details.
            value = if (isEditing.readFlag()) tempCompletionDetails.readText() else uiState.completionDetails,
            isRequired = uiState.isCompletionNotesRequired && uiState.showWarning,
            isValid = !uiState.isCompletionNotesRequired ||
                !(if (isEditing.readFlag()) tempCompletionDetails.readText() else uiState.completionDetails).isNullOrBlank(),
            isEnabled = uiState.isEditable,
            isPickerVisible = pickerVisible,
            onSave = {
                tempCompletionDetails.currentText()
                    ?.let {
                        if (it != uiState.completionDetails) {
                            onValueSaved(it)
                        }
                    }
                isEditing.updateFlag(false)
                onDone?.invoke()
            },
            onValueChange = {
                tempCompletionDetails.updateText(it)
                onValueSaved(it)
                isEditing.updateFlag(true)
            }
        )
    }

    private companion object {

        private fun MutableState<Boolean>.readFlag(): Boolean = value

        private fun MutableState<Boolean>.updateFlag(flag: Boolean) {
            value = flag
        }

        private fun MutableState<String?>.readText(): String? = value

        private fun MutableState<String?>.updateText(updated: String?) {
            value = updated
        }

        private fun MutableState<String?>.currentText(): String? = readText()
    }
}
