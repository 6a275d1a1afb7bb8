package fiix.tech.workorder.edit

import androidx.lifecycle.LiveData
import app.esignature.WorkOrderDetailViewModel
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset

/** The work order's assets that match the asset filter text, for the asset sheet. */
internal val WorkOrderDetailViewModel.assetListLive: LiveData<List<FiixWorkorderAsset?>?>
    get() = getFilteredAssetsLive()

/** The work order the editor holds. */
internal val WorkOrderDetailViewModel.workOrderLive: LiveData<FiixWorkorder?> get() = getWorkOrderLive()
