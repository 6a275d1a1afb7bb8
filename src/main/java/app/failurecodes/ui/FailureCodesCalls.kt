package app.failurecodes.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.failurecodes.FailureCodesViewModel
import app.storage.failurecodes.RuleCategory
import app.workorder.failurecodes.FailureCodesScreen
import app.workorder.history.WorkOrderHistoryViewModel
import fiix.storage.workorder.FiixWorkorder

/**
 * The view model of type [T] kept by [owner] (this screen unless given), made with [create] (an
 * injected provider's get) the first time it is asked for.
 */
internal inline fun <reified T : ViewModel> Fragment.withViewModel(
    owner: ViewModelStoreOwner = this,
    crossinline create: () -> Any?,
): T = ViewModelProvider(owner, object : ViewModelProvider.Factory {
    override fun <V : ViewModel> create(modelClass: Class<V>): V = modelClass.cast(create())!!
})[T::class.java]

// The failure codes' state under the names the screen reads it by.

internal val FailureCodesViewModel.isProblemChanged: Boolean
    get() = isProblemChanged()

internal val FailureCodesViewModel.isApplyRulesEnabled: Boolean
    get() = isApplyRulesEnabled()

internal val FailureCodesViewModel.isAllowSeeClosedWOs: Boolean
    get() = isAllowSeeClosedWOs()

/** The kind of code (problem, cause or action) the code picker is opened for. */
internal var FailureCodesViewModel.selectedCodeType: RuleCategory?
    get() = selectedCodeTypeFlow.value
    set(value) {
        if (value != null) setSelectedCodeType(value)
    }

/** Whether the picked codes are still those saved on the work order (nothing to save). */
internal val FailureCodesViewModel.isSelectionUnchanged: Boolean
    get() = isSelectionUnchanged()

/** The asset's closed work orders the server gave, which the screen lists beside the codes. */
internal val FailureCodesViewModel.closedWorkorders: LiveData<List<FiixWorkorder>>
    get() = mClosedWorkorders

// The closed work orders of the work order's asset, which the screen lists beside the codes.

internal val WorkOrderHistoryViewModel.closedWorkorders: LiveData<List<FiixWorkorder>>
    get() = getFilteredWorkOrders()

internal val WorkOrderHistoryViewModel.selectedWorkOrder: LiveData<FiixWorkorder?>
    get() = getSelectedWorkOrder()

/** The failure codes of the work order; each row opens the picker of its kind of code. */
@Composable
internal fun FailureCodesScreen(
    failureCodesViewModel: FailureCodesViewModel,
    onSetProblem: () -> Unit,
    onSetCause: () -> Unit,
    onSetAction: () -> Unit,
) = FailureCodesScreen(
    viewModel = failureCodesViewModel,
    onProblemCodeClick = onSetProblem,
    onCauseCodeClick = onSetCause,
    onActionCodeClick = onSetAction,
)
