package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.DaoProviders
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.mapper.extensions.mapToWorkOrderList
import fiix.tech.network.service.workOrder.WorkOrderService
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger
import app.workorder5.SyncTrigger
import app.workorder5.WorkOrderRepository
import app.storage.convert.SyncState

internal class WorkOrderBulkWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderRepository: WorkOrderRepository,
    private val workOrderService: WorkOrderService
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The number of active local work orders is what gets sent as findSince.
        val count = workOrderRepository.countActive()
        try {
            val operationLog = OperationLog(workerParams.id.toString())
            operationLog.start(System.currentTimeMillis())
            // Registered before the fetch, so the catch blocks find this log and end it as FAIL.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
            // A failed fetch is logged and rethrown. A null payload is skipped and still falls
            // through to the PASS path and returns success.
            workOrderService.getWorkOrders(findSince = count)
                .onSuccess { data ->
                    data?.let { data ->
                        val entityList = data.mapToWorkOrderList()
                        // All fetched work orders are stamped, and MODIFIED is handed to the
                        // repository as a sync state to exclude.
                        updateSyncReference(
                            entities = entityList.toMutableList(),
                            repository = workOrderRepository,
                            excludeSyncStates = listOf(SyncState.MODIFIED)
                        )
                    }
                }.onFailure {
                    Logger.logger.error("Error fetching work orders: $it")
                    throw it
                }

            val result = Result.success()
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.PASS,
                "Worker id ${workerParams.id}  has completed",
            )
            return (result)
        } catch (e: HughException) {
            // Only UNAUTHORIZED yields failure. Other network errors report success with the code
            // and compact error in the output data.
            return if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.warn(message)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL, message
                )

                Result.failure()
            } else {
                Logger.logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                Result.success(
                    createData(
                        "A ${e.networkError.code} error occurred: ${e.compactError}",
                        e.networkError.code
                    )
                )
            }
        } catch (ex: java.lang.Exception) {
            var errorMessage = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL, errorMessage
            )
            // The sync log above keeps the full text. Only the output data copy is capped at 1000
            // characters.
            if (errorMessage.length > 1000) {
                errorMessage = errorMessage.substring(0, 1000)
            }
            return (Result.success(createData((errorMessage))))
        }
    }


    /**
     * Stamps every entity with the current sync reference and marks it as synced.
     *
     * This method iterates through a list of entities and updates their sync reference,
     * sync trigger, sync state and modification time. It then updates the repository with
     * the modified entities and the sync states to exclude.
     *
     * @param entities List of FiixWorkorder entities to process
     */
    private fun updateSyncReference(
        entities: MutableList<FiixWorkorder>,
        repository: WorkOrderRepository,
        excludeSyncStates: List<SyncState>
    ) {
        // Update sync reference for all entities regardless of sync state
        entities.forEach { entity ->
            entity.syncRef = syncRef
            // Every entity becomes SYNCED with trigger FIRST_SYNC, whatever state it arrived in.
            entity.setSyncTrigger(SyncTrigger.FIRST_SYNC)
            entity.syncState = SyncState.SYNCED
            // The clock is read once per entity, so modified times within one batch can differ by
            // a few milliseconds.
            entity.modified = System.currentTimeMillis()
        }

        // Update repository with all entities
        repository.updateListsRepo(
            syncRef = syncRef,
            entities = entities,
            excludeSyncStates
        )
    }

    class Factory(
        private val workOrderService: WorkOrderService
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            // A repository is obtained from the context on every create call, while the service is
            // the one held by the factory.
            val workOrderRepository = DaoProviders.provideWorkOrderRepository(context)
            return WorkOrderBulkWorker(
                context,
                workerParams,
                workOrderRepository,
                workOrderService
            )
        }
    }
}

private fun FiixWorkorder.setSyncTrigger(trigger: SyncTrigger) {
    syncTrigger = trigger
}

/**
 * Stores the pulled work orders under the sync reference; the stored work orders in the excluded
 * states keep their local rows (findByStates leaves out the states it is given, so it is given the
 * others).
 */
private fun WorkOrderRepository.updateListsRepo(
    syncRef: String,
    entities: List<FiixWorkorder>,
    excludeSyncStates: List<SyncState>
) {
    val excludedIds = if (excludeSyncStates.isEmpty()) emptyList()
    else findByStates(*(SyncState.values().toList() - excludeSyncStates.toSet()).toTypedArray()).map { it.remoteId }
    updateListsRepo(syncRef, entities, excludedIds)
}
