package costtracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import kotlinx.coroutines.flow.StateFlow
import wb.PullRefreshUiState

// What the misc costs tab asks of the work order's view model.

/** Set when the work order is gone from the server. */
val WorkOrderDetailViewModel.costLiveData: LiveData<Boolean>
    get() = workOrderNotFound

/** Reads the work order again. */
fun WorkOrderDetailViewModel.reload() = refreshWorkOrder()

/** The id of the work order whose costs the tab shows. */
val WorkOrderDetailViewModel.statusLiveData: LiveData<String>
    get() = workOrderId

val WorkOrderDetailViewModel.workOrderLiveData: LiveData<FiixWorkorder?>
    get() = workOrderLive

val WorkOrderDetailViewModel.refreshState: StateFlow<PullRefreshUiState>
    get() = pullRefreshState

/** Whether the work order's screen was opened from a notification. */
fun WorkOrderDetailViewModel.isNotificationClicked(): Boolean = readOnlyFromState

/** Stops the refresh that is showing, before a new one starts. */
fun WorkOrderDetailViewModel.cancelSync() = setRefreshing(false)

/** Refreshes the work order from the tab the user pulled on. */
fun WorkOrderDetailViewModel.requestAuthentication(context: android.content.Context, tab: String) = refreshTab(context, tab)

/** Whether the work order is still loading: the tab waits with its list until it is not. */
val WorkOrderDetailViewModel.progress: LiveData<Boolean>
    get() = uiState.asLiveData().map { it.isDataLoading }

val PullRefreshUiState.isRefreshing: Boolean
    get() = indicatorState

/** The refresh finished without the work order: the screen offers to retry. */
val PullRefreshUiState.isLoaded: Boolean
    get() = !indicatorState && fetchFailed

// The view models of the misc costs tab, as it asks the component for them: each is the one
// DaggerWorkOrderComponent's factory behind that raw accessor builds (the detail screen's view
// model is the component's own workOrderDetailViewModelProvider()).

/** The misc cost form's view model (shared with the form the tab opens): AddEditCostViewModelProvider's. */
@Suppress("UNCHECKED_CAST")
fun app.di2.WorkOrderComponent.miscCostDetailViewModelProvider(): javax.inject.Provider<misccost.MiscCostDetailViewModel> =
    addEditCostViewModelProvider() as javax.inject.Provider<misccost.MiscCostDetailViewModel>

/** The cost-tracking (account and charge department) view model: CostTrackingViewModelProvider's. */
@Suppress("UNCHECKED_CAST")
fun app.di2.WorkOrderComponent.costTrackingViewModelProvider(): javax.inject.Provider<costs.CostTrackingViewModel> =
    preferenceProvider() as javax.inject.Provider<costs.CostTrackingViewModel>

/** The work order's misc costs view model: MiscCostViewModelProvider's. */
@Suppress("UNCHECKED_CAST")
fun app.di2.WorkOrderComponent.miscCostViewModelProvider(): javax.inject.Provider<costviewmodel.MiscCostViewModel> =
    storageProvider() as javax.inject.Provider<costviewmodel.MiscCostViewModel>

/** The work order is gone from the server: the detail screen says so and closes. */
fun fiix.tech.workorder.detail.WODetailsActivity.onInvalidWorkOrder() = showInvalidWorkOrderDialog()
