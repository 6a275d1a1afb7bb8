package app.workorder.detail

import assetlist.ESignatureLabels
import assetlist.ESignatureUiState
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.workorder.detail.WorkOrderDetailViewModel

// The overview's state under the names its rows read.

/** The assign-to row can be changed (V6 work orders whose user may reassign them). */
internal val WODetailOverviewUiState.isAssignFieldEnabled: Boolean
    get() = isAssignToFieldEnabled

internal val WODetailOverviewUiState.assignedTo: String?
    get() = assignees

/** The description field's text. */
internal val WODetailOverviewUiState.searchText: String?
    get() = description

internal val RequesterDetailsUiState.requesterName: String?
    get() = requester

// The e-signature section of the overview, read where it is known to be shown.

internal val ESignatureUiState?.labels: ESignatureLabels
    get() = requireNotNull(this) { "the overview has no e-signature section" }.labels

internal val ESignatureUiState?.isSigned: Boolean
    get() = this?.isSigned == true

internal val ESignatureUiState?.signedBy: String?
    get() = this?.signer

internal val ESignatureUiState?.signedOn: String?
    get() = this?.signDate

internal val ESignatureUiState?.signature: String?
    get() = this?.imageLocation

// A work order's asset row under the names the overview's asset list reads.

internal val FiixWorkorderAsset.assetTag: String?
    get() = assetCode

internal val FiixWorkorderAsset.model: String?
    get() = description

/** The row has no asset type, so its picture falls back to the placeholder. */
internal val FiixWorkorderAsset.assetTypeId: String?
    get() = null

// What the overview screen tells the view model.

/** The user opened the start date: the form is being edited. */
internal fun WorkOrderDetailViewModel.onStartDateClick() = setUserEditing(true)

internal fun WorkOrderDetailViewModel.onDueDateClick() = setUserEditing(true)

internal fun WorkOrderDetailViewModel.onStatusExpandedChange(expanded: Boolean) = setShowStatusPicker(expanded)

/** The user cancelled closing the work order: the status goes back to the stored one. */
@Suppress("UNUSED_PARAMETER")
internal fun WorkOrderDetailViewModel.onCancelClicked(statusId: String) = cancelStatusChange()

/** The user confirmed closing the work order. */
@Suppress("UNUSED_PARAMETER")
internal fun WorkOrderDetailViewModel.onConfirmClicked(statusId: String) = confirmStatusChange()

internal fun WorkOrderDetailViewModel.onDismissSnackBar() = dismissDialog()

/** The user took the snackbar's action (all tasks done): the status picker opens. */
internal fun WorkOrderDetailViewModel.onActionSnackBar() = onAllTasksCompletedConfirmed()

internal val app.workorder3.WorkorderAssetItem.isAssetExistsLocally: Boolean
    get() = assetExistsLocally

/** The tenant's own names for the given texts, by the texts' string ids. */
internal fun fiix.tech.core.CustomModel.getCustomTerms(terms: Map<Int, String>, context: android.content.Context): Map<Int, String> =
    terms.mapValues { (id, _) -> getString(id, context) }

// The overview's text styles, read as the rows ask for them.

internal fun app.theme.TextStyles.styleLabel() = styleLabel

internal fun app.theme.TextStyles.styleBody() = styleBody

internal fun app.theme.TextStyles.styleHint() = styleHint
