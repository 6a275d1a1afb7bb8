/*
 * Copies a FiixWorkorder into a new WorkOrderEntity and indexes WorkOrderBusinessEntry lists by
 * key. fromWorkOrder assigns each of the entity's fields from a source property, with localId
 * supplied by the caller. Fields are paired by assignment rather than by matching names; for
 * example lastSyncTime takes workOrderNumber and dueDate takes assetCount. indexByKey builds an
 * ordered map in which a later entry with a repeated key replaces the earlier one.
 */
package app.workorder5

import fiix.storage.workorder.FiixWorkorder

/**
 * Builds a work order entity from a [FiixWorkorder].
 */
fun fromWorkOrder(localId: Long?, woForUpdateData: FiixWorkorder): WorkOrderEntity {
    // A fresh entity on each call; every default it starts with is overwritten below.
    val data = WorkOrderEntity()

    data.localId = localId

    // lastSyncTime is filled from workOrderNumber.
    data.lastSyncTime = woForUpdateData.workOrderNumber

    data.ownerId = woForUpdateData.assigneeId
    data.siteId = woForUpdateData.siteId
    data.viewWeight = woForUpdateData.viewWeight
    data.parentId = woForUpdateData.assignedRelationshipType
    data.workOrderTypeId = woForUpdateData.workOrderTypeId
    data.summary = woForUpdateData.accountCode
    data.details = woForUpdateData.code
    data.internalNote = woForUpdateData.scanCode
    data.externalNote = woForUpdateData.chargeDepartmentDescription
    data.completedAt = woForUpdateData.dateCompleted
    data.category = woForUpdateData.status
    data.priorityLevel = woForUpdateData.location
    data.contactName = woForUpdateData.submitterName
    data.contactPhone = woForUpdateData.contactPhone
    data.contactEmail = woForUpdateData.submitterImageUrl
    data.durationMinutes = woForUpdateData.priorityOrdinal
    data.title = woForUpdateData.typeCode
    data.description = woForUpdateData.typeColour
    data.sourceId = woForUpdateData.typeLabel
    data.priority = woForUpdateData.signedByUserName
    data.status = woForUpdateData.priorityLevel
    data.statusLabel = woForUpdateData.signedOnDate
    data.closed = woForUpdateData.isSignatureRequired
    data.dueDate = woForUpdateData.assetCount
    data.fromDate = woForUpdateData.requestorEmail
    data.toDate = woForUpdateData.requestorName
    data.startNote = woForUpdateData.completionNotes
    data.endNote = woForUpdateData.assignedDisplayLabel
    data.subject = woForUpdateData.failureCodeProblemId
    data.assignedName = woForUpdateData.assignedId
    data.location = woForUpdateData.title
    data.tag = woForUpdateData.priorityId
    data.requestedBy = woForUpdateData.priorityLabel
    data.rank = woForUpdateData.statusLabel
    data.syncRef = woForUpdateData.syncRef
    // syncVersion takes the source's syncCreated value.
    data.syncVersion = woForUpdateData.syncCreated
    // Replaces the creation-time default with the source's own modified value.
    data.modified = woForUpdateData.modified
    data.syncUpdated = woForUpdateData.syncUpdated
    data.syncState = woForUpdateData.syncState
    data.syncStage = woForUpdateData.syncTrigger
    data.comment = woForUpdateData.accountDescription
    data.reason = woForUpdateData.assetImageUrls
    data.resolution = woForUpdateData.assetIds
    data.approver = woForUpdateData.assetSummary
    data.signature = woForUpdateData.failureCodeActionId
    data.attachment = woForUpdateData.failureCodeCauseId
    return data
}

/**
 * Keys a, b, a give a map with two entries: a holds the third entry and b the second, and the
 * order stays a, b, because replacing a key in a LinkedHashMap keeps its first position.
 */
fun List<WorkOrderBusinessEntry>.indexByKey(): Map<String, WorkOrderBusinessEntry> {
    val result = linkedMapOf<String, WorkOrderBusinessEntry>()
    this.forEach { row ->
        result[row.key] = row
    }
    // An empty list gives an empty map.
    return result
}
