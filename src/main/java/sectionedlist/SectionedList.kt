/*
 * Renders a lazy column of section headers and items, optionally reshaping the raw list first.
 * Entries are checked, then keyed by uuid and drawn by the header or item composable; only items
 * receive the click callback.
 */
package sectionedlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import sectionedlist.SectionListItem.SectionHeader
import sectionedlist.SectionListItem.SectionItem

@Composable
fun SectionedList(
    listState: LazyListState,
    headerComponent: @Composable (SectionHeader) -> Unit,
    itemComponent: @Composable (SectionItem, (SectionListItem) -> Unit) -> Unit,
    itemList: List<Any>,
    transform: ((List<Any>) -> List<Any>)? = null,
    onItemClick: (SectionListItem) -> Unit,
) {
    // Without a transform the raw list is used as is, so it must already hold SectionListItem
    // entries.
    val transformedItems = transform?.invoke(itemList) ?: itemList

    // Every entry must be a SectionListItem, since its uuid is used as the list key
    for (i in transformedItems.indices) {
        if (transformedItems[i] !is SectionListItem) {
            throw IllegalArgumentException("List item at index $i is not a class of SectionListItem")
        }
    }

    LazyColumn(
        modifier = Modifier.testTag("Sectioned list"),
        state = listState,
    ) {
        // The uuid is random per instance, so rebuilt items get new keys and are treated as new
        // rows.
        items(
            key = { index ->
                (transformedItems[index] as SectionListItem).uuid
            },
            contentType = { null },
            count = transformedItems.size,
        ) { index ->
            when (val item = transformedItems[index]) {
                is SectionHeader -> headerComponent(item)
                is SectionItem -> itemComponent(item, onItemClick)
            }
        }
    }
}
