package app.uicomponents.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The body of a bottom sheet: its [content], with the [footer] (its buttons) kept below it.
 */
@Composable
fun BottomSheetContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.weight(1f, fill = false)) { content() }
        footer()
    }
}
