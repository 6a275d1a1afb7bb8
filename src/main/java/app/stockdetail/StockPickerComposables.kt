/*
 * Holds ready-made composable lambdas for a stock picker: section headers, stock item rows, and a
 * sort/filter bar built from toggle, switch and search components. dropdownLambda puts the toggle,
 * switch and search lambdas into SortFilterLayout and leaves the filter dropdown slot empty.
 * StockPickerPreview passes a fixed list of headers and StockDetails items to SectionedList, using
 * secondHeaderItemLambda and itemRowLambda. Most callbacks given to the controls have empty
 * bodies, so interacting with them changes nothing here.
 */
package app.stockdetail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.part.dao.StockDetails
import app.ui.compose.simpleDropDownMenu
import app.ui.text.StringRes
import sectionedlist.SectionListItem
import sectionedlist.SectionedList
import sortfilter.SearchComponent
import sortfilter.SortFilterComponent
import sortfilter.SortFilterLayout

object StockPickerComposables {

    /**
     * Shows only the header's text through HeaderText.
     */
    val headerItemLambda: @Composable (SectionListItem.SectionHeader) -> Unit = { sectionHeader ->
        HeaderText(text = sectionHeader.headerText)
    }

    /**
     * Builds a dropdown from a fixed two-entry map with the "Option1" key passed as the initial
     * choice; the selection callback is empty.
     */
    val filterOptionsLambda: @Composable () -> Unit = {
        simpleDropDownMenu(
            mapOf(
                "Option1" to "1234",
                "Option2" to "5678",
            ),
            "Option1"
        ) { }
    }

    /**
     * Differs from switchLambda only in showToggle being true and in its title strings.
     */
    val toggleLambda: @Composable () -> Unit = {
        SortFilterComponent(
            modifier = Modifier,
            showToggle = true,
            isEnabled = true,
            enabledTitle = StringRes.toggleEnabledTitle,
            disabledTitle = StringRes.toggleDisabledTitle,
            iconRes = -1
        ) { }
    }

    val switchLambda: @Composable () -> Unit = {
        SortFilterComponent(
            modifier = Modifier,
            showToggle = false,
            isEnabled = true,
            enabledTitle = StringRes.switchEnabledTitle,
            disabledTitle = StringRes.switchDisabledTitle,
            iconRes = -1
        ) { }
    }

    /**
     * Arguments are positional, so their order must match the SearchComponent signature; the
     * search term starts empty and every event lambda discards its input.
     */
    val searchBarLambda: @Composable () -> Unit = {
        SearchComponent(
            Modifier,
            false,
            "",
            true,
            FocusRequester(),
            { updatedSearchTerm -> },
            { },
            { },
            { },
            StringRes.searchEnabledTitle,
            StringRes.searchHint,
            StringRes.searchDisabledTitle,
            "Search"
        )
    }

    /**
     * Passed as the filterDropdown slot so that nothing renders there.
     */
    val emptyLambda:  @Composable () -> Unit = {}

    val dropdownLambda: @Composable () -> Unit = {
        SortFilterLayout(
            Modifier,
            toggleLayout = toggleLambda,
            switchLayout = switchLambda,
            searchLayout = searchBarLambda,
            filterDropdown = emptyLambda
        )
    }

    /**
     * Has the same body as headerItemLambda; the preview uses this one.
     */
    val secondHeaderItemLambda: @Composable (SectionListItem.SectionHeader) -> Unit = { sectionHeader ->
        HeaderText(text = sectionHeader.headerText)
    }

    /**
     * Labels are fixed English strings, and the caller's onClick goes straight to StockItem as the
     * row click handler.
     */
    val itemRowLambda: @Composable (SectionListItem.SectionItem, (SectionListItem.SectionItem) -> Unit) -> Unit = { item, onClick ->
        StockItem(
            sectionListItem = item,
            qtyLabel = "Quantity on Hand",
            areaLabel = "Aisle",
            rowLabel = "Row",
            binLabel = "Bin",
            onClickListener = onClick
        )
    }

    @Suppress("UNUSED")
    @Composable
    fun StockPickerPreview() {
        // Builds two sections, each a header followed by its items; both items under "header"
        // share locationId "ABC".
        val sample = listOf(
            SectionListItem.SectionHeader("header"),
            SectionListItem.SectionItem(
                data = StockDetails().apply {
                    partCode = "111"
                    partLabel = "Part"
                    description = "test part"
                    locationId = "ABC"
                    locationLabel = "No site"
                    locationCode = "test"
                }),
            SectionListItem.SectionItem(
                data = StockDetails().apply {
                    partCode = "222"
                    partLabel = "Part Part"
                    description = "test part part"
                    locationId = "ABC"
                    locationLabel = "No site"
                    locationCode = "test"

                }),
            SectionListItem.SectionHeader("header2"),
            SectionListItem.SectionItem(
                data = StockDetails().apply {
                    partCode = "333"
                    partLabel = "Part Part Part"
                    description = "test part part part"
                    locationId = "DEF"
                    locationLabel = "No site site"
                    locationCode = "test test"
                }),
        )
        // The trailing lambda passed to SectionedList is empty.
        SectionedList(
            LazyListState(),
            secondHeaderItemLambda,
            itemRowLambda,
            sample
        ) { }
    }

}
