package app.workorder.detail

import androidx.compose.runtime.Composable
import app.ui.compose.StatusUiState
import app.workorder3.WorkorderAssetItem
import fiix.tech.core.CustomModel
import fiix.tech.workorder.detail.WorkOrderDetailViewModel

/**
 * The work order's overview, as its tab shows it: each of the user's actions goes to the tab's
 * handler, a picked status and a tapped asset as the overview's items for them.
 */
@Composable
fun WODetailOverviewScreen(
    detailModel: WorkOrderDetailViewModel,
    model: CustomModel,
    onStatusModified: (StatusUiState) -> Unit,
    onStartDateClick: () -> Unit,
    onDueDateClick: () -> Unit,
    onPriorityClick: () -> Unit,
    onMaintenanceTypeClick: () -> Unit,
    onDescriptionChange: (String) -> Unit,
    onNotesChange: (String) -> Unit,
    onFailureCodesClick: () -> Unit,
    copyEmailAction: (String?) -> Unit,
    dialPhoneNumberAction: (String?) -> Unit,
    onFlagChangeClick: (Boolean) -> Unit,
    addCustomFieldAction: () -> Unit,
    onRefreshAction: () -> Unit,
    onESignatureAction: () -> Unit,
    onESignaturePreviewAction: () -> Unit,
    onAssetClick: (WorkorderAssetItem) -> Unit,
    onParticipantAdd: () -> Unit,
    onAssetsClick: () -> Unit = {},
) = WODetailOverviewScreen(
    viewModel = detailModel,
    customModel = model,
    onStatusSelected = { statusId ->
        detailModel.uiState.value.statusList.firstOrNull { it.statusId == statusId }?.let(onStatusModified)
    },
    onStartDateSelected = onStartDateClick,
    onDueDateSelected = onDueDateClick,
    onPrioritySelected = onPriorityClick,
    onMaintenanceTypeClick = onMaintenanceTypeClick,
    onDescriptionUpdate = onDescriptionChange,
    onCompletionNotesClick = onNotesChange,
    onFailureCodeClick = onFailureCodesClick,
    onEmailClick = copyEmailAction,
    onPhoneClick = dialPhoneNumberAction,
    onToggleWorkRequesterDetails = onFlagChangeClick,
    onCustomFieldClick = addCustomFieldAction,
    onStatusSectionClick = onRefreshAction,
    onAddSignatureClick = onESignatureAction,
    onViewSignature = onESignaturePreviewAction,
    onAssetClick = { assetId ->
        detailModel.uiState.value.assetList.firstOrNull { it.woAsset.remoteId == assetId }?.let(onAssetClick)
    },
    onSelectParticipant = onParticipantAdd,
    onAssetsClick = onAssetsClick,
)
