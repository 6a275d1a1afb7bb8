package fiix.tech.workorder.edit

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import app.di2.WorkOrderComponent
import app.esignature.WorkOrderDetailViewModel
import app.workorder.parts.PartsViewModel
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.core.CustomModel
import javax.inject.Provider

// The editor activity's calls, in the forms it makes them.

/** The editor's view model, as the work-order component provides it. */
@Suppress("UNCHECKED_CAST")
internal val WorkOrderComponent.workOrderDao: Provider<WorkOrderDetailViewModel>
    get() = workOrderEditInteractorProvider() as Provider<WorkOrderDetailViewModel>

/** The ids of the work order's assets; null while it has none. */
internal val WorkOrderDetailViewModel.assetIds: List<String>? get() = getAssetIds()?.filterNotNull()

/** The work order's assets, which a work order needs before it can be submitted. */
internal fun WorkOrderDetailViewModel.getAssetSelectionLive(): LiveData<List<FiixWorkorderAsset>?> = getTasksLive()

/** The work order's description, which the editor needs before it can be submitted. */
internal val FiixWorkorder.assigneeId: String? get() = description

/** The names of the work order's assets (scancode, where WorkOrderManager stores them as assets are picked). */
internal val FiixWorkorder.scanCode: String? get() = scancode

/** The work order part the part editor edits. */
internal fun PartsViewModel.setWorkorderPartId(workorderPartId: String?) = setDeletePartId(workorderPartId)

/** The asset whose parts the stock picker lists. */
internal fun PartsViewModel.setSelectedAssetId(assetId: String) = selectAsset(assetId)

/** The text of [id], with the tenant's customized wording where one is set. */
internal fun CustomModel.getLocalizedString(@StringRes id: Int, context: Context): String = resolveString(id, context)

/** Shows the text [messageId] for [duration] (a Toast length). */
internal fun showToast(context: Context, @StringRes messageId: Int, duration: Int) =
    Toast.makeText(context, messageId, duration).show()
