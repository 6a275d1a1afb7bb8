/*
 * Supplies one shared composable lambda that draws the drop-down arrow drawable, with a fixed
 * content description for accessibility services.
 */
package accordion

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import uicomponents.R

/**
 * As an object, this creates the lambda once, on first use, and shares it with every caller.
 */
internal object AccordionComponentSingletons {
    // Drop-down arrow image of the accordion component
    val dropDownArrowContent: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_drop_down_arrow),
            "Drop down arrow"
        )
    }
}
