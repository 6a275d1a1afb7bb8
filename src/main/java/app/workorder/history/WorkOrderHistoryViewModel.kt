package app.workorder.history

import android.content.SyncResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.FiixClient
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.mapper.extensions.mapToWorkOrder
import fiix.tech.network.model.mapper.extensions.mapToWorkOrderList
import fiix.tech.network.util.HughException
import fiix.tech.network.util.SimpleError
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import app.workorder5.WorkorderStatus
import kotlinx.coroutines.launch
import app.ui.CollectionHelpers as UiCollectionHelpers
import app.task.dao.TaskRepository
import app.asset.dao.AssetFacade
import dispatch.DispatchersWrapper

class WorkOrderHistoryViewModel(
    private val workOrderRepository: WorkOrderRepository,
    private val inMemoryWorkOrderRepository: WorkOrderRepository,
    private val inMemoryWorkOrderAssetRepository: WorkOrderAssetRepository,
    private val inMemoryTaskRepository: TaskRepository,
    private val inMemoryWorkOrderPartRepository: WorkOrderPartService,
    private val inMemoryAssetRepository: AssetFacade,
    private val fiixClient: FiixClient,
    private val dispatchers: DispatchersWrapper
) : ViewModel() {

    /**
     * Contains the site id for the loaded asset
     */
    private var siteId = ""

    /**
     * Contains the id of the asset whose work orders are loaded
     */
    private val assetId = MutableLiveData<String>()

    /**
     * Contains the current loading status for this ViewModel
     */
    private val loading = MutableLiveData<Boolean>()

    /**
     * List of [FiixWorkorder] for this ViewModel
     */
    private var workOrders = mutableListOf<FiixWorkorder>()

    private val closedWorkOrders = MutableLiveData<List<FiixWorkorder>>()

    /**
     * Contains a [FiixWorkorder] that is selected by UI for more details or to open
     */
    private val selectedWorkOrder = MutableLiveData<FiixWorkorder?>()

    /**
     * Contains an error
     */
    private val error = MutableLiveData<SimpleError?>()

    /**
     * Contains the current status of work orders to filter by
     */
    private var status = WorkOrderFilter.OPEN

    /**
     * Query for open work orders of the current [assetId]
     */
    private val openWorkOrders = assetId.switchMap {
        // The asset id is wrapped as "%|id|%" so the query matches it as one pipe-delimited entry
        // inside the stored text, not as a substring of a longer id.
        workOrderRepository.findByTextStates("%|$it|%")
    }

    /**
     * Contains [openWorkOrders] and/or [closedWorkOrders] depending on status
     */
    private val filteredWorkOrders = MediatorLiveData<List<FiixWorkorder>>()

    init {
        // The source lambda is skipped unless the current filter includes open work orders, so a
        // hidden source never overwrites what the other filter is showing.
        filteredWorkOrders.addSource(openWorkOrders) { workOrders ->
            if (status == WorkOrderFilter.ALL || status == WorkOrderFilter.OPEN) {
                updateWorkOrders(workOrders, WorkorderStatus.ACTIVE)
                filteredWorkOrders.value = this.workOrders
                // Only the open-work-order source clears the loading flag, so loading ends once
                // the local query has delivered for the asset.
                loading.value = false
            }
        }

        // Closed work orders arrive only from loadClosedWorkOrders; they are posted on this
        // LiveData and merged here on the main thread.
        filteredWorkOrders.addSource(closedWorkOrders) { workOrders ->
            if (status == WorkOrderFilter.ALL || status == WorkOrderFilter.CLOSED) {
                updateWorkOrders(workOrders, WorkorderStatus.CLOSED)
                filteredWorkOrders.value = this.workOrders
            }
        }
    }

    /**
     * Stores a work order and its parts, assets, tasks and linked assets in the in-memory caches
     * @param fiixWorkorder to store, may be null
     */
    private fun cacheWorkOrder(fiixWorkorder: FiixWorkorder?) {
        val syncResult = SyncResult()
        // The work order is passed even when null, inside a one-element list; the related
        // collections below are applied only when present.
        inMemoryWorkOrderRepository.applySyncResultList(syncResult, null, listOf(fiixWorkorder))
        fiixWorkorder?.workOrderParts?.let {
            inMemoryWorkOrderPartRepository.applySyncResult(syncResult, null, it)
        }
        fiixWorkorder?.workOrderAssets?.let {
            inMemoryWorkOrderAssetRepository.applySyncResult(syncResult, null, it)
        }
        fiixWorkorder?.tasks?.let {
            inMemoryTaskRepository.applySyncResult(syncResult, null, it)
        }
        fiixWorkorder?.assets?.let {
            inMemoryAssetRepository.deleteAssets(SyncLogSingleton.instance.syncRef, it.toList())
        }
    }

    /**
     * Replaces the work orders with a given list and sorts them by status.
     * When showing all work orders only those of the given list's source are replaced: the closed
     * ones, or for the open list every other one.
     * @param workOrders that should replace the current ones
     * @param status of the given work orders
     */
    private fun updateWorkOrders(workOrders: List<FiixWorkorder>?, status: WorkorderStatus) {
        workOrders?.let {
            if (this.status == WorkOrderFilter.ALL) {
                // In ALL mode only the entries of the incoming source are dropped, so a refresh of
                // one source leaves the other source's work orders in place. The open source also
                // holds pending work orders, so it is told by any status but CLOSED.
                this.workOrders.removeAll { (it.priorityLevel == WorkorderStatus.CLOSED) == (status == WorkorderStatus.CLOSED) }
            } else {
                this.workOrders.clear()
            }

            this.workOrders.addAll(workOrders)

            // Sorting by priorityLevel keeps one status group together, so in ALL mode the open
            // and closed groups stay in separate blocks that toListItems can mark with a header
            // and footer.
            this.workOrders.sortBy { it.priorityLevel }
        }
    }

    /**
     * Creates a list of [Pair] from a list of [FiixWorkorder]
     * @param fiixWorkorders - a list of fiixWorkorders to convert
     * @return a list of work orders paired with their header and footer flags
     */
    private fun toListItems(fiixWorkorders: List<FiixWorkorder>): List<Pair<FiixWorkorder, CycleCountStockRow>> {
        var firstClosed = true
        // Flags depend on the list being sorted with ACTIVE before CLOSED: the first CLOSED entry
        // gets the header, and a last entry that is ACTIVE gets the footer in ALL mode.
        return fiixWorkorders.mapIndexed { i, workorder ->
            val extension = CycleCountStockRow()
            if (status == WorkOrderFilter.ALL
                && workorder.priorityLevel == WorkorderStatus.ACTIVE
                && i == fiixWorkorders.size - 1
            ) {
                extension.hasFooter = true
            }
            if (firstClosed && workorder.priorityLevel == WorkorderStatus.CLOSED) {
                firstClosed = false
                extension.hasHeader = true
            }
            Pair(
                workorder,
                extension
            )
        }
    }

    /**
     * Sets the current ViewModel state to loading
     * @param state - true if the viewmodel is loading
     */
    fun setLoading(state: Boolean) {
        loading.value = state
    }

    /**
     * Filters local items given a [WorkOrderFilter] value
     *
     * @param status used to filter the current loaded local data
     */
    fun setStatus(status: WorkOrderFilter) {
        this.status = status
        when (status) {
            WorkOrderFilter.ALL -> {
                // Switching to ALL rebuilds the list from both sources' last values; a null value
                // adds nothing.
                workOrders.clear()
                UiCollectionHelpers.addAll(workOrders, openWorkOrders.value)
                UiCollectionHelpers.addAll(workOrders, closedWorkOrders.value)
                filteredWorkOrders.value = workOrders
            }
            WorkOrderFilter.OPEN -> {
                // OPEN and CLOSED publish the source list directly instead of the shared mutable
                // list, so later updates to workOrders don't alter what is shown.
                filteredWorkOrders.value = openWorkOrders.value ?: emptyList()
            }
            WorkOrderFilter.CLOSED -> {
                filteredWorkOrders.value = closedWorkOrders.value ?: emptyList()
            }
        }
    }

    /**
     * @return live data to monitor the current error state of this viewmodel
     */
    fun getError(): LiveData<SimpleError?> = error

    /**
     * @return live data to monitor local work orders matched with [status]
     */
    fun getFilteredWorkOrders(): LiveData<List<FiixWorkorder>> = filteredWorkOrders

    /**
     * @return live data to monitor the current loading state of this viewmodel
     */
    fun getLoading(): LiveData<Boolean> = loading

    /**
     * @return the current status that local items are being filtered by
     */
    fun getStatus() = status

    /**
     * Sets the site id for the current loaded asset
     * @param siteId - the site id the loaded asset belongs to
     */
    fun setSiteId(siteId: String) {
        this.siteId = siteId
    }

    /**
     * @return live data to monitor the current selected work order
     */
    fun getSelectedWorkOrder(): LiveData<FiixWorkorder?> = selectedWorkOrder

    /**
     * Loads closed work orders for the currently selected asset id via [assetId]
     */
    fun loadClosedWorkOrders() {
        viewModelScope.launch(dispatchers.io) {
            // A missing asset id is sent as an empty string; at most 50 closed work orders are
            // requested.
            fiixClient.requestClosedWorkOrders(assetId.value ?: "", 50)
                .also { result ->
                    result.exceptionOrNull()?.let { throwable: Throwable ->
                        loading.postValue(false)
                        when (throwable) {
                            is HughException -> error.postValue(
                                SimpleError(
                                    SimpleError.getTypeFromNetworkError(throwable.networkError),
                                    throwable.compactError
                                )
                            )
                            else -> error.postValue(SimpleError(SimpleError.AUTH_UNKNOWN, throwable.message))
                        }
                        // Returning here keeps a failed request from replacing the closed list or
                        // clearing the error just posted.
                        return@launch
                    }

                    loading.postValue(false)
                    error.postValue(null)
                    // postValue is required because this runs on the io dispatcher, not the main
                    // thread.
                    closedWorkOrders.postValue(
                        result.getOrNull()
                            ?.mapToWorkOrderList()
                            ?.toList()
                            ?.sortedBy { it.modified }
                            ?: emptyList()
                    )
                }
        }
    }

    /**
     * Loads a work order specified by [workOrderId]
     */
    fun loadWorkOrder(workOrderId: String) {
        viewModelScope.launch(dispatchers.io) {
            fiixClient.getWorkOrderDetailsById(workOrderId).also { result ->
                if (result.exceptionOrNull() == null) {
                    // A successful call with no body still posts null as the selection and clears
                    // the error.
                    result.getOrNull()?.mapToWorkOrder()
                        .also {
                            cacheWorkOrder(it)
                            selectedWorkOrder.postValue(it)
                            error.postValue(null)
                        }
                } else {
                    // On failure the selection is reset to null, and error is left unchanged.
                    selectedWorkOrder.postValue(null)
                }
            }
        }
    }

    /**
     * Searches the currently filtered work orders for the given term, ignoring case
     */
    fun searchWorkOrders(searchTerm: String): List<Pair<FiixWorkorder, CycleCountStockRow>> {
        // A work order matches when any field in the list contains the term, ignoring case; null
        // fields are compared as empty strings. With no filtered list yet, the result is empty.
        val searchWorkOrders = filteredWorkOrders.value?.filter {
            listOf(
                it.assigneeId,
                it.assignedRelationshipType
            ).takeIf { match ->
                match.isNotEmpty()
            }?.find {
                (it ?: "")
                    .contains(searchTerm, true)
            } != null
        } ?: emptyList()

        return toListItems(searchWorkOrders)
    }

    /**
     * Manually sets the [assetId] of the currently loaded asset
     */
    fun setAssetId(assetId: String) {
        this.assetId.value = assetId
    }

    companion object

    /** The site of the loaded asset. */
    fun currentSiteId(): String = siteId

    /** The id of the asset whose work orders are loaded; empty before one is set. */
    fun currentAssetId(): String = assetId.value ?: ""
}
