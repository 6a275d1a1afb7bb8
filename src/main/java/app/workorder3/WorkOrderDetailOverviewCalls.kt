package app.workorder3

import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import app.esignature.ESignatureViewModel
import app.failurecodes.FailureCodesViewModel
import app.ui.compose.StatusUiState
import app.storage.participant.ParticipantType
import app.workorder5.WorkorderStatus
import fiix.storage.people.FiixSiteParticipant
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import kotlinx.coroutines.flow.StateFlow
import wb.PullRefreshUiState

// What the overview tab asks of the work order's view model.

/** The pull-to-refresh state of the overview. */
val WorkOrderDetailViewModel.refreshUiState: StateFlow<PullRefreshUiState>
    get() = pullRefreshState

/** Hands the work order's pending edits (description, completion notes) to the server. */
fun WorkOrderDetailViewModel.release() = saveChanges()

/** Reads the work order again. */
fun WorkOrderDetailViewModel.loadData() = refreshWorkOrder()

fun WorkOrderDetailViewModel.getWorkorderStatus(): WorkorderStatus? = getStatusControl()

fun WorkOrderDetailViewModel.updateNotes(notes: String) = updateCompletionNotes(notes)

/** The requester's card was opened or closed. */
fun WorkOrderDetailViewModel.updateFlag(expanded: Boolean) = setRequesterExpanded(expanded)

fun WorkOrderDetailViewModel.setSignatureUrl(url: String?) = updateSignature(url)

fun WorkOrderDetailViewModel.setCustomFieldsEnabled(enabled: Boolean) = setShowCustomFields(enabled)

fun WorkOrderDetailViewModel.getInvalidWorkOrder(): LiveData<Boolean> = workOrderNotFound

/** The work order is gone from the server: its local copy goes too. */
fun WorkOrderDetailViewModel.onInvalidWorkOrder() = deleteWorkOrderDetail()

fun WorkOrderDetailViewModel.getRemoteIdLive(): LiveData<String> = workOrderId

/** The work order was opened from a notification, so the editor reads it on demand. */
val WorkOrderDetailViewModel.notificationOnDemand: Boolean
    get() = readOnlyFromState

/** The status the user picked shows at once; it is stored by [applyStatus]. */
fun WorkOrderDetailViewModel.updateStatus(status: StatusUiState) {
    setSelectedStatus(status)
    uiState.value.selectedStatus = status
}

fun WorkOrderDetailViewModel.applyStatus(statusControl: WorkorderStatus, statusRemoteId: String) =
    updateStatus(statusControl, statusRemoteId)

/** Whether the suggested start comes after the suggested completion; unset dates compare as earliest. */
operator fun Long?.compareTo(other: Long?): Int = (this ?: Long.MIN_VALUE).compareTo(other ?: Long.MIN_VALUE)

val FiixWorkorder.suggestedCompletionDate: Long?
    get() = dueDate

// What the overview tab asks of the failure codes' and the e-signature's view models.

/** The failure codes follow the work order the overview shows (closed or read-only: only viewed). */
fun FailureCodesViewModel.bindWorkOrder(workorder: FiixWorkorder, readOnly: Boolean) = setWorkorder(workorder, readOnly)

fun FailureCodesViewModel.load() = refreshApplyRules()

fun FailureCodesViewModel.getWorkorderSourceFlow(): LiveData<Boolean> = workorderSourceFlow

val FailureCodesViewModel.isFailureCodesEnabled: Boolean
    get() = isFailureCodesEnabled()

/** The work order whose signature the e-signature screen shows and saves. */
var ESignatureViewModel.workOrderId: String
    get() = currentWorkOrderId()
    set(value) = setWorkOrderId(value)

val ESignatureViewModel.signatureUrl: String?
    get() = getSignatureUrl()

/** The overview's pull-to-refresh, as the tab lays it out. */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun PullRefreshContainer(uiState: PullRefreshUiState, onRefresh: () -> Unit, content: @Composable () -> Unit) =
    wb.PullRefreshContainer(pullRefreshUiState = uiState, onRefresh = onRefresh, content = content)

/** The participant the user picked, by id; one not stored on the device is known by its id alone. */
fun WorkOrderDetailViewModel.findParticipant(participantId: String): FiixSiteParticipant =
    loadParticipant(participantId) ?: loadParticipants(listOf(participantId)).firstOrNull()
        ?: FiixSiteParticipant().apply { this.participantId = participantId }

/** Assigns the work order to the picked user or group. */
fun WorkOrderDetailViewModel.assignParticipant(participantId: String, displayName: String?, type: ParticipantType) =
    updateAssignee(participantId, displayName, type)

/** The remote id of the site the user works in now. */
internal fun androidx.fragment.app.Fragment.getSelectedSiteId(): String? =
    fiix.tech.core.AppState.SiteSelection2.getSelectedSiteRemoteId(requireContext())

/** Whether the tenant has custom fields for [entityType] in the default (no) category. */
internal fun app.customfield2.CustomFieldViewModel.hasCategoryDefault(entityType: app.storage.convert.EntityType): Boolean =
    hasCategory(entityType)

/**
 * The site participant picker ([title] over the list): one pick closes it when
 * [allowMultipleSelection] (the picker's single-click dismiss); [parentDepartmentId], when set,
 * starts out picked.
 */
internal fun app.picker2.AssetPickerFragment.Companion.show(
    manager: androidx.fragment.app.FragmentManager,
    selectedSiteId: String?,
    callbackFunction: (android.view.View?, Array<String>?) -> Unit,
    allowMultipleSelection: Boolean,
    title: Int,
    parentDepartmentId: String?,
) = show(
    manager,
    selectedSiteId,
    app.selection.SelectionListener { view, ids -> callbackFunction(view, ids?.let { arrayOf(*it) }) },
    allowMultipleSelection,
    title,
    *listOfNotNull(parentDepartmentId).toTypedArray(),
)
