package app.ui.theme

import androidx.compose.runtime.Composable

/** A sheet's or screen's frame: [content] inside the material scaffold's padding. */
@Composable
fun Scaffold(content: @Composable () -> Unit) {
    layout.Scaffold(content = content)
}
