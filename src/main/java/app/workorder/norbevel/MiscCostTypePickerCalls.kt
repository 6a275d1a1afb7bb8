package app.workorder.norbevel

import androidx.lifecycle.LiveData
import app.norbevel.MiscCostTypeViewModel
import fiix.storage.norbevel.subfeatures.misccosttype.models.FiixMiscCostType
import ui.picker.PickerItem

fun MiscCostTypeViewModel.getFilteredTypesView(): LiveData<List<PickerItem>?> = filteredTypesView

val MiscCostTypeViewModel.typesLive: LiveData<List<FiixMiscCostType>>
    get() = getTypesLive()
