package app.ui

import app.storage.convert.SyncState
import fiix.storage.people.FiixSiteParticipant
import fiix.storage.task.FiixTask

/** Makes the new task of the task editor and gives it its assignee. */
object TaskBuilder {

    /**
     * A new general task of the work order's asset, assigned as the work order is, not yet
     * synced. A task has no priority of its own: the work order's ([priorityId]) stays with it.
     * Throws IllegalArgumentException without an asset or a work order.
     */
    fun buildTask(task: FiixTask, assetId: String?, workOrderId: String?, assignedId: String?, priorityId: String?): FiixTask =
        task.initGeneralTask(assetId, workOrderId, assignedId).apply { syncState = SyncState.CREATED }

    fun applyAssignee(task: FiixTask, participant: FiixSiteParticipant) = task.assignParticipant(participant)
}
