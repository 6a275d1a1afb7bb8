package ui.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A full-screen Material scaffold around [content], which keeps clear of the scaffold's bars. */
@Composable
fun Scaffold(content: @Composable () -> Unit) {
    androidx.compose.material.Scaffold { padding ->
        Box(modifier = Modifier.padding(padding)) { content() }
    }
}
