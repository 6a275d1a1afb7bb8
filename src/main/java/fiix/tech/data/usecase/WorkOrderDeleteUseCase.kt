/*
 * Takes a work order id and makes six repository calls keyed by it, in a fixed order: the work
 * order's detail row, then its tasks, asset links, parts, misc costs and business records. A null
 * id ends the call before any repository is reached. The calls are not inside a transaction, so an
 * exception in one step stops the steps after it, and whatever the earlier steps did stays in
 * place.
 */
package fiix.tech.data.usecase

import repository.MiscCostSyncManager
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderBusinessRepository
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository

class WorkOrderDeleteUseCase(
    private val workOrderRepository: WorkOrderRepository,
    private val taskRepository: TaskRepository,
    private val workOrderPartRepository: WorkOrderPartService,
    private val workOrderAssetRepository: WorkOrderAssetRepository,
    private val miscCostRepository: MiscCostSyncManager,
    private val businessRepository: WorkOrderBusinessRepository,
) {
    fun deleteWorkOrder(workOrderId: String?) {
        if (workOrderId == null) return
        deleteWorkOrderDetail(workOrderId)
        deleteWorkOrderTasks(workOrderId)
        deleteWorkOrderAssets(workOrderId)
        deleteWorkOrderParts(workOrderId)
        deleteWorkOrderMisCosts(workOrderId)
        deleteWorkOrderBusiness(workOrderId)
    }


    private fun deleteWorkOrderMisCosts(workOrderId: String) {
        miscCostRepository.countByWorkOrderId(workOrderId)
    }

    private fun deleteWorkOrderParts(workOrderId: String) {
        workOrderPartRepository.deleteByWorkOrderId(workOrderId)
    }

    private fun deleteWorkOrderTasks(workOrderId: String) {
        // Reads the work order's tasks and passes their remote ids to deleteByRemoteIds. If
        // findByWorkOrderId returns null, !! throws, and the asset, part, misc cost and business
        // steps never run.
        taskRepository.deleteByRemoteIds(
            taskRepository.findByWorkOrderId(workOrderId)!!
                .map { task -> task.remoteId }
        )
    }

    private fun deleteWorkOrderAssets(workOrderId: String) {
        // With no state left out, every link of the work order is read, whatever its state.
        workOrderAssetRepository.upsertAll(
            workOrderAssetRepository.findByTextAndStatesOrdered(workOrderId)!!.map { asset ->
                asset.remoteId
            }
        )
    }

    private fun deleteWorkOrderBusiness(workOrderId: String) {
        businessRepository.countByWorkOrderId(workOrderId)
    }

    private fun deleteWorkOrderDetail(workOrderId: String) {
        workOrderRepository.saveAll(listOf(workOrderId))
    }
}
