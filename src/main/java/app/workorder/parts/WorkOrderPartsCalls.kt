package app.workorder.parts

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import app.scan.ScanResult
import app.scan.ScanViewModel
import fiix.navigation.ToolbarController
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Provider
import wb.PullRefreshUiState

// The parts tab of the work order screen reads the work order's view model through these calls.

/** Whether the work order is still being read: the parts list shows once it is there. */
fun WorkOrderDetailViewModel.isLoading(): LiveData<Boolean> = workOrder.map { it == null }

/** Whether the user may add parts to the work order at its site. */
fun WorkOrderDetailViewModel.canAddParts(): LiveData<Boolean> = canEditTasksLive

/** Whether the user may record usage of the work order's parts at its site. */
fun WorkOrderDetailViewModel.isEditable(): LiveData<Boolean> = canEditParts

fun WorkOrderDetailViewModel.workOrderId(): LiveData<String> = workOrderId

/** The parts of the work order as they are stored. */
fun WorkOrderDetailViewModel.workOrderParts(): LiveData<List<FiixWorkorderPart>> = partsLive

fun WorkOrderDetailViewModel.refreshState(): Flow<PullRefreshUiState> = pullRefreshState

/** True when the work order is no longer found. */
fun WorkOrderDetailViewModel.invalidOrderEvent(): LiveData<Boolean> = workOrderNotFound

fun WorkOrderDetailViewModel.acknowledgeInvalidOrder() = clearInvalidOrder()

/** The assets of the work order, by asset id and name. */
fun WorkOrderDetailViewModel.assets(): Flow<List<FiixWorkorderAsset>> =
    assetsLive.asFlow().map { assets ->
        assets.map { asset ->
            FiixWorkorderAsset().apply {
                assetId = asset.remoteId
                name = asset.name
            }
        }
    }

/**
 * The name of the asset whose parts the tab lists, or the "all assets" / "no asset" label; empty
 * until one is set.
 */
fun WorkOrderDetailViewModel.getSelectedAssetName(): String = currentAssetName.orEmpty()

fun WorkOrderDetailViewModel.setSelectedAssetName(name: String?) {
    currentAssetName = name
}

fun WorkOrderDetailViewModel.getSelectedAssetId(): String? = selectedAssetId.value

fun WorkOrderDetailViewModel.getAssetFilter(): WorkOrderDetailViewModel.AssetFilter = assetFilter

fun WorkOrderDetailViewModel.setAssetFilter(filter: WorkOrderDetailViewModel.AssetFilter) {
    assetFilter = filter
}

/** The parts list is queried by its work order's id. */
fun WorkOrderDetailViewModel.buildSearchQuery(workOrderId: String): String = workOrderId

/** Runs the parts query again for the given work order, so the list shows what was just stored. */
fun WorkOrderDetailViewModel.setSearchQuery(workOrderId: String) = setWorkOrderId(workOrderId)

/** The pull to refresh started: its indicator shows until the work order is read again. */
fun WorkOrderDetailViewModel.refresh() = setRefreshing(true)

/** Reads the work order from the server again, counting the page view of the given tab. */
fun WorkOrderDetailViewModel.loadFromServer(context: Context, tab: String) = refreshTab(context, tab)

/** The work order part the user opened, for the part screens. */
fun WorkOrderDetailViewModel.selectWorkOrderPart(workOrderPartId: String) {
    assetId = workOrderPartId
}

/**
 * The provider of the work order details' view model, read as a property.
 */
@Suppress("UNCHECKED_CAST")
val app.di2.WorkOrderComponent.dispatcherProvider: Provider<fiix.tech.workorder.detail.WorkOrderDetailViewModel>
    get() = dispatcherProvider() as Provider<fiix.tech.workorder.detail.WorkOrderDetailViewModel>

// The stock picker's calls.

/** The text the user searches the work order's lists with, as it stands. */
fun app.esignature.WorkOrderDetailViewModel.searchText(): LiveData<String?> = MutableLiveData(getSearchText())

/** A scanned code names a part: the stock of that part at the site becomes the search results. */
fun ScanViewModel.onStockSelected(result: ScanResult, siteId: String) = loadPartForScan(result, siteId)

/** The title of the screen that hosts the fragment (the activity's title). */
var ToolbarController.title: String?
    get() = (this as? Activity)?.title?.toString()
    set(value) = setTitle(value)
