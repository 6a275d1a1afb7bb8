package fiix.tech.workorder.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.esignature.WorkOrderDetailViewModel
import app.workorder5.WorkorderStatus
import fiix.tech.core.CustomModel
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset

/** The work order's assets, for the asset sheet. */
internal val WorkOrderDetailViewModel.assetListLive: LiveData<List<FiixWorkorderAsset?>?>
    get() = getAssetsLive()

/** The work order the editor holds. */
internal val WorkOrderDetailViewModel.workOrderLive: LiveData<FiixWorkorder?> get() = getWorkOrderLive()

// The work order form's calls (WorkOrderEditFragment), in the forms it makes them.

/** The assets picked or scanned become the work order's assets. */
internal fun WorkOrderDetailViewModel.setSelectedIds(assetIds: Array<String?>) =
    updateAssets(assetIds.filterNotNull().toTypedArray())

/** The maintenance type picked in the type picker; an empty id clears it. */
internal fun WorkOrderDetailViewModel.setDescription(maintenanceTypeId: String) = setMaintenanceTypeId(maintenanceTypeId)

internal fun WorkOrderDetailViewModel.setCode(maintenanceTypeId: String) = setMaintenanceTypeId(maintenanceTypeId)

/** The text the maintenance type picker opens with. */
internal val WorkOrderDetailViewModel.searchText: String get() = getSearchText()

/** The suggested start as the form shows it. */
internal fun WorkOrderDetailViewModel.setWorkOrderSuggestedStartDate(text: String) = setStartDate(text)

/** The suggested start's text, which the form's start field shows. */
internal val WorkOrderDetailViewModel.endDateLive: LiveData<String> get() = getStartDateLive()

/** The due date's text, which the form's completion field shows. */
internal val WorkOrderDetailViewModel.workOrderIdLive: LiveData<String> get() = getEndDateLive()

internal val WorkOrderDetailViewModel.assetsLive: LiveData<List<FiixWorkorderAsset?>?> get() = getAssetsLive()

/** The work order's assets; none while it has none. */
internal val WorkOrderDetailViewModel.assetsForWorkOrderLive: LiveData<List<FiixWorkorderAsset>>
    get() = getTasksLive().map { assets -> assets.orEmpty() }

/** The id of the work order's status, which the status picker opens on. */
internal val FiixWorkorder.categoryId: String? get() = statusId

/** The work order's status control (pending, active, closed, draft). */
internal val FiixWorkorder.status: WorkorderStatus? get() = statusControl

/** Who may edit what on a work order. */
internal object WorkOrderPermissions {
    /**
     * A work order already on the server is edited under the site's edit permission; one being
     * created is the user's own draft.
     */
    fun canEdit(workOrder: FiixWorkorder): Boolean = WorkOrderEditChecks.isEditLocked(workOrder)
}

/** The work order form, with its callbacks under the names the edit screen gives them. */
@Composable
internal fun WOCreateDetailScreen(
    workOrder: FiixWorkorder,
    workOrderName: String?,
    assetID: String?,
    assetEnabled: Boolean,
    hasMandatoryCompletionNotes: Boolean,
    customModel: CustomModel,
    updateSuggestedStartDate: (Long?) -> Unit,
    updateSuggestedEndDate: (Long?) -> Unit,
    launchBarcodeScanner: () -> Unit,
    openAssetSelector: () -> Unit,
    applyDescription: (String, MutableState<String>) -> Unit,
    applyCompletionNotes: (String, MutableState<String>) -> Unit,
    showParticipantPicker: (FiixWorkorder) -> Unit,
    showOwnerPicker: (FiixWorkorder) -> Unit,
    showCategoryPicker: (FiixWorkorder) -> Unit,
    showDatePicker: (FiixWorkorder) -> Unit,
    showDueDatePicker: (FiixWorkorder) -> Unit,
    openItemPicker: () -> Unit,
    shouldEditWorkOrder: Boolean,
) = app.workorder.ui.WOCreateDetailScreen(
    workOrder = workOrder,
    assigneeName = workOrderName,
    chargeDepartmentName = assetID,
    isAssignable = assetEnabled,
    isCompletionEditable = hasMandatoryCompletionNotes,
    customModel = customModel,
    onUpdateSuggestedStartDate = updateSuggestedStartDate,
    onUpdateDueDate = updateSuggestedEndDate,
    onShowSelectAsset = openAssetSelector,
    onScanAssetBarcode = launchBarcodeScanner,
    onUpdateDescription = applyDescription,
    onUpdateCompletionNotes = applyCompletionNotes,
    onSelectPriority = showOwnerPicker,
    onSelectMaintenanceType = openItemPicker,
    onSelectStatus = showCategoryPicker,
    onSelectSuggestedStartDate = showDatePicker,
    onSelectSuggestedCompletionDate = showDueDatePicker,
    onSelectParticipant = showParticipantPicker,
    isEnabled = shouldEditWorkOrder,
)

/** The picker, opened on the ids of [selectedRemoteIds], a "|"-separated list (a work order's assetIds). */
internal fun app.picker2.AssetPickerFragment.Companion.show(
    manager: androidx.fragment.app.FragmentManager,
    selectedSiteId: String?,
    callbackFunction: app.selection.SelectionListener?,
    singleClickDismiss: Boolean,
    resId: Int,
    selectedRemoteIds: String?,
): androidx.fragment.app.DialogFragment =
    show(manager, selectedSiteId, callbackFunction, singleClickDismiss, resId,
        *app.ui.util.AttachmentUtils.splitArray(selectedRemoteIds))

/** The priority picker, opened on [selectedRemoteId] when the work order has a priority. */
internal fun prioritypicker.PriorityPickerFragment.Companion.show(
    manager: androidx.fragment.app.FragmentManager,
    callback: app.selection.OnRemoteIdPickerEventListener?,
    selectedRemoteId: String?,
): androidx.fragment.app.DialogFragment = show(manager, callback, *listOfNotNull(selectedRemoteId).toTypedArray())
