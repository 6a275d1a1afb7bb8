/*
 * Gives the misc cost type picker both the filtered items it lists and the full type list used to
 * look up a tapped item's entity.
 */
package app.workorder.misccost

import androidx.lifecycle.LiveData
import app.misccost.MiscCostTypeViewModel
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import ui.picker.PickerItem

fun MiscCostTypeViewModel.getFilteredTypesView(): LiveData<List<PickerItem>?> = filteredTypesView

val MiscCostTypeViewModel.typesLive: LiveData<List<FiixMiscCostType>>
    get() = getTypesLive()
