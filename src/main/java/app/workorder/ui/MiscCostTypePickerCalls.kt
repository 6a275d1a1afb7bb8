package app.workorder.ui

import androidx.compose.runtime.Composable
import app.misccost.MiscCostTypeViewModel
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import ui.picker.LinkItem
import ui.picker.LinkPickerState
import ui.picker.Picker

/**
 * The misc cost types to pick from, the cost's current type marked; the search text goes to the
 * view model's filter, and a tapped entry (or null: none) to [onItemSelected].
 */
@Composable
fun MiscCostTypePicker(
    state: LinkPickerState,
    types: List<LinkItem>?,
    selected: FiixMiscCostType?,
    viewModel: MiscCostTypeViewModel,
    onItemSelected: (LinkItem?) -> Unit,
) = Picker(
    state,
    types.orEmpty(),
    onItemSelected,
    { term: String -> viewModel.filterTypes(term) },
    selected?.remoteId,
    false,
)
