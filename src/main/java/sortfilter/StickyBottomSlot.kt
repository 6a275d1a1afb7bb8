package sortfilter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [content] above [buttonContent], which stays in view at the bottom. */
@Composable
fun stickyBottomContentSlot(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    buttonContent: @Composable () -> Unit,
) = StickyBottomContentSlot(modifier, content, buttonContent)
