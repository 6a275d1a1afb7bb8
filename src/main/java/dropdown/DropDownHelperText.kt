package dropdown

import androidx.compose.runtime.Composable

/**
 * The drop-down's header row: the icon of [selectedInspectionType] (pass, fail, n/a), the
 * [selectedValue] text and, with [showIcon], the open icon.
 */
@Composable
fun DropDownHelperText(selectedInspectionType: String, selectedValue: String, showIcon: Boolean) =
    app.ui.compose.DropDownHelperText(selectedInspectionType, selectedValue, showIcon)
