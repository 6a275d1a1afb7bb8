/*
 * Decides whether a work order has local changes that have not been synced, by reading sync states
 * from five repositories: its detail row, tasks, parts, misc costs and attachments. The checks are
 * joined with ||, so they run in that order and stop at the first one that is true, and the
 * repositories after it are not queried. The detail row counts only MODIFIED, the task, part and
 * misc cost lists also count CREATED, and attachments count DELETED as well.
 */
package fiix.tech.data.usecase

import app.attachment.db.AttachmentRepository
import app.storage.convert.SyncState
import repository.MiscCostSyncManager
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository

class WorkOrderGetSyncStateUseCase(
    private val workOrderRepository: WorkOrderRepository,
    private val taskRepository: TaskRepository,
    private val workOrderPartRepository: WorkOrderPartService,
    private val miscCostRepository: MiscCostSyncManager,
    private val attachmentRepository: AttachmentRepository
) {

    fun isWorkOrderModified(workOrderId: String): Boolean {
        return (isWODetailsModified(workOrderId) ||
                isWOTasksModified(workOrderId) ||
                isWOPartsModified(workOrderId) ||
                isWOMiscCostModified(workOrderId) ||
                isWOAttachmentsModified(workOrderId))
    }

    private fun isWOTasksModified(workOrderId: String): Boolean {
        val syncStates = taskRepository.listByWorkOrderId(workOrderId)
        // A list check is true when any element matches, and an empty list gives false. For
        // example, tasks [SYNCED, CREATED] give true, so the part, misc cost and attachment checks
        // are skipped.
        return (syncStates.contains(SyncState.MODIFIED)
                || syncStates.contains(SyncState.CREATED))
    }

    private fun isWODetailsModified(workOrderId: String): Boolean {
        return (workOrderRepository.getSyncState(workOrderId) == SyncState.MODIFIED)
    }

    private fun isWOPartsModified(workOrderId: String): Boolean {
        val syncStates = workOrderPartRepository.listByWorkOrderId(workOrderId)
        return (syncStates.contains(SyncState.MODIFIED) || syncStates.contains(SyncState.CREATED))
    }

    private fun isWOMiscCostModified(workOrderId: String): Boolean {
        val syncStates = miscCostRepository.findByWorkOrderId(workOrderId)
        return (syncStates.contains(SyncState.MODIFIED) || syncStates.contains(SyncState.CREATED))
    }

    private fun isWOAttachmentsModified(workOrderId: String): Boolean {
        val syncStates = attachmentRepository.listByWorkOrderType(workOrderId)
        return (syncStates.contains(SyncState.MODIFIED) || syncStates.contains(SyncState.CREATED)
                || syncStates.contains(SyncState.DELETED))
    }
}
