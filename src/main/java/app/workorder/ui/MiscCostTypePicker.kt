/*
 * Shows the misc cost type picker inside a white box that centers it. The current type's remoteId
 * is passed as the selected id, and each tapped item goes straight to onItemClicked. The screen
 * holds no state of its own.
 */
package app.workorder.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.misccost.MiscCostTypeViewModel
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import ui.picker.LinkItem
import ui.picker.PickerLabels
import ui.picker.Picker

@Composable
fun MiscCostTypePickerScreen(
    labels: PickerLabels,
    itemList: List<LinkItem>,
    miscCostType: FiixMiscCostType?,
    miscCostTypeViewModel: MiscCostTypeViewModel,
    onItemClicked: (LinkItem) -> Unit,
) {
    // The box has no size modifier, so it wraps the picker, and the centering only places the
    // picker within that wrapped size.
    Box(modifier = Modifier.background(
        Color.White
    ), contentAlignment = Alignment.Center
    ) {
        // unselectItem is true when there is no type or its remoteId is null or empty. Search
        // terms go to the view model's filterTypes.
        Picker(
            labels = labels,
            itemList = itemList,
            id = miscCostType?.remoteId,
            unselectItem = miscCostType?.remoteId.isNullOrEmpty(),
            onItemTapped = { item: LinkItem -> onItemClicked(item) },
            onSearch = { term: String -> miscCostTypeViewModel.filterTypes(term) }
        )
    }
}
