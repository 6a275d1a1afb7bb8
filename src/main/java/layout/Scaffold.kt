package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen's frame: [content] inside the material scaffold's padding. */
@Composable
fun Scaffold(content: @Composable () -> Unit) {
    androidx.compose.material.Scaffold { padding ->
        Box(modifier = Modifier.padding(padding)) { content() }
    }
}
