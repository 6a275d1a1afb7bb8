package assetlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * A text field of a form: [title] over it, [label] under the title. While the user types,
 * [queryState] (the form's focused field) holds [title]; [editable] false shows the text read-only.
 */
@Composable
fun textInputPicker(
    label: TextInputLabel,
    title: String,
    hint: String,
    value: String?,
    editable: Boolean,
    enabled: Boolean,
    queryState: MutableState<String>,
    onValueChange: (String) -> Unit,
) = TextInputPicker(
    label = PickerLabel(label.label),
    title = title,
    hint = hint,
    value = value,
    isReadOnly = !editable,
    isEnabled = enabled,
    state = remember { mutableStateOf<String?>(null) },
    onEditDone = {},
    onValueChange = {
        queryState.value = title
        onValueChange(it)
    },
)
