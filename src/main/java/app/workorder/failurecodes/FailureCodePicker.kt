package app.workorder.failurecodes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * A failure code row: its [label], the chosen code ([value]) over its [description]. Tapping an
 * enabled row clears the shared search text and runs [onClick] (the code picker opens).
 */
@Composable
internal fun OptionPicker(
    label: String,
    description: String,
    value: String?,
    isEnabled: Boolean,
    searchState: MutableState<String>,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(label)
            .clickable(enabled = isEnabled) {
                searchState.value = ""
                onClick()
            }
            .padding(horizontal = 20.dp, vertical = 12.dp),
    ) {
        Text(text = label, style = MaterialTheme.typography.subtitle2)
        if (!value.isNullOrEmpty()) Text(text = value, style = MaterialTheme.typography.body1)
        Text(text = description, style = MaterialTheme.typography.body2)
    }
    Divider()
}
