package app.workorder.business

import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import kotlinx.coroutines.flow.StateFlow
import wb.PullRefreshUiState

/** The tab's content while the work order loads. */
@Composable
internal fun businessContent() = ComposableSingletons.lambda2()

// What the businesses tab asks of the work order's view model.

val WorkOrderDetailViewModel.refreshState: StateFlow<PullRefreshUiState>
    get() = pullRefreshState

/** Set when the work order is gone from the server. */
val WorkOrderDetailViewModel.invalidOrder: LiveData<Boolean>
    get() = workOrderNotFound

/** Whether the work order is still loading. */
val WorkOrderDetailViewModel.isLoading: LiveData<Boolean>
    get() = uiState.asLiveData().map { it.isDataLoading }

/** The detail screen's view model, as the tab asks the work-order component for it. */
internal val app.di2.WorkOrderComponent.dispatcherProvider: javax.inject.Provider<*>
    get() = dispatcherProvider()
