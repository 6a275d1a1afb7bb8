/*
 * Renders the overview's search field, buffering typed text in locally remembered state and
 * committing it only when editing ends. onValueChange stores the pending text and sets the editing
 * flag. onEditDone passes the text to onChange if it differs from state.searchText, clears the
 * flag and then calls onCommit if one was given. The private helpers only read and write those two
 * holders.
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
import assetlist.PickerLabel
import assetlist.TextInputPicker

internal class OverviewSearchField(
    private val state: WODetailOverviewUiState,
    private val query: MutableState<String?>,
    private val onCommit: (() -> Unit)?,
    private val onChange: (String) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // remember keeps the pending text and the editing flag only while this item stays in
        // composition. When the item comes back, they start again as null and false.
        val searchState = remember { mutableStateOf<String?>(null) }
        val editingState = remember { mutableStateOf(false) }
        // While editing, the pending input is shown instead of the saved value
        val value = if (readFlag(editingState)) readQuery(searchState) else state.searchText
        TextInputPicker(
            label = PickerLabel(TextLabel.FormattedText(StringIds.searchLabel)),
            title = stringResource(StringIds.searchTitle),
            hint = stringResource(StringIds.inputHint),
            value = value,
            isReadOnly = false,
            isEnabled = state.isConfirmButtonEnabled,
            state = query,
            onEditDone = {
                val nextValue = readQuery(searchState)
                if (nextValue != null && nextValue != state.searchText) {
                    // With a saved text of pump, typing pumps and then finishing calls onChange
                    // with pumps. Finishing on pump, or before any typing while the pending text
                    // is null, sends nothing, but onCommit still runs.
                    onChange(nextValue)
                }
                writeFlag(editingState, false)
                onCommit?.invoke()
            },
            onValueChange = { nextValue ->
                writeQuery(searchState, nextValue)
                writeFlag(editingState, true)
            }
        )
    }

    private fun readQuery(state: MutableState<String?>): String? {
        return state.value
    }

    private fun writeQuery(state: MutableState<String?>, value: String?) {
        state.value = value
    }

    private fun readFlag(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
