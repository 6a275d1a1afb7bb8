package fiix.tech.workorder.edit

import androidx.lifecycle.LiveData
import app.esignature.WorkOrderDetailViewModel
import app.workorder5.WorkorderStatus
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset

/** The work order's status control (pending, active, closed, draft). */
internal val FiixWorkorder.priorityLevel: WorkorderStatus? get() = statusControl

/** The work order's assets that match the asset filter text, for the asset sheet. */
internal val WorkOrderDetailViewModel.assetListLive: LiveData<List<FiixWorkorderAsset?>?>
    get() = getFilteredAssetsLive()
