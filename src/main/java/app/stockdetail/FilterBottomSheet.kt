/*
 * Draws the stock picker's filter sheet. FilterBottomSheet only collects the view model's
 * filterUiState and passes it, with the callbacks, to FilterBottomSheetContent.
 * FilterBottomSheetContent renders from that state value alone and never touches the view model,
 * so it can be shown for any state. Every user action leaves through a callback.
 */
package app.stockdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.workorder.parts.PartsViewModel
import ui.picker.FilterDataItem

/**
 * The filter sheet of the stock picker: its title and a clear button, one checkbox row a filter
 * (checking one applies it, unchecking removes it), and the apply button that closes the sheet.
 * Every change scrolls the part list back to its top.
 */
@Composable
fun FilterBottomSheet(
    partsViewModel: PartsViewModel,
    scrollPartListToTop: () -> Unit,
    onApplyClick: () -> Unit,
    onFilterChecked: (FilterDataItem, Boolean) -> Unit,
    onClearFilterClick: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so the
    // sheet recomposes from states seen while it is visible.
    val uiState by partsViewModel.filterUiState.collectAsStateWithLifecycle()
    FilterBottomSheetContent(uiState, scrollPartListToTop, onApplyClick, onFilterChecked, onClearFilterClick)
}

@Composable
fun FilterBottomSheetContent(
    uiState: FilterOptionsItemUiState,
    scrollPartListToTop: () -> Unit,
    onApplyClick: () -> Unit,
    onFilterChecked: (FilterDataItem, Boolean) -> Unit,
    onClearFilterClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null title, clear label or button title shows as an empty string.
            Text(text = uiState.filterBy?.getText().orEmpty(), modifier = Modifier.testTag("Filter title"))
            // isClearFilterEnabled is nullable; only true enables the button, so null counts as
            // disabled.
            TextButton(
                enabled = uiState.isClearFilterEnabled == true,
                onClick = {
                    onClearFilterClick()
                    scrollPartListToTop()
                },
            ) {
                Text(text = uiState.clearFilter?.getText().orEmpty())
            }
        }
        // Only FilterDataItem entries become rows, and any other item type in itemList is skipped.
        // A null itemList shows no rows at all.
        uiState.itemList.orEmpty().filterIsInstance<FilterDataItem>().forEach { item ->
            val checked = item.id == uiState.selectedItemId
            // The row click and the checkbox share this lambda, so both report the negated checked
            // state. Tapping the checked row sends false, and tapping any other row sends true;
            // the part list is then scrolled to its top.
            val toggle = {
                onFilterChecked(item, !checked)
                scrollPartListToTop()
            }
            Row(
                modifier = Modifier.fillMaxWidth().clickable { toggle() }.testTag("Filter ${item.id}"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = checked, onCheckedChange = { toggle() })
                Column {
                    Text(text = item.title.getText())
                    Text(text = item.description.getText())
                }
            }
        }
        // Apply only calls onApplyClick; unlike the clear button and the rows, it does not scroll
        // the part list.
        Button(
            modifier = Modifier.fillMaxWidth().testTag("Apply filter button"),
            onClick = onApplyClick,
        ) {
            Text(text = uiState.buttonTitle?.getText().orEmpty())
        }
    }
}
