/*
 * Builds the two input rows of a task, time spent and notes, from one private row layout: a title
 * line over a full-width text field. Both public functions only choose the placeholder, the
 * keyboard type and the change callback. The row tags its field with the title for tests and, on
 * focus, writes that title into the shared focusedField state so the caller can tell which row is
 * active.
 */
package assetlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The time spent on a task, typed as hours and minutes ("1:30"); [selectTimeLabel] stands in the
 * empty field. Focusing it writes [hint] into [focusedField].
 */
@Composable
fun timeInputPicker(
    hint: String,
    selectTimeLabel: String,
    timeSpent: String,
    readOnly: Boolean,
    focusedField: MutableState<String>,
    onTimeSpentChanged: (String) -> Unit,
) = TaskInputRow(
    title = hint, placeholder = selectTimeLabel, value = timeSpent, readOnly = readOnly,
    keyboardType = KeyboardType.Number, focusedField = focusedField, onValueChange = onTimeSpentChanged,
)

/** The notes of a task under [label]; focusing the field writes [hint] into [focusedField]. */
@Composable
fun textInputPicker(
    hint: String,
    label: String,
    notes: String,
    readOnly: Boolean,
    focusedField: MutableState<String>,
    onNotesChanged: (String) -> Unit,
) = TaskInputRow(
    title = hint, placeholder = label, value = notes, readOnly = readOnly,
    keyboardType = KeyboardType.Text, focusedField = focusedField, onValueChange = onNotesChanged,
)

/**
 * Both pickers pass their hint as the title, so one string is the heading, the test tag and the
 * value written to focusedField; two rows with the same hint would share a tag and a focus value.
 */
@Composable
private fun TaskInputRow(
    title: String,
    placeholder: String,
    value: String,
    readOnly: Boolean,
    keyboardType: KeyboardType,
    focusedField: MutableState<String>,
    onValueChange: (String) -> Unit,
) {
    // Rows placed directly one under another get 8dp + 8dp = 16dp between them.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
        Text(text = title, style = MaterialTheme.typography.subtitle2)
        // The field keeps no text of its own: it shows value and passes each edit to
        // onValueChange, so nothing changes until the caller passes the new text back. The
        // keyboard type only picks the soft keyboard, so typed text is not filtered.
        TextField(
            value = value,
            onValueChange = onValueChange,
            readOnly = readOnly,
            placeholder = { Text(text = placeholder, style = MaterialTheme.typography.body2) },
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            modifier = Modifier
                .fillMaxWidth()
                .testTag(title)
                .onFocusChanged { if (it.isFocused) focusedField.value = title },
        )
    }
}
