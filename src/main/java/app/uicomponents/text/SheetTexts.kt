package app.uicomponents.text

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The title of a sheet or section.
 */
@Composable
fun titleText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

/**
 * A text button in the accent colour, greyed out while not [enable]d.
 */
@Composable
fun buttonTextBlue(text: String, enable: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, enabled = enable, modifier = modifier) {
        Text(text = text)
    }
}
