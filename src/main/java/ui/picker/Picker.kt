/*
 * Draws a searchable single-choice list in Compose. LinkPicker lays out the title, the search
 * field, an optional clear entry, the item rows and the empty or loading state, and draws every
 * row with PickerRow. The public Picker overloads each take one screen's set of arguments, read
 * their labels through LinkPickerState's fallback getters, and pass them on to LinkPicker. Text
 * typed in the field stays in local state and goes out through the search callback. The caller
 * supplies the items, and a tap reports either the row's item or null for the clear entry.
 */
package ui.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.ui.text.TextLabel

/**
 * A searchable list of [LinkItem]s to pick one from: the title, a search field whose text goes to
 * [onSearch] as it is typed, an optional entry that clears the choice (reported as null), the items
 * with the one whose id is [selectedId] marked, and a message when there are none. While [loading]
 * and empty it shows a progress indicator instead.
 */
@Composable
internal fun LinkPicker(
    title: TextLabel?,
    searchHint: TextLabel?,
    emptyText: TextLabel?,
    clearLabel: TextLabel?,
    items: List<LinkItem>,
    selectedId: String?,
    showClear: Boolean,
    searchQuery: String?,
    loading: Boolean,
    onSearch: (String) -> Unit,
    onSelect: (LinkItem?) -> Unit,
) {
    // remember has no key here, so searchQuery seeds the field only on first composition; a later
    // searchQuery does not overwrite what the user typed, and null starts the field empty.
    var query by remember { mutableStateOf(searchQuery ?: "") }
    Column(modifier = Modifier.fillMaxSize().testTag("Picker")) {
        title?.let {
            Text(text = it.asString(), style = TextStyles.styleHeadingLarge, modifier = Modifier.padding(16.dp))
        }
        // The local query is updated before onSearch is called so that the field shows each
        // keystroke, and onSearch receives the full text after every change.
        TextField(
            value = query,
            onValueChange = {
                query = it
                onSearch(it)
            },
            placeholder = { searchHint?.let { Text(it.asString()) } },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("Picker search"),
        )
        // The spinner replaces the list only while loading with nothing to show; when loading but
        // already holding items, the list stays visible. The early return also hides the
        // empty-result text while loading.
        if (loading && items.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            return@Column
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The clear entry is marked when selectedId is null or empty, and tapping it reports
            // null. With no clear label its text is blank.
            if (showClear) {
                item {
                    PickerRow(clearLabel?.asString() ?: "", null, selectedId.isNullOrEmpty()) { onSelect(null) }
                }
            }
            // A row is marked only when its id is non-null and equal to selectedId. With
            // selectedId "", both the clear entry and any item whose id is "" show as marked.
            items(items) { item ->
                PickerRow(item.code, item.description, item.id != null && item.id == selectedId) { onSelect(item) }
            }
            // When the list is empty and not loading, the empty-result text appears below the
            // clear entry.
            if (items.isEmpty()) {
                item {
                    Text(
                        text = emptyText?.asString() ?: "",
                        style = TextStyles.styleHint,
                        modifier = Modifier.padding(16.dp).testTag("Picker empty")
                    )
                }
            }
        }
    }
}

/**
 * The row and its radio button share onClick, so tapping either one makes the same choice.
 */
@Composable
private fun PickerRow(label: String, description: String?, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the texts the width the radio button leaves, which keeps the button at
        // the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = label, style = TextStyles.styleButton)
            // The description line is left out when the description is null or empty, so the row
            // has only one line.
            if (!description.isNullOrEmpty()) Text(text = description, style = TextStyles.styleCaption)
        }
        RadioButton(selected = selected, onClick = onClick)
    }
    // Every row gets a divider after it, including the clear entry and the create row.
    Divider()
}

/** The picker with its labels and the items to search in, picking one ([activeId] marked) or none. */
@Composable
fun Picker(
    state: LinkPickerState,
    codes: List<LinkItem>,
    onChanged: (LinkItem?) -> Unit,
    onSearchText: (String) -> Unit,
    activeId: String?,
    clearable: Boolean,
) = LinkPicker(
    state.titleLabel, state.searchLabel, state.emptyLabel, state.clearLabel,
    codes, activeId, clearable, null, false, onSearchText, onChanged
)

