package app.esignature

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.attachment.db.AttachmentRepository
import app.storage.participant.ParticipantType
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import app.workorder6.WorkOrderManager
import entity.EntityState
import fiix.storage.attachment.FiixAttachment
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset

// The repository and edit-model calls of the work order editor's view model, in the forms it makes them.

/** The work order's asset links, leaving out those in [excludedStates], in their sequence. */
internal fun WorkOrderAssetRepository.getAssetsForWorkOrder(workOrderId: String?, vararg excludedStates: EntityState) =
    findByTextAndStatesList(workOrderId, *EntityState.entries.filter { it !in excludedStates }.toTypedArray())

/** The tasks of one asset of the work order, leaving out deleted ones. */
internal fun TaskRepository.getTasksForAsset(asset: FiixWorkorderAsset): LiveData<List<FiixTask?>?> =
    observeTasksForAsset(asset.workorderId, asset.assetId).map<List<FiixTask>, List<FiixTask?>?> { it }

/** The tasks of a work order, leaving out those in [excludedStates]. */
internal fun TaskRepository.loadTasksForWorkOrder(workOrderId: String?, vararg excludedStates: EntityState): List<FiixTask> =
    listByWorkOrderAndState(workOrderId, *excludedStates)

/** The stored work order with this remote id, followed as it changes. */
internal fun WorkOrderRepository.getWorkOrderLive(remoteId: String): LiveData<FiixWorkorder?> = findSingle(remoteId)

/** The stored work order, or null. */
internal fun WorkOrderRepository.loadWorkOrder(remoteId: String?) = findByRemoteId(remoteId)

/** The files attached to the work order. */
internal fun AttachmentRepository.loadAttachments(workOrderId: String?): List<FiixAttachment> = listByWorkOrder(workOrderId)

/** Assigns the work order to [assigneeId] (a user or group) and saves it. */
internal fun WorkOrderManager.setAssignee(workOrder: FiixWorkorder, assigneeId: String?, label: String?, type: ParticipantType?) =
    assignWorkOrder(workOrder, assigneeId, label, type)

/** As [WorkOrderManager.assignWorkOrder], doing nothing while the work order has not loaded. */
internal fun WorkOrderManager.assignWorkOrder(workOrder: FiixWorkorder?, assigneeId: String?, label: String?, type: ParticipantType?) {
    if (workOrder != null) assignWorkOrder(workOrder, assigneeId, label, type)
}

/** Saves the work order on the site given first: a draft becomes a new work order there, any other is saved as edited. */
internal fun WorkOrderManager.setNotes(siteId: String?, workOrder: FiixWorkorder) = saveChanges(siteId, workOrder)

/** A new work order on [siteId] for [assetId]; its remote id, or empty when none could be made. */
internal fun WorkOrderManager.formatWorkOrderValue(siteId: String?, assetId: String?): String =
    createWorkOrder(siteId, assetId).orEmpty()

internal fun WorkOrderManager.setDescription(workOrder: FiixWorkorder?, description: String?) {
    workOrder?.description = description
    syncWorkOrder(workOrder)
}

/** The work order's maintenance type, by its id. */
internal fun WorkOrderManager.setType(workOrder: FiixWorkorder?, maintenanceTypeId: String?) =
    setMaintenanceType(workOrder, maintenanceTypeId)

internal fun WorkOrderManager.setDuration(workOrder: FiixWorkorder?, durationMillis: Long) {
    workOrder?.durationMillis = durationMillis
    syncWorkOrder(workOrder)
}

/** The maintenance type picked in the editor (an empty id clears it). */
internal fun WorkOrderManager.setName(workOrder: FiixWorkorder?, maintenanceTypeId: String?) =
    setMaintenanceType(workOrder, maintenanceTypeId)

/** The completion notes. */
internal fun WorkOrderManager.setSummary(workOrder: FiixWorkorder?, summary: String?) = setNotes(workOrder, summary)

/** The due date, given as its time in milliseconds; text that is no time leaves it as it was. */
internal fun WorkOrderManager.setDueDate(workOrder: FiixWorkorder?, dueDate: String?) {
    dueDate?.toLongOrNull()?.let { workOrder?.dueDate = it }
    syncWorkOrder(workOrder)
}

/** The suggested start date, in milliseconds. */
internal fun WorkOrderManager.updateLongValue(workOrder: FiixWorkorder?, value: Long) = setTimeValue(workOrder, value)

/** The work order the editor holds, as its screens read it. */
internal val WorkOrderDetailViewModel.workOrderLive: LiveData<FiixWorkorder?>
    get() = getWorkOrderLive()

/** Whether the editor works on its in-memory copy (editing) rather than the stored work order. */
internal val WorkOrderDetailViewModel.isEditMode: Boolean
    get() = isEditMode()
