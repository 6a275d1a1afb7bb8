/*
 * Fetches one work order through the network client and maps it to the stored model. It also
 * writes a given work order and its parts, work-order assets, tasks and asset links into their
 * repositories. Both paths run on the io dispatcher. Sync saves the work order first and then each
 * child list that is present, passing one SyncResult instance to every call.
 */
package app.workorder.sync

import dispatch.AuthSession
import dispatch.CoroutineDispatchers

import android.content.SyncResult

import app.task.dao.TaskRepository
import app.asset.dao.AssetFacade
import app.workorder5.SyncTrigger
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository

import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.FiixClient
import fiix.tech.network.model.mapper.extensions.mapToWorkOrder

import kotlinx.coroutines.withContext

class WoDetailsInteractor(
    private val client: FiixClient,
    private val workOrderRepository: WorkOrderRepository,
    private val workOrderPartRepository: WorkOrderPartService,
    private val workOrderAssetRepository: WorkOrderAssetRepository,
    private val taskRepository: TaskRepository,
    private val assetRepository: AssetFacade,
    private val dispatchers: CoroutineDispatchers = AuthSession(),
) {

    suspend fun fetchWorkOrder(workOrderId: String): Result<FiixWorkorder> =
        withContext(dispatchers.io) {
            // `map` changes only a successful value, so a failed Result is returned unchanged.
            client.getWorkOrderDetailsById(workOrderId).map { it.mapToWorkOrder() }
        }

    // Yields null when the work order or its last list is missing
    suspend fun syncWorkOrder(workorder: FiixWorkorder?): Unit? =
        withContext(dispatchers.io) {
            val syncResult = SyncResult()
            // Set before the repository call below so that call sees the ON_DEMAND trigger; a null
            // work order skips it.
            workorder?.syncTrigger = SyncTrigger.ON_DEMAND
            // A null work order is still passed as a one-element list holding null, while every
            // child step after this is skipped.
            workOrderRepository.applySyncResultList(syncResult, null, listOf(workorder))
            workorder?.workOrderParts?.let {
                workOrderPartRepository.applySyncResultList(syncResult, null, it)
            }
            workorder?.workOrderAssets?.let {
                workOrderAssetRepository.saveSyncResult(syncResult, null, it)
            }
            workorder?.tasks?.let {
                taskRepository.syncTasks(syncResult, null, it)
            }
            workorder?.assets?.let {
                // This call is the block's last expression, so its value becomes the function's
                // result; the results of the earlier steps are discarded.
                assetRepository.replaceLinks(null, it, emptyList<Any>())
            }
        }
}
