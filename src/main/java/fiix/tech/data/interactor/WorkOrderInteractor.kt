package fiix.tech.data.interactor

import android.content.SyncResult
import app.storage.convert.SyncState
import app.workorder5.SyncTrigger
import app.workorder5.WorkOrderRepository
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.data.helper.DataSourceProvider
import fiix.tech.data.helper.DataSourceType
import fiix.tech.data.usecase.WorkOrderDeleteUseCase
import fiix.tech.data.usecase.WorkOrderGetSyncStateUseCase
import fiix.tech.data.usecase.WorkOrderSyncUseCase
import fiix.tech.data.usecase.WorkOrderUpdateUseCase
import fiix.tech.network.model.mapper.extensions.mapToWorkOrder
import fiix.tech.network.service.workOrder.WorkOrderFields
import fiix.tech.network.service.workOrder.WorkOrderService
import logging.Logger

/**
 * Class responsible for managing the work order data.
 *
 * @param dbWorkOrderRepository The database repository for work order data.
 * @param inMemoryWorkOrderRepository The in-memory repository for work order data.
 * @param workOrderService The API service for work order data.
 * @param workOrderUpdateUseCase The use case for updating work orders.
 * @param workOrderDeleteUseCase The use case for deleting work orders.
 * @param workOrderSyncUseCase The use case for syncing work orders.
 * @param workOrderGetSyncStateUseCase The use case for getting the sync state of a work order.
 */
