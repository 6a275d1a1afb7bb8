package app.stockdetail

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import sectionedlist.SectionListItem

/**
 * The header of a section of the stock list: the location's name.
 */
@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontWeight = FontWeight.Bold)
}

/**
 * A sort or filter control with its title: [enabledTitle] while on, [disabledTitle] while off; as a
 * switch when [showToggle], else as a tappable label. [iconRes] -1 shows no icon.
 */
@Composable
fun SortFilterComponent(
    modifier: Modifier = Modifier,
    showToggle: Boolean,
    isEnabled: Boolean,
    @StringRes enabledTitle: Int,
    @StringRes disabledTitle: Int,
    iconRes: Int,
    onClick: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (iconRes != -1) {
            Image(painter = painterResource(iconRes), contentDescription = null)
        }
        val title = stringResource(if (isEnabled) enabledTitle else disabledTitle)
        if (showToggle) {
            Text(text = title)
            Switch(checked = isEnabled, onCheckedChange = { onClick() })
        } else {
            Text(text = title, modifier = Modifier.clickable { onClick() })
        }
    }
}

/**
 * The sort, filter and search bar: the toggle and switch controls, the search field, and the
 * filter drop-down below them.
 */
@Composable
fun SortFilterLayout(
    modifier: Modifier = Modifier,
    toggleLayout: @Composable () -> Unit,
    switchLayout: @Composable () -> Unit,
    searchLayout: @Composable () -> Unit,
    filterDropdown: @Composable () -> Unit,
) = sortfilter.SortFilterLayout(
    modifier = modifier,
    sort = toggleLayout,
    filter = switchLayout,
    search = searchLayout,
    appliedSortFilterDetails = filterDropdown,
)

/**
 * A stock row of a section list with its labels; a tap hands the row to [onClickListener].
 */
@Composable
fun StockItem(
    sectionListItem: SectionListItem.SectionItem,
    qtyLabel: String,
    areaLabel: String,
    rowLabel: String,
    binLabel: String,
    onClickListener: (SectionListItem.SectionItem) -> Unit,
) = StockItem(
    item = sectionListItem,
    quantityOnHandText = qtyLabel,
    aisleText = areaLabel,
    rowText = rowLabel,
    binText = binLabel,
    onItemClick = { onClickListener(sectionListItem) },
)
