package app.workorder.history

/** The site of the asset whose work orders the history shows. */
var WorkOrderHistoryViewModel.siteId: String
    get() = currentSiteId()
    set(value) = setSiteId(value)

/** The asset whose work orders the history shows. */
var WorkOrderHistoryViewModel.assetId: String
    get() = currentAssetId()
    set(value) = setAssetId(value)

/** The work orders the history shows: open, closed or all. */
var WorkOrderHistoryViewModel.status: WorkOrderFilter
    get() = getStatus()
    set(value) = setStatus(value)

/** Whether the history also lists the asset's closed work orders. */
var WorkOrderHistoryViewModel.includeClosed: Boolean
    get() = getStatus() != WorkOrderFilter.OPEN
    set(value) = setStatus(if (value) WorkOrderFilter.ALL else WorkOrderFilter.OPEN)

val WorkOrderHistoryViewModel.filteredWorkOrders: androidx.lifecycle.LiveData<List<fiix.storage.workorder.FiixWorkorder>>
    get() = getFilteredWorkOrders()

val WorkOrderHistoryViewModel.loading: androidx.lifecycle.LiveData<Boolean>
    get() = getLoading()

val WorkOrderHistoryViewModel.selectedWorkOrder: androidx.lifecycle.LiveData<fiix.storage.workorder.FiixWorkorder?>
    get() = getSelectedWorkOrder()

val WorkOrderHistoryViewModel.error: androidx.lifecycle.LiveData<fiix.tech.network.util.SimpleError?>
    get() = getError()
