package app.compose

import androidx.compose.runtime.Composable

/** A full screen of the app's theme around [content]. */
@Composable
fun Scaffold(content: @Composable () -> Unit) = ui.scaffold.Scaffold(content)
