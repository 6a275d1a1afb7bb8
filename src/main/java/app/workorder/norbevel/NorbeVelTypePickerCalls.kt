package app.workorder.norbevel

import androidx.lifecycle.LiveData
import app.norbevel.NorbeVelTypeViewModel
import fiix.storage.norbevel.subfeatures.misccosttype.models.FiixMiscCostType
import ui.picker.PickerItem

fun NorbeVelTypeViewModel.getFilteredTypesView(): LiveData<List<PickerItem>?> = filteredTypesView

val NorbeVelTypeViewModel.typesLive: LiveData<List<FiixMiscCostType>>
    get() = getTypesLive()
