/*
 * Converts a FiixTask into a new TaskEntity and writes local ids back onto FiixTask objects.
 */
@file:JvmName("TaskEntityMapper")

package app.task.dao

import fiix.storage.task.FiixTask

fun map(id: Long?, taskData: FiixTask): TaskEntity {
    val returnValue = TaskEntity()
    // remoteId comes from the id argument, not from taskData, so a null id leaves it null.
    returnValue.remoteId = id
    returnValue.createdTime = taskData.modified
    returnValue.updatedTime = taskData.syncUpdated
    returnValue.label = taskData.syncRef
    returnValue.status = taskData.syncState
    returnValue.viewOrdinal = taskData.viewOrdinal
    returnValue.assetId = taskData.assetId
    returnValue.workorderId = taskData.workorderId
    returnValue.label2 = taskData.description
    returnValue.type = taskData.type
    returnValue.modifiedBy = taskData.config
    returnValue.siteName = taskData.result
    returnValue.effortEstimate = taskData.effortEstimate
    returnValue.effortApplied = taskData.effortApplied
    returnValue.effortRemaining = taskData.suggestedStartDate
    returnValue.status2 = taskData.state
    returnValue.description = taskData.completionUserId
    returnValue.completionDate = taskData.completionDate
    returnValue.name = taskData.completionNotes
    returnValue.parentId = taskData.assignedImageUrl
    returnValue.statusText = taskData.assignedDisplayLabel
    returnValue.assignedId = taskData.assignedId
    returnValue.location = taskData.assignedRelationshipType
    returnValue.reference = taskData.parentId
    return returnValue
}

/**
 * Gives a synced task the local row id of the stored task it replaces, so the update writes that
 * row.
 */
fun merge(id: Long?, taskData: FiixTask): FiixTask {
    // Changes and returns the same instance instead of a copy, so every holder of taskData sees
    // the new id.
    taskData.id = id
    return taskData
}
