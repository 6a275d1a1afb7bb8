package app.workorder6

import android.content.Context
import app.asset.dao.AssetFacade
import app.attachment.db.AttachmentRepository
import app.storage.convert.SyncState
import app.maintenance.data.MaintenanceTypeRepository
import app.maintenance.data.PriorityFacade
import app.maintenance.data.WorkOrderStatusRepository
import app.storage.participant.ParticipantRepository
import app.storage.participant.ParticipantType
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Work-order edits on the V5 work-order model (the factory also hands it the participant
 * repository): the assignee is one user or group, saved on the work order itself.
 */
class WoEditModelManagerV5(
    context: Context,
    maintenanceTypeRepository: MaintenanceTypeRepository,
    priorityRepository: PriorityFacade,
    workOrderStatusRepository: WorkOrderStatusRepository,
    attachmentRepository: AttachmentRepository,
    taskRepository: TaskRepository,
    workOrderRepository: WorkOrderRepository,
    assetRepository: AssetFacade,
    workOrderAssetRepository: WorkOrderAssetRepository,
    participantRepository: ParticipantRepository,
    prefs: TenantSettingsStore,
) : WorkOrderManager(
    context, maintenanceTypeRepository, priorityRepository, workOrderStatusRepository, attachmentRepository,
    taskRepository, workOrderRepository, assetRepository, workOrderAssetRepository, prefs,
) {
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun assignWorkOrder(workorder: FiixWorkorder, id: String?, label: String?, controlCase: ParticipantType?) {
        updateAssignee(workorder, id, label, controlCase)
    }

    /** The work order as the screens show and save it: the model needs no rebuilding. */
    override fun buildWorkOrder(status: FiixWorkorder): FiixWorkorder = status

    override fun updateAssignee(
        workorder: FiixWorkorder,
        participantRemoteId: String?,
        workerDisplayLabel: String?,
        participantType: ParticipantType?,
        includeAvatar: Boolean,
    ) {
        // V5 work orders keep no assignee picture, so includeAvatar changes nothing here.
        scope.launch {
            // The stored copy takes the assignee, not the work order the screens hold: that one
            // would then equal the saved one read back, and the screens would not draw the change.
            // A work order no longer stored under its id (sent, and renamed to the server's id, while
            // its finished form still observed it) takes no assignee.
            val stored = workOrderRepository.findByRemoteId(workorder.remoteId) ?: return@launch
            // A null id clears the assignment.
            stored.assignedId = participantRemoteId
            stored.assignedDisplayLabel = workerDisplayLabel
            stored.assigneeType = participantType
            // Like the other edits: a synced work order goes out again as MODIFIED.
            if (stored.syncState == SyncState.SYNCED) {
                workOrderRepository.saveSyncResult(stored, SyncState.MODIFIED)
            } else {
                workOrderRepository.saveLocally(stored)
            }
        }
    }
}
