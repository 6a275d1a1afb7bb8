/*
 * Builds a new FiixTask from a LogWork, copying its assignment, completion and effort fields and
 * applying the caller's task type, sync state and modification time.
 */
@file:JvmName("LogWorkTaskMapper")

package logwork

import app.storage.convert.SyncState
import app.task.dao.TaskType
import fiix.storage.logwork.LogWork
import fiix.storage.task.FiixTask

fun LogWork.toFiixTask(taskType: TaskType, syncTaskState: SyncState, modified: Long): FiixTask =
    FiixTask().apply {
        // The receiver qualifier is needed because FiixTask has same-named properties, which would
        // otherwise be read inside apply.
        assignedId = this@toFiixTask.assignedId
        assigneeType = this@toFiixTask.assigneeType
        completionUserId = completedByUser
        completionDate = this@toFiixTask.completionDate
        effortApplied = this@toFiixTask.effortApplied
        effortEstimate = this@toFiixTask.effortEstimate
        completionNotes = notes
        // The task id becomes the parent id, stored as a string.
        parentId = this@toFiixTask.taskId.toString()
        remoteId = this@toFiixTask.remoteId
        workorderId = this@toFiixTask.workOrderId.toString()
        assetId = this@toFiixTask.assetId.toString()
        type = taskType
        syncState = syncTaskState
        // The parameter shadows the property, so this assigns the method argument.
        this.modified = modified
    }
