package app.uicomponents.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sortfilter.StickyBottomContentSlot

/** A bottom sheet's content: [mainContent] scrolls above [bottomContent], which stays in view. */
@Composable
fun BottomSheetContainer(
    modifier: Modifier = Modifier,
    mainContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
) = StickyBottomContentSlot(modifier, mainContent, bottomContent)
