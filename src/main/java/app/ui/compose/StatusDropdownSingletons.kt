/*
 * Keeps one shared composable lambda that draws the work order status drop-down arrow at a fixed
 * size and slate tint. Holding it in an object gives every caller the same lambda instance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

object StatusDropdownSingletons {

    /**
     * The test tag string lets UI tests find this icon, so changing it breaks any test that looks
     * it up by that tag.
     */
    val statusDropdownLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowDropDown,
            contentDescription = "WO status",
            modifier = Modifier
                .size(36.dp)
                .testTag("Work Order Status drop down icon"),
            tint = ColorPalette.ColorSlate,
        )
    }
}
