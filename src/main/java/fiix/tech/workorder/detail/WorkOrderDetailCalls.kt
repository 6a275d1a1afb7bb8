package fiix.tech.workorder.detail

import app.ui.compose.StatusUiState
import app.workorder.detail.RequesterDetailsUiState
import app.workorder.detail.WODetailOverviewUiState
import app.workorder3.WorkorderAssetItem
import app.workorder5.WorkorderStatus
import assetlist.ChipItemUiState
import assetlist.SignatureUiState
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixWorkorderStatus
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset
import wb.PullRefreshUiState

// The work order's fields under the names the detail screen reads them by.

val FiixWorkorder.suggestedCompletionDate: Long?
    get() = dueDate

val FiixWorkorder.priorityName: String?
    get() = priorityLabel

val FiixWorkorder.requesterName: String?
    get() = requestorName

val FiixWorkorder.requesterEmail: String?
    get() = requestorEmail

val FiixWorkorder.requesterPhone: String?
    get() = requestorPhone

/** When the work order was requested: when it was made. */
val FiixWorkorder.requestedDate: Long
    get() = created

val FiixWorkorder.statusRemoteId: String?
    get() = statusId

val FiixWorkorder.statusName: String?
    get() = statusLabel

val FiixWorkorder.assignedUserNames: String?
    get() = assignedDisplayLabel

val FiixWorkorder.signatureDate: Long?
    get() = signedOnDate

val FiixWorkorder.signedBy: String?
    get() = signedByUserName

/** Set once the work order is signed: who signed it. */
val FiixWorkorder.signature: String?
    get() = signedByUserId ?: signedByUserName

/** The work order's tasks, over all its assets. */
val FiixWorkorder.taskCount: Int
    get() = workorderAssets.orEmpty().sumOf { it?.tasksTotal ?: 0 }

val FiixWorkorder.completedTaskCount: Int
    get() = workorderAssets.orEmpty().sumOf { it?.tasksClosed ?: 0 }

// A work order's asset row under the names the overview's asset list reads and writes.

var FiixWorkorderAsset.assetName: String?
    get() = name
    set(value) {
        name = value
    }

var FiixWorkorderAsset.assetDescription: String?
    get() = description
    set(value) {
        description = value
    }

var FiixWorkorderAsset.workOrderId: String?
    get() = workorderId
    set(value) {
        workorderId = value
    }

var FiixWorkorderAsset.taskCount: Int
    get() = tasksTotal
    set(value) {
        tasksTotal = value
    }

var FiixWorkorderAsset.completedTaskCount: Int
    get() = tasksClosed
    set(value) {
        tasksClosed = value
    }

val FiixWorkorderStatus.statusControl: WorkorderStatus?
    get() = control

val StatusUiState.remoteId: String
    get() = statusId

val StatusUiState.name: String
    get() = statusLabel

/** A site's setting: the key is the setting's name followed by the site's id. */
fun TenantSettingsStore.getSiteSetting(key: String, siteId: String, defaultValue: Boolean): Boolean =
    getSiteBooleanSetting(key, siteId, defaultValue)

/** The pull-to-refresh state: refreshing, or the last refresh failed. */
fun PullRefreshUiState.copy(
    isRefreshing: Boolean = indicatorState,
    isRefreshFailed: Boolean = fetchFailed,
) = PullRefreshUiState(indicatorState = isRefreshing, fetchFailed = isRefreshFailed)

val WODetailOverviewUiState.completionNotes: String?
    get() = completionDetails

/**
 * The overview's state with the view model's changes: each one goes to the field the overview
 * screen shows it in (the code of the work order and the bottom sheet flag have none).
 */
