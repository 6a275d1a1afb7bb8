package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.TextStyles
import app.ui.R

/**
 * A Jetpack Compose Composable function for displaying a dropdown menu for selecting workorder status.
 *
 * This Composable function utilizes the ExposedDropdownMenuBox to create a dropdown menu
 * for selecting the workorder status. Depending on the provided parameters, the menu may be
 * enabled or disabled, and the selected status is displayed with or without a warning icon.
 *
 * @param modifier The Modifier for styling and layout adjustments.
 * @param selectedStatus The currently selected StatusUiState object.
 * @param expanded A boolean flag indicating whether the dropdown menu is expanded or not. Default value is false.
 * @param enabled A boolean flag indicating whether the dropdown is enabled. Default value is true.
 * @param statusList The list of StatusUiState objects representing the available statuses.
 * @param onStatusSelected A callback function to handle the selected status when an item in the dropdown menu is clicked.
 * @param onExpandedChange A callback function to handle changes in the expanded state of the dropdown menu. Default value is an empty lambda function.
 * @param hasWarning A boolean flag indicating whether the selected status has a warning.
 * @sample
 * StatusDropdown(
 *     selectedStatus = selectedStatus,
 *     expanded = expanded,
 *     statusList = statusList,
 *     onStatusSelected = { selectedWorkorderStatus = it },
 *     hasWarning = hasWarning
 * )
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StatusDropdown(
    modifier: Modifier = Modifier,
    selectedStatus: StatusUiState,
    expanded: Boolean = false,
    enabled: Boolean = true,
    statusList: List<StatusUiState>,
    onStatusSelected: (StatusUiState) -> Unit,
    onExpandedChange: (Boolean) -> Unit = {},
    hasWarning: Boolean,
) {
    // Seeded from expanded only on first composition. Later changes to expanded do not reset it,
    // so it tracks toggles made inside this composable and can drift from the parameter.
    var expandedState by remember { mutableStateOf(expanded) }

    Box(
        modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The box is driven by the caller's expanded, not expandedState. Clicks only report a new
        // value through onExpandedChange, so the caller must feed it back for the menu to open.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expandedState = enabled && !expanded
                onExpandedChange(expandedState)
            },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("Work Order Status Menu")
        ) {
            // menu
            StatusMainText(
                label = selectedStatus.statusLabel,
                enabled = enabled,
                hasWarning = hasWarning
            )

            // Also gated on enabled, so a disabled dropdown stays closed even if the caller passes
            // expanded as true.
            ExposedDropdownMenu(
                expanded = enabled && expanded,
                onDismissRequest = {
                    onExpandedChange(false)
                    expandedState = false
                }
            ) {
                // Items appear in list order with no deduplication. An empty list opens an empty
                // menu, and the currently selected status is listed again.
                statusList.forEach { selection ->
                    DropdownMenuItem(
                        onClick = {
                            onStatusSelected(selection)
                            onExpandedChange(false)
                            expandedState = false
                        }
                    ) {
                        Row {
                            Text(
                                modifier = Modifier
                                    .padding(start = 20.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                                    .testTag("Work Order Status Menu Items"),
                                text = selection.statusLabel,
                                color = ColorPalette.colorBlack2,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyles.styleMenu,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the selected label as the menu anchor, with an optional warning icon and a drop arrow.
 */
@Composable
internal fun StatusMainText(
    label: String,
    enabled: Boolean = true,
    hasWarning: Boolean
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.colorOcean),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon only appears with a warning. The label's start padding below shrinks from
            // 20dp to 5dp to make room for it.
            if (hasWarning) {
                val painter = painterResource(R.drawable.ic_warning)
                val description = "warning alert icon"
                Image(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.warning_icon_padding_start),
                            top = dimensionResource(R.dimen.warning_icon_padding_top)
                        )
                        .testTag("Work Order Status Warning Icon"),
                    painter = painter,
                    contentDescription = description
                )
            }
            // Weight 1f lets the label take the width left over by the icon and arrow, so long
            // labels are cut to one line with an ellipsis rather than pushing the arrow off the
            // row.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = if (hasWarning) 5.dp else 20.dp,
                        top = 16.dp,
                        end = 8.dp,
                        bottom = 16.dp,
                    ).testTag("Work Order Selected Status"),
                text = label,
                color = if (hasWarning) ColorPalette.colorPeach else ColorPalette.colorBlack2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (hasWarning) TextStyles.styleHeadingLarge else TextStyles.styleMenu
            )

            // The arrow only shows when enabled. Its empty onClick means taps are handled by the
            // enclosing menu box, not by the button.
            if (enabled)
            IconButton(onClick = {}) {
                Icon(
                    modifier = Modifier,
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null
                )
            }
        }
        // Drawn under the whole row, including when there is no warning.
        Divider(
            modifier = Modifier
                .background(ColorPalette.colorMist)
        )
    }
}
