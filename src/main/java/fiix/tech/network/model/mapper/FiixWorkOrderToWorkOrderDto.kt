package fiix.tech.network.model.mapper

import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.dto.types.toAssignedRelationshipIconTypeDto
import fiix.tech.network.model.dto.types.toParticipantTypeDto
import fiix.tech.network.model.dto.types.toUserRelationshipTypeDto
import fiix.tech.network.model.dto.types.toWorkOrderStatusControlDto

/**
 * Builds the network model of a work order, including its nested tasks, parts, work order assets
 * and assets.
 */
class FiixWorkOrderToWorkOrderDto : Mapper<FiixWorkorder, WorkOrderDto> {

    /**
     * The child mappers are created once per instance and reused for every element of the nested
     * lists.
     */
    private val taskMapper = FiixTaskToTaskDtoMapper()
    private val workOrderPartMapper = FiixWorkOrderPartToWorkOrderPartDtoMapper()
    private val workOrderAssetMapper = FiixWorkOrderAssetToWorkOrderAssetDtoMapper()
    private val assetMapper = FiixAssetToAssetDtoMapper()

    /**
     * Nested lists keep their null: a null list on the input stays null rather than becoming
     * empty, so callers can tell an absent list from an empty one. Element order is preserved.
     */
    override fun map(input: FiixWorkorder): WorkOrderDto = WorkOrderDto(
        siteId = input.siteId,
        syncCreated = input.syncCreated,
        assignedRelationshipType = input.assignedRelationshipType,
        typeId = input.typeId,
        assigneeId = input.assigneeId,
        typeCode = input.typeCode,
        typeLabel = input.typeLabel,
        typeColour = input.typeColour,
        priorityId = input.priorityId,
        priorityOrdinal = input.priorityOrdinal,
        priorityLabel = input.priorityLabel,
        dateCompleted = input.dateCompleted,
        suggestedStartDate = input.suggestedStartDate,
        accountDescription = input.accountDescription,
        assetImageUrls = input.assetImageUrls,
        assetIds = input.assetIds,
        assetSummary = input.assetSummary,
        failureCodeActionId = input.failureCodeActionId,
        failureCodeCauseId = input.failureCodeCauseId,
        accountCode = input.accountCode,
        code = input.code,
        scanCode = input.scanCode,
        workOrderNumber = input.workOrderNumber,
        title = input.title,
        chargeDepartmentDescription = input.chargeDepartmentDescription,
        status = input.status.toUserRelationshipTypeDto(),
        location = input.location.toAssignedRelationshipIconTypeDto(),
        submitterImageUrl = input.submitterImageUrl,
        submitterId = input.submitterId,
        submitterName = input.submitterName,
        priorityLevel = input.priorityLevel.toWorkOrderStatusControlDto(),
        signedByUserName = input.signedByUserName,
        signedOnDate = input.signedOnDate,
        dueDate = input.dueDate,
        requestorPhone = input.requestorPhone,
        locationSummary = input.locationSummary,
        statusId = input.statusId,
        statusLabel = input.statusLabel,
        isSignatureRequired = input.isSignatureRequired,
        assetCount = input.assetCount,
        requestorEmail = input.requestorEmail,
        requestorName = input.requestorName,
        tasks = input.tasks?.map { taskMapper.map(it) },
        workOrderParts = input.workOrderParts?.map { workOrderPartMapper.map(it) },
        workOrderAssets = input.workOrderAssets?.map { workOrderAssetMapper.map(it) },
        completionNotes = input.completionNotes,
        assignedDisplayLabel = input.assignedDisplayLabel,
        failureCodeProblemId = input.failureCodeProblemId,
        assignedId = input.assignedId,
        assigneeType = input.assigneeType.toParticipantTypeDto(),
        assetDtos = input.assets?.map { assetMapper.map(it) },
        syncUpdated = input.syncUpdated,
        remoteId = input.remoteId,
        viewOrdinal = input.viewOrdinal
    )
}