internal fun WODetailOverviewUiState.copy(
    canEditAssignee: Boolean = isAssignToFieldEnabled,
    canEditSuggestedDate: Boolean = isDateFieldEnabled,
    isStatusEnabled: Boolean = isStatusEditable,
    isEditable: Boolean = this.isEditable,
    isV6WorkOrders: Boolean = isV6WO,
    selectedStatus: StatusUiState = this.selectedStatus,
    statuses: List<StatusUiState> = statusList,
    suggestedStartDate: String? = startDate,
    suggestedCompletionDate: String? = endDate,
    effortApplied: String? = loggedTimeDetails,
    description: String? = this.description,
    code: String? = null,
    priority: ChipItemUiState? = null,
    maintenanceType: ChipItemUiState = this.maintenanceType,
    assignedUserNames: String? = assignees,
    completionNotes: String? = completionDetails,
    requesterDetails: RequesterDetailsUiState? = this.requesterDetails,
    isCompletionNotesMandatory: Boolean = isCompletionNotesWarning,
    isCompletionNotesRequired: Boolean = this.isCompletionNotesRequired,
    assetItems: List<WorkorderAssetItem> = assetList,
    showCloseDialog: Boolean = showWarning,
    canConfirmClose: Boolean = isToggleEnabled,
    hasCompletionNotes: Boolean = !isClosedStatusWarning,
    dialogTitle: Int? = null,
    dialogMessage: Int? = snackBarMessage,
    showStatusPicker: Boolean = isStatusExpanded,
    signature: SignatureUiState? = eSignature,
    showBottomSheet: Boolean = false,
    showCustomFields: Boolean = isCustomFieldEnabled,
): WODetailOverviewUiState = WODetailOverviewUiState(
    isAssignToFieldEnabled = canEditAssignee,
    isDateFieldEnabled = canEditSuggestedDate,
    isStatusEditable = isStatusEnabled,
    isEditable = isEditable,
    isV6WO = isV6WorkOrders,
    selectedStatus = selectedStatus,
    statusList = statuses,
    startDate = suggestedStartDate,
    endDate = suggestedCompletionDate,
    loggedTimeDetails = effortApplied,
    description = description,
    priority = priority?.name ?: this.priority,
    maintenanceType = maintenanceType,
    assignees = assignedUserNames,
    completionDetails = completionNotes,
    requesterDetails = requesterDetails,
    snackBarMessage = dialogMessage,
    snackBarAction = snackBarAction,
    eSignature = signature,
    assetList = assetItems,
    isCustomFieldEnabled = showCustomFields,
    hasFailureCode = hasFailureCode,
    isStatusExpanded = showStatusPicker,
    showWarning = showCloseDialog,
    isCompletionNotesRequired = isCompletionNotesRequired,
    isCompletionNotesWarning = isCompletionNotesMandatory,
    isClosedStatusWarning = !hasCompletionNotes,
    // The overview's rows take isConfirmButtonEnabled as whether they may be changed; the close confirmation reads isToggleEnabled.
    isConfirmButtonEnabled = isEditable,
    isToggleEnabled = canConfirmClose,
    isDataLoading = isDataLoading,
)

/** Whether the asset is online or offline, as the overview's asset row shows it. */
val fiix.storage.asset.FiixAsset.assetStatus: app.asset.dao.AssetStatus
    get() = state

/** Stores a work order fetched from the server, with its lists. */
suspend fun details.WoDetailsInteractor.saveWorkOrder(workorder: FiixWorkorder?) {
    syncWorkOrder(workorder)
}

/** The value a one-time LiveData value carries, the first time it is read. */
fun app.binding3.BooleanSource.value(): Any? = getValue()

/** When the stored work orders last changed: the detail reads its work order again after each change. */
val fiix.tech.data.interactor.WorkOrderInteractor.latestUpdatedTimestampLiveData
    get() = getLatestUpdatedTimestampLiveData()

/** The detail view model, with the edit model managers under the names the interactor module passes them. */
fun WorkOrderDetailViewModel(
    application: android.app.Application,
    assetInteractor: fiix.tech.data.interactor.AssetInteractor,
    workOrderAssetInteractor: fiix.tech.data.interactor.WorkOrderAssetInteractor,
    workOrderPartInteractor: fiix.tech.data.interactor.WOPartInteractor,
    taskInteractor: fiix.tech.data.interactor.TaskInteractor,
    workOrderInteractor: fiix.tech.data.interactor.WorkOrderInteractor,
    workOrderStatusInteractor: fiix.tech.data.interactor.WorkOrderStatusInteractor,
    woDetailsInteractor: details.WoDetailsInteractor,
    participantInteractor: fiix.tech.data.interactor.ParticipantInteractor,
    woEditModelManagerV5: app.workorder6.WoEditModelManagerV5,
    woEditModelManagerV6: app.workorder6.WoEditModelManagerV6,
    fiixPrefs: fiix.storage.interactors.TenantSettingsStore,
): WorkOrderDetailViewModel = WorkOrderDetailViewModel(
    application, assetInteractor, workOrderAssetInteractor, workOrderPartInteractor, taskInteractor,
    workOrderInteractor, workOrderStatusInteractor, woDetailsInteractor, participantInteractor,
    editModelManagerV5 = woEditModelManagerV5, editModelManagerV6 = woEditModelManagerV6, fiixPrefs = fiixPrefs,
)
