/*
 * Wraps the Material 3 elevated button so callers pass a plain string, which becomes its only
 * content.
 */
package app.uicomponents.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A raised button showing [text].
 */
@Composable
fun ElevatedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
) {
    // Named in full because this function shares its name.
    androidx.compose.material3.ElevatedButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = text)
    }
}
