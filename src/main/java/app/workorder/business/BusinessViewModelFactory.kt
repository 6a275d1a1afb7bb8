package app.workorder.business

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.workorder5.WorkOrderBusinessRepository
import app.workorder5.WorkOrderAssetRepository

/**
 * Makes the businesses' view model of the work order the hosting screen shows: its id comes from
 * the activity's start arguments ("remote_id", as the work order's screen is opened).
 */
class BusinessViewModelFactory(
    private val businessRepository: WorkOrderBusinessRepository,
    private val assetRepository: WorkOrderAssetRepository,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val workOrderId = extras[DEFAULT_ARGS_KEY]?.getString("remote_id").orEmpty()
        return modelClass.cast(WorkOrderBusinessViewModel(businessRepository, assetRepository, workOrderId))!!
    }
}
