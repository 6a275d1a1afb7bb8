package sortfilter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Slot layout with a main content area and a bottom content area.
 * 
 * The bottom content is rendered below the main content. The main content is 
 * assigned a relative weight to ensure the bottom content remains visible.
 */
@Composable
fun StickyBottomContentSlot(
    modifier: Modifier = Modifier,
    mainContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit
) {
    Column(modifier = modifier) {
        // Weight 4f is the only weight in this column, so main content takes all height left after
        // the unweighted bottom content is measured, keeping the bottom visible.
        Column(
            modifier = Modifier.fillMaxWidth().weight(4f)
        ) {
            mainContent()
        }

        // Drawn after the weighted column, so it always sits at the bottom of the slot.
        bottomContent()
    }
}
