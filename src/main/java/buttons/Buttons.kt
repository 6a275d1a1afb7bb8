package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's filled button, by the names the sheets give its arguments. */
@Composable
fun ElevatedButton(modifier: Modifier = Modifier, onClick: () -> Unit, text: String, enabled: Boolean = true) =
    button.ElevatedButton(modifier, onClick, text, enabled)

/** The app's outlined button, by the names the sheets give its arguments. */
@Composable
fun OutlineButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String, enabled: Boolean = true) =
    button.OutlineButton(onClick, modifier, text, enabled)
