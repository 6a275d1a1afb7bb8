package button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The outlined black button, with its arguments under the names the e-signature row gives them. */
@Composable
fun OutlineBlackButton(text: String, modifier: Modifier, onClick: () -> Unit) =
    OutlineBlackButton(click = onClick, modifier = modifier, label = text)
