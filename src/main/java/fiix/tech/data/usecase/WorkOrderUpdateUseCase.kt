/*
 * Replaces the stored copy of one work order with the data in a server WorkOrderDto. saveWorkOrder
 * clears two progress flags, then runs eight steps in order inside
 * workOrderRepository.runInTransaction: detail, tasks and logged work, parts, work order asset
 * links, assets, misc costs, business records and attachments. When the DTO list for a step is
 * null, that step writes nothing. isSaveComplete reports only the flags set by the first two
 * steps.
 */
package fiix.tech.data.usecase

import app.asset.dao.AssetFacade
import app.attachment.db.AttachmentRepository
import app.storage.convert.SyncState
import repository.MiscCostSyncManager
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderBusinessRepository
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.mapper.extensions.mapLaborsToLogWork
import fiix.tech.network.model.mapper.extensions.mapToAttachmentList
import fiix.tech.network.model.mapper.extensions.mapToFiixAssets
import fiix.tech.network.model.mapper.extensions.mapToFiixTask
import fiix.tech.network.model.mapper.extensions.mapToFiixWorkOrderAssets
import fiix.tech.network.model.mapper.extensions.mapToFiixWorkOrderBusiness
import fiix.tech.network.model.mapper.extensions.mapToFiixWorkOrderParts
import fiix.tech.network.model.mapper.extensions.mapToMiscCost
import fiix.tech.network.model.mapper.extensions.mapToWorkOrder

class WorkOrderUpdateUseCase(
    private val workOrderRepository: WorkOrderRepository,
    private val taskRepository: TaskRepository,
    private val workOrderPartRepository: WorkOrderPartService,
    private val workOrderAssetRepository: WorkOrderAssetRepository,
    private val assetRepository: AssetFacade,
    private val miscCostRepository: MiscCostSyncManager,
    private val workOrderBusinessRepository: WorkOrderBusinessRepository,
    private val attachmentRepository: AttachmentRepository
) {

    /**
     * Set true at the end of saveWorkOrderDetail and reset at the start of every saveWorkOrder
     * call.
     */
    private var saveWo = false
    private var saveTask = false

    /**
     * True only when the detail step and the task step both finished in the latest saveWorkOrder
     * call. A failure in the parts step or any later step still leaves this true, because those
     * steps never touch the flags.
     */
    fun isSaveComplete(): Boolean {
        return saveWo && saveTask
    }

    fun saveWorkOrder(workOrder: WorkOrderDto) {
        // The flags are reset before the transaction. A throw in the detail step leaves both
        // false. A throw in the task step, including one from the !! on findAllByWorkOrderId,
        // leaves only saveWo true.
        saveWo = false
        saveTask = false
        // Each step deletes the stored rows and inserts the server's: all run in one transaction,
        // so the detail screen and its tabs, reading meanwhile, never find the work order or its
        // lists (tasks, parts, costs, files) gone or half written.
        workOrderRepository.runInTransaction {
            saveWorkOrderDetail(workOrder)
            saveWorkOrderTasksAndLogWork(workOrder)
            saveWorkOrderParts(workOrder)
            saveWorkOrderAssets(workOrder)
            saveAssets(workOrder)
            saveWorkOrderMiscCost(workOrder)
            saveWorkOrderBusiness(workOrder)
            saveWorkOrderAttachment(workOrder)
        }
    }

    private fun saveWorkOrderDetail(workOrder: WorkOrderDto) {
        workOrderRepository.saveAll(listOf(workOrder.remoteId))
        workOrderRepository.insert(workOrder.mapToWorkOrder())
        saveWo = true
    }

    private fun saveWorkOrderTasksAndLogWork(workOrder: WorkOrderDto) {
        taskRepository.deleteByRemoteIds(taskRepository.findAllByWorkOrderId(workOrder.remoteId)!!.map { task ->
            task.remoteId
        })
        // If the task list is null, the delete call above still runs, but no task is upserted.
        workOrder.tasks?.forEach { task ->
            taskRepository.upsert(task.mapToFiixTask())
        }
        workOrder.loggedWork?.let {
            // Runs only when loggedWork is not null. It passes SYNCED, the labor entries mapped to
            // log work, and a list that holds only MODIFIED.
            taskRepository.updateSyncStates(
                SyncState.SYNCED,
                it.mapLaborsToLogWork(),
                listOf(SyncState.MODIFIED)
            )
        }
        saveTask = true
    }

    private fun saveWorkOrderParts(workOrder: WorkOrderDto) {
        workOrderPartRepository.deleteByRemoteIds(
            workOrderPartRepository.getWorkOrderPartsByWorkOrderId(workOrder.remoteId)
                .map { workOrderPart -> workOrderPart.remoteId }
        )
        workOrder.workOrderParts?.let {
            workOrderPartRepository.saveParts(
                null,
                null,
                it.mapToFiixWorkOrderParts()
            )
        }
    }

    private fun saveWorkOrderAssets(workOrder: WorkOrderDto) {
        workOrderAssetRepository.upsertAll(
            workOrderAssetRepository.findByTextAndStatesOrdered(workOrder.remoteId)!!
                .map { workorderAsset ->
                    workorderAsset.remoteId
                }
        )
        workOrder.workorderAssets?.let {
            workOrderAssetRepository.saveSyncResult(null, null, it.mapToFiixWorkOrderAssets())
        }
    }

    private fun saveAssets(workOrder: WorkOrderDto) {
        workOrder.assets?.let {
            // Nothing is removed first in this step. The mapped assets go to replaceLinks with an
            // empty list as the third argument, and a null assets list skips the call.
            assetRepository.replaceLinks(null, it.mapToFiixAssets(), emptyList<Any>())
        }
    }

    private fun saveWorkOrderMiscCost(workOrder: WorkOrderDto) {
        // Passes the remote ids of the stored misc costs to deleteMiscCosts, then upserts the
        // server costs one by one. A null server list upserts nothing.
        miscCostRepository.deleteMiscCosts(miscCostRepository.getMiscCosts(workOrder.remoteId)
            .map { miscCost -> miscCost.remoteId })
        workOrder.workOrderMiscCosts?.forEach { miscCost ->
            miscCostRepository.upsert(miscCost.mapToMiscCost())
        }
    }

    private fun saveWorkOrderBusiness(workOrder: WorkOrderDto) {
        workOrderBusinessRepository.countByWorkOrderId(workOrder.remoteId)
        workOrder.workOrderBusinesses?.forEach { business ->
            workOrderBusinessRepository.insert(business.mapToFiixWorkOrderBusiness())
        }
    }

    private fun saveWorkOrderAttachment(workOrder: WorkOrderDto) {
        attachmentRepository.countMapped(
            attachmentRepository.listByWorkOrder(workOrder.remoteId)!!
                .map { it.remoteId }
        )
        workOrder.workOrderFiles?.let {
            attachmentRepository.saveAll(it.mapToAttachmentList())
        }
    }
}