/**
 * No item is marked here, and the search field starts from searchQuery. The clear entry is shown
 * exactly when the state has a clear label, from neutralSelection or else emptyHint.
 */
@JvmName("PickerWithQuery")
@Composable
fun Picker(
    state: LinkPickerState,
    onSelectionChanged: (LinkItem?) -> Unit,
    list: List<LinkItem>,
    onSearchQueryChange: (String) -> Unit,
    searchQuery: String?,
    isSearchLoaded: Boolean,
) = LinkPicker(
    state.titleLabel, state.searchLabel, state.emptyLabel, state.clearLabel,
    list, null, state.clearLabel != null, searchQuery, isSearchLoaded, onSearchQueryChange, onSelectionChanged
)

/**
 * The clear entry never appears here, whatever labels the state holds, and the search field always
 * starts empty.
 */
@JvmName("PickerWithResults")
@Composable
fun Picker(
    pickerState: LinkPickerState,
    searchResults: List<LinkItem>,
    onQueryChange: (String) -> Unit,
    onItemSelected: (LinkItem?) -> Unit,
    searchText: String?,
    showProgressbar: Boolean,
) = LinkPicker(
    pickerState.titleLabel, pickerState.searchLabel, pickerState.emptyLabel, pickerState.clearLabel,
    searchResults, searchText, false, null, showProgressbar, onQueryChange, onItemSelected
)

/** The picker of a link field: [linkedTo] is the linked id; with [linkToDefaultValue] nothing is linked yet. */
@JvmName("PickerOfLink")
@Composable
fun Picker(
    state: LinkPickerState,
    linkedTo: String?,
    allItems: List<LinkItem>,
    onSelect: (LinkItem?) -> Unit,
    onSearch: (String) -> Unit,
    linkToDefaultValue: Boolean,
) = LinkPicker(
    state.titleLabel, state.searchLabel, state.emptyLabel, state.clearLabel,
    allItems, if (linkToDefaultValue) null else linkedTo, state.clearLabel != null, null, false, onSearch, onSelect
)

/**
 * showFooterTitleActions decides whether the clear entry is shown, and selectedValues is the id
 * that gets marked.
 */
@JvmName("PickerOfValues")
@Composable
fun Picker(
    pickerState: LinkPickerState,
    onItemClick: (LinkItem?) -> Unit,
    items: List<LinkItem>,
    onSearchQuery: (String) -> Unit,
    selectedValues: String?,
    isMultiSelect: Boolean,
    showFooterTitleActions: Boolean,
) = LinkPicker(
    pickerState.titleLabel, pickerState.searchLabel, pickerState.emptyLabel, pickerState.clearLabel,
    items, selectedValues, showFooterTitleActions, null, false, onSearchQuery, onItemClick
)

/** The picker with its own labels; [unselectItem] marks the entry that clears the choice. */
@JvmName("PickerWithLabels")
@Composable
fun Picker(
    labels: PickerLabels,
    onItemTapped: (LinkItem) -> Unit,
    itemList: List<LinkItem>,
    onSearch: (String) -> Unit,
    id: String?,
    unselectItem: Boolean,
) = LinkPicker(
    null, labels.searchHint, labels.emptyListMessageLabel, labels.clearSelectionLabel,
    itemList, if (unselectItem) null else id, false, null, false, onSearch
) { item -> item?.let(onItemTapped) }

/** The picker that may offer an unassigned entry and a button to create an item ([onCreate]). */
@JvmName("PickerWithCreate")
@Composable
fun Picker(
    state: LinkPickerState,
    onPickedChanged: (LinkItem?) -> Unit,
    items: List<LinkItem>,
    onCreate: () -> Unit,
    selectedId: String?,
    showUnassigned: Boolean,
    showCreateButton: Boolean,
) {
    // The create row sits above the picker, outside its scrolling list, so it stays in place while
    // the items scroll.
    Column {
        if (showCreateButton) {
            PickerRow(state.newItemTitle?.asString() ?: "", null, false, onCreate)
        }
        LinkPicker(
            state.titleLabel, state.searchLabel, state.emptyLabel, state.clearLabel,
            items, selectedId, showUnassigned, null, false, {}, onPickedChanged
        )
    }
}
