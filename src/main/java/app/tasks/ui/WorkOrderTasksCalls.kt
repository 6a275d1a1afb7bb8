package app.tasks.ui

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import app.analytics.AnalyticsTracker
import app.asset.dao.AssetStatus
import app.di2.WorkOrderComponent
import app.ui.showToast as toast
import app.ui.util.DialogHelper
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.navigation.FragmentNavigator
import fiix.storage.asset.FiixAsset
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import fiix.ui.assetstate.AssetStateUpdateDialog
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import wb.PullRefreshUiState

// What the tasks tab asks of the classes around it, by the names it uses.

/** The tasks tab's view model: the one of a work order's tasks. */
@Suppress("UNCHECKED_CAST")
internal fun WorkOrderComponent.tasksViewModelProvider(): Provider<TaskCompletionViewModel> =
    taskCompletionViewModelProvider() as Provider<TaskCompletionViewModel>

/** The work order's view model, shared with the detail screen. */
@Suppress("UNCHECKED_CAST")
internal fun WorkOrderComponent.detailViewModelProvider(): Provider<WorkOrderDetailViewModel> =
    detailsViewModelProvider() as Provider<WorkOrderDetailViewModel>

@Suppress("UNCHECKED_CAST")
internal val WorkOrderComponent.taskCompletionViewModelProvider: Provider<TaskCompletionViewModel>
    get() = taskCompletionViewModelProvider() as Provider<TaskCompletionViewModel>

@Suppress("UNCHECKED_CAST")
internal val WorkOrderComponent.inMemoryTaskCompletionViewModelProvider: Provider<TaskCompletionViewModel>
    get() = inMemoryTaskCompletionViewModelProvider() as Provider<TaskCompletionViewModel>

internal fun WorkOrderTasksFragment.getComponentInjectable() = componentInjectable

/** Tasks are shown by asset only while the user filters them by one. */
internal fun WorkOrderDetailViewModel.isAssetRequired() =
    assetFilter == WorkOrderDetailViewModel.AssetFilter.SELECTED_ASSET

/** Whether the user may not add tasks to the work order (the detail screen sets canCreateTask true then). */
internal val WorkOrderDetailViewModel.isTaskCreationRestricted: LiveData<Boolean>
    get() = canCreateTask

/** The run sheet the work order is on; none is known on the device. */
internal val WorkOrderDetailViewModel.runsheetId: LiveData<String?>
    get() = MutableLiveData()

/** The work order's state as the detail screen shows it. */
internal val WorkOrderDetailViewModel.workOrderEvents: Flow<*>
    get() = uiState

/** Set when the work order is gone from the server. */
internal val WorkOrderDetailViewModel.invalidWorkOrder: LiveData<Boolean>
    get() = workOrderNotFound

internal fun WorkOrderDetailViewModel.onInvalidWorkOrderHandled() = clearInvalidOrder()

/** Forgets the last refresh's failure before a new one. */
internal fun WorkOrderDetailViewModel.clearCachedData() = clearErrors()

/** Reads the work order again from the tab the user pulled on. */
internal fun WorkOrderDetailViewModel.loadData(context: Context, tab: String) = refreshTab(context, tab)

/**
 * Whether the work order is still loading: the tab waits with its list until it is not. It tells
 * each change once: the tab sets its list up again (a new adapter) each time it hears "not
 * loading", so every other change of the screen's state emptied the list.
 */
internal val WorkOrderDetailViewModel.isLoading: LiveData<Boolean>
    get() = uiState.asLiveData().map { it.isDataLoading }.distinctUntilChanged()

internal fun FragmentNavigator.navigate(screenId: Int) = openScreen(screenId)

internal val FiixAsset.assetState: AssetStatus
    get() = state

internal fun PullRefreshUiState.getIndicatorState() = indicatorState

/** Asks the user to confirm the change of the asset's status to [status]. */
internal fun AssetStateUpdateDialog.showForAsset(
    fragmentManager: FragmentManager,
    tag: String,
    assetId: String?,
    workOrderId: String?,
    workOrderCode: String?,
    status: AssetStatus,
    tooltipText: String,
) = showDialog(fragmentManager, tag, assetId, workOrderId, workOrderCode, status, false, tooltipText)

/** The change of the asset's status waits for a connection. */
internal fun DialogHelper.showOfflineAccessDialog(context: Context) = showNetworkDownAlertDismissable(context)

/** The user may not change the asset's status. */
internal fun DialogHelper.showAccessDeniedDialog(context: Context) = showPermissionRequired(context)

internal fun DialogHelper.showInvalidWorkOrderDialog(context: Context, onConfirm: (DialogInterface, Int) -> Unit) =
    showInvalidWorkOrderConfirmation(context, null, DialogInterface.OnClickListener(onConfirm))

/** The dialog shown under [key] was answered: it is closed and forgotten. */
internal fun DialogHelper.trackEvent(key: String) = dismissKeyedDialog(key)

/** Counts an alert shown to the user. */
internal fun AnalyticsTracker.showAlert(context: Context, title: String, message: String) =
    logEvent(context, "alert_shown", mapOf("title" to title, "message" to message))

/** Counts a page (a dialog) the user saw. */
internal fun AnalyticsTracker.showMessage(context: Context, page: String) = logEvent(context, page)

/** Whether the tenant turned the setting [key] on. */
internal fun TenantSettingsStore.isEnabled(key: String) = getBooleanSetting(key)

/** The work order is gone: the screen says so and closes once the user confirms. */
internal fun WODetailsActivity.showInvalidWorkOrder() = showInvalidWorkOrderDialog()

internal fun showToast(context: Context, message: String, duration: Int) = context.toast(message, duration)