class WorkOrderInteractor(
    private val dbWorkOrderRepository: WorkOrderRepository,
    private val inMemoryWorkOrderRepository: WorkOrderRepository,
    private val workOrderService: WorkOrderService,
    private val workOrderUpdateUseCase: WorkOrderUpdateUseCase,
    private val workOrderDeleteUseCase: WorkOrderDeleteUseCase,
    private val workOrderSyncUseCase: WorkOrderSyncUseCase,
    private val workOrderGetSyncStateUseCase: WorkOrderGetSyncStateUseCase,
) : DataSourceProvider() {
    /**
     * Starts on the database repository; switchDataSource changes it, and the API_DATABASE mode
     * still reads and writes the database here.
     */
    private var workOrderRepository = dbWorkOrderRepository

    /**
     * Deletes a work order detail.
     */
    suspend fun deleteWorkOrderDetail(workOrderId: String?) {
        workOrderDeleteUseCase.deleteWorkOrder(workOrderId)
    }

    /**
     * Gets the latest updated timestamp of a work order.
     *
     * @return The latest updated timestamp of the work order.
     */
    fun getLatestUpdatedTimestampLiveData() = workOrderRepository.getLatestUpdatedTimestampLiveData()

    /**
     * Gets the details of a work order.
     *
     * @param id The ID of the work order.
     * @param onSuccess The success callback.
     * @param onFailure The failure callback.
     * @return The details of the work order, or null if the work order does not exist.
     */
    suspend fun getWorkOrder(
        id: String?, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null
    ): FiixWorkorder? {
        // Outside API mode the success callback runs before the local lookup, so it fires even
        // when the work order is not found.
        return if (dataSourceType != DataSourceType.API_DATABASE) {
            onSuccess?.invoke()
            workOrderRepository.findByRemoteId(id)
        } else {
            // In API mode the remote details, including files, business, misc costs and parts, are
            // fetched first.
            val result = workOrderService.getWorkOrderDetailsById(
                id, listOf(WorkOrderFields.FILES, WorkOrderFields.BUSINESS, WorkOrderFields.MISC_COSTS, WorkOrderFields.PARTS)
            )
            if (result.isSuccess) {
                onSuccess?.invoke()
                // A fetched work order is saved locally before the mapped copy is returned, which
                // keeps the database in step with what the caller sees.
                result.getOrNull()?.let {
                    this.workOrderUpdateUseCase.saveWorkOrder(it)
                    return it.mapToWorkOrder()
                }
            } else {
                // On failure the error is logged, onFailure runs, and the locally stored copy is
                // returned as a fallback, which may be null.
                Logger.error(result.exceptionOrNull())
                onFailure?.invoke()
                workOrderRepository.findByRemoteId(id)
            }
        }
    }

    /**
     * Checks if the details and tasks of a work order are synced.
     *
     * @return True if the details and tasks of the work order are synced, false otherwise.
     */
    fun isDetailsAndTasksSynced(): Boolean {
        return workOrderUpdateUseCase.isSaveComplete()
    }

    /**
     * Returns true if the given work order has been modified.
     */
    fun isWorkOrderModified(workOrderId: String) = workOrderGetSyncStateUseCase.isWorkOrderModified(workOrderId)

    /**
     * Loads a work order by its ID.
     *
     * @param workOrderId The ID of the work order to load.
     * @return A [Result] containing the result of the operation.
     */
    suspend fun loadByRemoteId(workOrderId: String?): Result<FiixWorkorder?> {
        // The local path always returns success, with null when no work order has that ID.
        return if (dataSourceType != DataSourceType.API_DATABASE) {
            Result.success(workOrderRepository.findByRemoteId(workOrderId))
        } else {
            val result = workOrderService.getWorkOrderDetailsById(
                workOrderId, listOf(
                    WorkOrderFields.FILES,
                    WorkOrderFields.BUSINESS,
                    WorkOrderFields.MISC_COSTS,
                    WorkOrderFields.PARTS
                )
            )
            // A successful call with no body gives success(null) rather than a failure.
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    workOrderUpdateUseCase.saveWorkOrder(it)
                    // The fetched work order is saved locally before the mapped value is wrapped.
                    Result.success(it.mapToWorkOrder())
                } ?: Result.success(null)
            } else {
                Logger.error(result.exceptionOrNull())
                // Unlike getWorkOrder, there is no local fallback here; an exception is always
                // present in the failure, with a generic one used when the result carries none.
                Result.failure(
                    result.exceptionOrNull() ?: Exception("Work order not found")
                )
            }
        }
    }

    /**
     * Switches the data source to the given data source type.
     *
     * @param dataSourceType The data source type to switch to.
     */
    override fun switchDataSource(dataSourceType: DataSourceType) {
        workOrderRepository = when (dataSourceType) {
            DataSourceType.DATABASE -> dbWorkOrderRepository
            DataSourceType.IN_MEMORY -> inMemoryWorkOrderRepository
            // There is no separate API repository, so API mode uses the database for local reads
            // and writes while the API is queried in the methods above.
            DataSourceType.API_DATABASE -> dbWorkOrderRepository
        }
    }

    /**
     * Syncs the work orders.
     */
    fun syncWorkOrder() {
        workOrderSyncUseCase.syncWorkOrder()
    }

    /**
     * Updates the completion notes for a work order.
     *
     * @param remoteId The ID of the work order to update.
     * @param completionNotes The updated completion notes.
     * @param modified The sync state to set.
     */
    suspend fun updateCompletionNotes(remoteId: String?, completionNotes: String?, modified: SyncState?) {
        workOrderRepository.updateSyncStateRepo(remoteId, completionNotes, modified)
    }

    /**
     * Updates the description for a work order.
     *
     * @param remoteId The ID of the work order to update.
     * @param description The updated description.
     * @param modified The sync state to set.
     */
    suspend fun updateDescription(remoteId: String?, description: String?, modified: SyncState?) {
        workOrderRepository.updateRemoteIdRepo(remoteId, description, modified)
    }

    /**
     * Updates the status of a work order.
     *
     * @param woId The ID of the work order to update.
     * @param statusRemoteId The remote ID of the new status.
     */
    suspend fun updateStatus(woId: String?, statusRemoteId: String?) {
        workOrderRepository.updateSyncRepo(woId, statusRemoteId)
    }

    /**
     * Updates the type of a work order.
     * @param workOrder The work order to update.
     * @param workOrderType The new type of the work order.
     */
    fun updateWorkOrderType(workOrder: FiixWorkorder, workOrderType: SyncTrigger) {
        // A fresh SyncResult is built only to satisfy applySyncResultList; its counts are not read
        // afterwards.
        val syncResult = SyncResult()
        // The new trigger is set on the passed object itself, so the caller's instance changes too
        // before it is applied as a one-item list.
        workOrder.syncTrigger = workOrderType
        workOrderRepository.applySyncResultList(syncResult, null, listOf(workOrder))
    }

    /**
     * getWorkOrder in the form the file screens call it: success runs once the work order is
     * read, error when the server refused it.
     */
    @JvmName("getWorkOrderWithCallbacks")
    suspend fun getWorkOrder(id: String?, success: () -> Unit, error: () -> Unit): FiixWorkorder? =
        getWorkOrder(id, onSuccess = success, onFailure = error)
}
