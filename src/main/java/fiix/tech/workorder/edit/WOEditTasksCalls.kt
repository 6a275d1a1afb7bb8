package fiix.tech.workorder.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.esignature.WorkOrderDetailViewModel
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorderAsset

// The editor's task page's calls, in the forms it makes them.

/** The work order asset whose tasks the page lists; null while the work order has none. */
internal val WorkOrderDetailViewModel.assetLive: LiveData<FiixWorkorderAsset?> get() = getAssetLive()

/** Whether the editor works on an in-memory copy of the work order. */
internal val WorkOrderDetailViewModel.isEditMode: Boolean get() = isEditMode()

/** The selected asset's tasks; an asset without tasks lists none. */
internal val WorkOrderDetailViewModel.tasksForAssetLive: LiveData<List<FiixTask>>
    get() = getTasksForAssetLive().map { tasks -> tasks.orEmpty().filterNotNull() }

/** The assets the user picked become the work order's assets. */
internal fun WorkOrderDetailViewModel.setWorkOrderTags(assetIds: Array<String>) = updateAssets(assetIds)

/** The asset's code. */
internal val FiixWorkorderAsset.code: String? get() = assetCode

/** The sheet of the work order's assets, [remoteId] the work order's. */
internal fun WorkorderAssetSheet.Companion.create(remoteId: String?): WorkorderAssetSheet = newInstance(remoteId)
