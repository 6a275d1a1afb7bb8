/*
 * Renders a work order's overview tab in Compose. WODetailOverviewScreen collects the view model's
 * UI state with lifecycle awareness, resolves custom terms and wraps WODetailOverviewContent in a
 * Scaffold that has a snackbar host. The content shows a progress indicator while data loads;
 * otherwise it shows a LazyColumn of section items built from that state, each wired to a caller
 * callback. Date, status-expansion and cancel/confirm callbacks reach the view model before or
 * instead of the caller. A snackbar appears whenever the state carries a message resource, and
 * whether it was dismissed or its action was used is reported back to the view model.
 */
package app.workorder.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources2.StringIds
import app.ui.card.ExpandableCard
import progressbar.ui.CircularProgressBar
import app.ui.text.TextLabel
import fiix.tech.core.CustomModel
import fiix.tech.workorder.detail.WorkOrderDetailViewModel

/**
 * Hands the requester state to ExpandableCard. The arguments are positional, so their order must
 * match ExpandableCard's parameters, and the phone lambda is passed before the email lambda.
 */
@Composable
fun RequesterDetailComponent(
    uiState: RequesterDetailsUiState,
    onEmailClick: (email: String) -> Unit,
    onPhoneClick: (phone: String) -> Unit,
    onToggleButtonClick: (isExpanded: Boolean) -> Unit
) {
    ExpandableCard(
        Modifier,
        uiState.labels,
        uiState.requesterName,
        uiState.email,
        uiState.phone,
        uiState.dateRequested,
        { onPhoneClick(it) },
        { onEmailClick(it) },
        { onToggleButtonClick(it) },
        isExpanded = uiState.isExpanded
    )
}



/**
 * Holds no state of its own beyond what it remembers: every section reads the one uiState, and
 * every user action leaves through a callback.
 */
