package costtracking

import androidx.lifecycle.LiveData
import costs.CostTrackingViewModel
import ui.picker.LinkItem

/** The accounts or departments the picker lists, as the cost field being picked decides. */
val CostTrackingViewModel.currentOptions: LiveData<List<LinkItem>>
    get() = observeCurrentOptions()
