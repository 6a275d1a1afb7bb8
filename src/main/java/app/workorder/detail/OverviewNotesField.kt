/*
 * Renders the description field of the work order overview as a single-line text input that shows
 * state.description. The field is always passed isEnabled false, and its onValueChange does
 * nothing, so typed text never reaches the state. Only the notes holder is handed to the picker.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import app.theme.TextStyles
import assetlist.TextInputPicker

internal class OverviewNotesField(
    private val state: WODetailOverviewUiState,
    private val notes: MutableState<String?>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        TextInputPicker(
            title = stringResource(StringIds.descriptionTitle),
            hint = stringResource(StringIds.inputHint),
            labelStyle = TextStyles.styleLabel(),
            hintStyle = TextStyles.styleBody(),
            textStyle = TextStyles.styleHint(),
            value = state.description,
            isEnabled = false,
            isReadOnly = false,
            isRequired = false,
            state = notes,
            onValueChange = {},
            isSingleLine = true
        )
    }
}
