/*
 * Holds two fixed composable icon slots, an up arrow and a down arrow, both drawn at 24dp with one
 * shared tint colour.
 */
package ui.picker

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

object PickerComposables {
    /**
     * Up-arrow icon; built once with the object, so every caller reuses this same lambda instance.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowUp,
            "",
            Modifier.size(24.dp),
            Color(4285361517)
        )
    }
    /**
     * Matches lambda1 in size and tint, and differs only in the down-arrow icon.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowDown,
            "",
            Modifier.size(24.dp),
            Color(4285361517)
        )
    }
}