@Composable
fun WODetailOverviewContent(
    uiState: WODetailOverviewUiState,
    customTerms: Map<Int, String>,
    onStatusSelected: (woId: String) -> Unit,
    onStartDateSelected: () -> Unit,
    onDueDateSelected: () -> Unit,
    onPrioritySelected: () -> Unit,
    onMaintenanceTypeClick: () -> Unit,
    onEmailClick: (phone:String) -> Unit,
    onPhoneClick: (phone: String) -> Unit,
    onAssetClick: (asset: String) -> Unit,
    onSignatureClick: () -> Unit,
    onViewSignature: () -> Unit,
    onFailureCodeClick: () -> Unit,
    onCustomFieldClick: () -> Unit,
    onWorkRequestToggleClick: (expanded: Boolean) -> Unit,
    onDescriptionUpdate: (description: String) -> Unit,
    onUpdateCompletionNotes: (completionNotes: String) -> Unit,
    onStatusSectionClick: (() -> Unit)? = null,
    onStatusExpandedChange:(completionNotes: Boolean) -> Unit = {},
    onCancelClicked:(cancel:String ) -> Unit,
    onConfirmClicked:(confirm:String ) -> Unit,
    onSelectParticipant: () -> Unit,
    onAssetsClick: () -> Unit = {},
) {
    // One holder is shared by the info card, notes, search, action, assign and option picker
    // items. It starts as an empty string, not null, and it lasts across recompositions but not
    // beyond this composable's composition.
    val snackbarText = remember { mutableStateOf<String?>("") }

    val scrollState = rememberLazyListState()

    val focusManager = LocalFocusManager.current

    // The effect is keyed on scrollState, which does not change, so it runs once each time this
    // block enters composition. If isStatusExpanded goes false, then true again, the list scrolls
    // to the top again, but it does not re-scroll while the flag stays true.
    if (uiState.isStatusExpanded) {
        LaunchedEffect(scrollState) {
            scrollState.animateScrollToItem(index = 0)

        }
    }

    // While loading, the whole list is replaced, so none of the callbacks below can fire.
    if (uiState.isDataLoading) {
        CircularProgressBar(
            progressTextLabel = TextLabel.FormattedText(StringIds.loadingText),
        )
    } else {

        LazyColumn(
            state = scrollState,
        ) {
            // The requester card is added only when details exist, so item indexes below shift by
            // one depending on this.
            if (uiState.requesterDetails != null) {
                item {
                    RequesterDetailComponent(uiState.requesterDetails,onEmailClick,onPhoneClick,onWorkRequestToggleClick)

                }
            }
            item {
                // The selected status object is reduced to its statusId before it reaches the
                // caller.
                StatusSectionItem(uiState,onStatusSectionClick,
                    { onStatusSelected(it.statusId) },focusManager,onStatusExpandedChange).invoke(this)
            }

            // Both buttons read uiState.selectedStatus from the uiState captured in this
            // composition and pass its statusId up.
            if (uiState.showWarning) {
                item {
                    with(OverviewToggleRow(uiState, { onCancelClicked(uiState.selectedStatus.statusId) }, { onConfirmClicked(uiState.selectedStatus.statusId) })) { invoke() }
                }
            }

            item {
               with(OverviewInfoCard(uiState, snackbarText, onStartDateSelected, onDueDateSelected)) { invoke() }
            }
            item {
                with(OverviewNotesField(uiState, snackbarText)) { invoke() }
            }
            item {
                with(OverviewSearchField(uiState,snackbarText,onStatusSectionClick,onDescriptionUpdate)) { invoke() }
            }

            item {
              with(OverviewActionRow(uiState, snackbarText, onPrioritySelected)) { invoke() }

            }
            item {
                // The remembered state is seeded from the maintenanceType this item first sees.
                // Later changes to uiState.maintenanceType do not re-seed it while the item stays
                // composed.
                with(OverviewEntryRow(uiState, remember { mutableStateOf(uiState.maintenanceType) }, onMaintenanceTypeClick)) { invoke() }
            }
            item {
                with(OverviewAssignRow(uiState, snackbarText, focusManager, onSelectParticipant)) { invoke() }
            }
            // The work order's assets: the row opens the work order's editor, where they are picked.
            item {
                OptionPicker(stringResource(StringIds.assetTitle), stringResource(StringIds.optionalLabel), uiState.assetList,
                    uiState.isConfirmButtonEnabled, snackbarText, onAssetsClick)
            }

            if (uiState.hasFailureCode) {
                item {
                    // Each flag is a fresh false remembered inside its own item, so opening or
                    // closing it affects no other item.
                    ActionButtonItem(remember { mutableStateOf(false) }, onFailureCodeClick).invoke(this)
                }
            }

            if (uiState.isCustomFieldEnabled) {
                item {
                    CustomFieldsButtonItem(remember { mutableStateOf(false) }, onCustomFieldClick).invoke(this)
                }
            }

            item {
                // Gets the customTerms map that the screen resolved, along with the
                // completion-notes update callback.
                EditableFieldItem(customTerms, uiState, remember { mutableStateOf(false) }, onUpdateCompletionNotes, onStatusSectionClick).invoke(this)
            }

            if (uiState.eSignature != null) {
                item {
                   SignatureItem(uiState,onSignatureClick, onViewSignature).invoke(this)
                }
            }
            // One row per asset, keyed by index; the row's asset is reduced to its
            // woAsset.remoteId before the caller sees it. The same list also feeds the option
            // picker above.
            items(uiState.assetList.size) { it ->
                AssetListItem(
                    uiState = uiState,
                    onAssetClick = { asset -> onAssetClick(asset.woAsset.remoteId) }
                   ).invoke(this, it)

            }
        }
    }
}


/**
 * Connects the view model to the stateless content and owns the snackbar host.
 */
