/*
 * Keeps one composable lambda that draws the default drop-down arrow with an accessibility label,
 * shared by every caller.
 */
package app.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable

object DropDownMenuSingletons {

    val openOptionsLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowDropDown,
            contentDescription = "Open Options",
        )
    }
}
