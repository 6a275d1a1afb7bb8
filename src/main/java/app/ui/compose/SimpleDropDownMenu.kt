package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.TextStyles

/**
 * A dropdown of [options] (label to value) showing the label chosen, first [selected]; picking one
 * shows it and passes its value to [onSelected].
 */
@Composable
fun simpleDropDownMenu(options: Map<String, String>, selected: String, onSelected: (String) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    var current by remember(selected) { mutableStateOf(selected) }
    Box {
        Text(
            text = current,
            style = TextStyles.styleBody,
            modifier = Modifier.clickable { expanded = true }.padding(8.dp).testTag("Dropdown selection")
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { (label, value) ->
                DropdownMenuItem(onClick = {
                    current = label
                    expanded = false
                    onSelected(value)
                }) {
                    Text(text = label, style = TextStyles.styleLabel)
                }
            }
        }
    }
}
