package assetlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.colorPrimary
import app.theme.styleLabel
import app.ui.text.TextLabel

/** The title of a chip field while it has focus. */
internal val focusedLabelStyle: TextStyle get() = styleLabel.copy(color = colorPrimary)

/** The label itself, whose text a picker reads in composition. */
internal val TextLabel.text: TextLabel get() = this

/**
 * A chip field's value row: its [items] as chips, or [value] in [style] when it has none, or the
 * [hint] when both are empty.
 */
@Composable
fun OptionPicker(modifier: Modifier, hint: String, value: String, style: TextStyle, items: List<String>) {
    if (items.isEmpty()) {
        Text(text = value.ifEmpty { hint }, modifier = modifier, style = style)
    } else {
        Row(modifier = modifier) {
            for (item in items) {
                Text(
                    text = item,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .background(colorPrimary.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    style = styleLabel,
                )
            }
        }
    }
}
