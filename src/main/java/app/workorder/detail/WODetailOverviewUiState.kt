/*
 * Bundles the values the work order detail overview displays into one data class: the selected
 * status and its list, dates, text details, requester, signature, assets, snackbar values, and
 * enabling or warning flags.
 */
package app.workorder.detail

import app.ui.compose.StatusUiState
import assetlist.AssetState
import assetlist.ChipItemUiState
import assetlist.SignatureUiState

/**
 * Every field has a default, so WODetailOverviewUiState() gives a state where only
 * isStatusEditable and isEditable start true. selectedStatus and showWarning are var and can
 * change on an existing instance, while the other fields change only through copy; all fields take
 * part in the generated equals.
 */
data class WODetailOverviewUiState(
    val isAssignToFieldEnabled: Boolean = false,
    val isDateFieldEnabled: Boolean = false,
    val isStatusEditable: Boolean = true,
    val isEditable: Boolean = true,
    val isV6WO: Boolean = false,
    var selectedStatus: StatusUiState = StatusUiState(),
    val statusList: List<StatusUiState> = listOf(),
    val startDate: String? = null,
    val endDate: String? = null,
    val loggedTimeDetails: String? = null,
    val description: String? = null,
    val priority: String? = null,
    val maintenanceType: ChipItemUiState = ChipItemUiState(),
    val assignees: String? = null,
    val completionDetails: String? = null,
    val requesterDetails: RequesterDetailsUiState? = null,
    val snackBarMessage: Int? = null,
    val snackBarAction: Int? = null,
    val eSignature: SignatureUiState? = null,
    val assetList: List<AssetState> = listOf(),
    val isCustomFieldEnabled: Boolean = false,
    val hasFailureCode: Boolean = false,
    val isStatusExpanded: Boolean = false,
    var showWarning: Boolean = false,
    val isCompletionNotesRequired: Boolean = false,
    val isCompletionNotesWarning: Boolean = false,
    val isClosedStatusWarning: Boolean = false,
    val isConfirmButtonEnabled: Boolean = false,
    val isToggleEnabled: Boolean = false,
    val isDataLoading: Boolean = false,
)
