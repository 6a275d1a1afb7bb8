package assetlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.text.TextLabel

/** The label above a text field, as a string resource. */
class TextInputLabel(val label: TextLabel)

/** The label of a picker's text field, as a string resource. */
class PickerLabel(val label: TextLabel)

/**
 * A titled text field of a work order's form: the title (with an asterisk when required), an
 * optional line beneath it, and the field with [hint] while empty. Focusing it writes [title] into
 * [focusedField] (the form's one focused field); the keyboard's done action calls [onDone].
 */
@Composable
private fun TextInputRow(
    title: String,
    subTitle: String?,
    hint: String,
    value: String?,
    enabled: Boolean,
    readOnly: Boolean,
    required: Boolean,
    error: Boolean,
    singleLine: Boolean,
    focusedField: MutableState<String?>?,
    titleStyle: TextStyle? = null,
    hintStyle: TextStyle? = null,
    textStyle: TextStyle? = null,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
        Text(
            text = if (required) "$title *" else title,
            style = titleStyle ?: MaterialTheme.typography.subtitle2,
            color = if (error) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
        )
        if (!subTitle.isNullOrEmpty()) Text(text = subTitle, style = MaterialTheme.typography.caption)
        TextField(
            value = value.orEmpty(),
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            singleLine = singleLine,
            isError = error,
            textStyle = textStyle ?: MaterialTheme.typography.body1,
            placeholder = { Text(text = hint, style = hintStyle ?: MaterialTheme.typography.body2) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            modifier = Modifier
                .fillMaxWidth()
                .testTag(title)
                .onFocusChanged { if (it.isFocused) focusedField?.value = title },
        )
        Divider()
    }
}

/** A text field of the work order's overview, shown with the given styles. */
@Composable
fun TextInputPicker(
    title: String,
    hint: String,
    labelStyle: TextStyle,
    hintStyle: TextStyle,
    textStyle: TextStyle,
    value: String?,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    isRequired: Boolean,
    state: MutableState<String?>,
    onValueChange: (String) -> Unit,
    isSingleLine: Boolean,
) = TextInputRow(
    title = title, subTitle = null, hint = hint, value = value, enabled = isEnabled, readOnly = isReadOnly,
    required = isRequired, error = false, singleLine = isSingleLine, focusedField = state,
    titleStyle = labelStyle, hintStyle = hintStyle, textStyle = textStyle, onValueChange = onValueChange,
)

/** A text field under a picker's label; [onEditDone] runs when the user is done typing. */
@Composable
fun TextInputPicker(
    label: PickerLabel,
    title: String,
    hint: String,
    value: String?,
    isReadOnly: Boolean,
    isEnabled: Boolean,
    state: MutableState<String?>,
    onEditDone: () -> Unit,
    onValueChange: (String) -> Unit,
) = TextInputRow(
    title = title, subTitle = label.label.asString(), hint = hint, value = value, enabled = isEnabled,
    readOnly = isReadOnly, required = false, error = false, singleLine = true, focusedField = state,
    onValueChange = onValueChange, onDone = onEditDone,
)

object TextInputPicker {

    /**
     * A text field that is saved when the user is done typing ([onSave]); [isPickerVisible] is set
     * while it is being edited. A required field shows as an error until it is [isValid].
     */
    @Composable
    fun textInputPicker(
        label: TextInputLabel,
        subTitle: String,
        hint: String,
        value: String?,
        isRequired: Boolean,
        isValid: Boolean,
        isEnabled: Boolean,
        isPickerVisible: MutableState<Boolean>,
        onSave: () -> Unit,
        onValueChange: (String) -> Unit,
    ) = TextInputRow(
        title = label.label.asString(), subTitle = subTitle, hint = hint, value = value, enabled = isEnabled,
        readOnly = false, required = isRequired, error = isRequired && !isValid, singleLine = false,
        focusedField = null,
        onValueChange = {
            isPickerVisible.value = true
            onValueChange(it)
        },
        onDone = {
            isPickerVisible.value = false
            onSave()
        },
    )
}
