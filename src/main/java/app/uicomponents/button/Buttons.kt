package app.uicomponents.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's filled button, by the names the sheets give its arguments. */
@Composable
fun ElevatedButton(modifier: Modifier = Modifier, onClick: () -> Unit, enabled: Boolean = true, text: String) =
    button.ElevatedButton(modifier, onClick, text, enabled)
