package app.compose

import androidx.compose.runtime.Composable

/** A full-screen Material scaffold around [content]. */
@Composable
fun Scaffold(content: @Composable () -> Unit) = ui.scaffold.Scaffold(content)