@Composable
fun WODetailOverviewScreen(
    viewModel: WorkOrderDetailViewModel,
    customModel: CustomModel,
    onStatusSelected: (woId: String) -> Unit,
    onStartDateSelected: () -> Unit,
    onDueDateSelected: () -> Unit,
    onPrioritySelected: () -> Unit,
    onMaintenanceTypeClick: () -> Unit,
    onDescriptionUpdate: (description: String) -> Unit,
    onCompletionNotesClick: (completionNotes: String) -> Unit,
    onFailureCodeClick: () -> Unit,
    onEmailClick: (phone:String) -> Unit,
    onPhoneClick: (phone: String) -> Unit,
    onToggleWorkRequesterDetails: (isEnabled: Boolean) -> Unit,
    onCustomFieldClick: () -> Unit,
    onStatusSectionClick: (() -> Unit)? = null,
    onAddSignatureClick: () -> Unit,
    onViewSignature: () -> Unit,
    onAssetClick: (assetId: String) -> Unit,
    onSelectParticipant: () -> Unit,
    onAssetsClick: () -> Unit = {},
) {

    // Holds the first instances passed in; a different view model or custom model passed on a
    // later recomposition is ignored while this stays composed.
    val viewModel by remember { mutableStateOf(viewModel) }
    val customModel by remember { mutableStateOf(customModel) }

    // Collection pauses while the lifecycle is below STARTED, so state changes are picked up when
    // the screen becomes visible again.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Recomputed on every recomposition: it asks for the custom-term label with an empty default,
    // using the current context.
    val customTerms = customModel.getCustomTerms(
            mapOf(
                StringIds.customTermLabel to ""),
                LocalContext.current
    )

    val snackbarHostState = remember { SnackbarHostState() }


    Scaffold(snackbarHost = {
        SnackbarHost(hostState = snackbarHostState)
    }
    ) { paddingValue ->
        Box(modifier = Modifier
            .padding(paddingValue)) {
            // For the start and due dates, the view model is notified before the caller. For
            // confirm, the view model handles the status id, then the optional status-section
            // callback runs.
            WODetailOverviewContent(
                uiState = uiState.value,
                customTerms = customTerms,
                onStatusSelected = onStatusSelected,
                onStartDateSelected = {
                    viewModel.onStartDateClick()
                    onStartDateSelected()
                },
                onDueDateSelected = {
                    viewModel.onDueDateClick()
                    onDueDateSelected()
                },
                onPrioritySelected = onPrioritySelected,
                onMaintenanceTypeClick = onMaintenanceTypeClick,
                onEmailClick = onEmailClick,
                onPhoneClick = onPhoneClick,
                onAssetClick = onAssetClick,
                onSignatureClick = onAddSignatureClick,
                onViewSignature = onViewSignature,
                onFailureCodeClick = onFailureCodeClick,
                onCustomFieldClick = onCustomFieldClick,
                onWorkRequestToggleClick = onToggleWorkRequesterDetails,
                onDescriptionUpdate = onDescriptionUpdate,
                onUpdateCompletionNotes = onCompletionNotesClick,
                // Always hands a non-null callback to the content; a missing one does nothing.
                onStatusSectionClick = { onStatusSectionClick?.invoke() },
                onStatusExpandedChange = { viewModel.onStatusExpandedChange(it) },
                onCancelClicked = { viewModel.onCancelClicked(it) },
                onConfirmClicked = {
                    viewModel.onConfirmClicked(it)
                    onStatusSectionClick?.invoke()
                },
                onSelectParticipant = onSelectParticipant,
                onAssetsClick = onAssetsClick,
            )
        }
    }
    // Sits outside the Scaffold content, so it reacts to the message field without being tied to
    // the list's layout.
    if (uiState.value.snackBarMessage != null) {
        // uiState.value is read again here, so the earlier null check cannot smart-cast it, and
        // the elvis only satisfies the type.
        val snackBarMessage = stringResource(id = uiState.value.snackBarMessage ?: 0)
        val snackBarAction = uiState.value.snackBarAction
        // With no action resource, the label is null and the snackbar shows no action button.
        val snackBarActionLabel =
            if (snackBarAction != null) {
                stringResource(id = snackBarAction)
            } else {
                null
            }
        // The key never changes, so the effect launches only when the message first turns
        // non-null. A new message arriving while the old one is still set does not relaunch it.
        // For example: a message is set, the block enters composition, a long snackbar shows, the
        // user taps the action, and onActionSnackBar runs.
        LaunchedEffect(snackbarHostState) {
            val snackBarResult: SnackbarResult = snackbarHostState.showSnackbar(
                message = snackBarMessage,
                actionLabel = snackBarActionLabel,
                duration = SnackbarDuration.Long,
            )
            // showSnackbar suspends until the snackbar closes, and the two branches cover every
            // SnackbarResult.
            when (snackBarResult) {
                SnackbarResult.Dismissed -> viewModel.onDismissSnackBar()
                SnackbarResult.ActionPerformed -> viewModel.onActionSnackBar()
            }
        }
    }
}
