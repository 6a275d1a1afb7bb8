/*
 * Turns a stored work order into its network DTO in one pass. Plain fields are copied, and
 * enum-like fields go through the toXxxDto extension functions. Each child collection (tasks,
 * parts, work-order assets, assets) is handed element by element to a dedicated child mapper. The
 * child mappers are fields, so one instance of this class reuses them for every work order it
 * maps.
 */
package fiix.tech.network.model.mapper

import fiix.storage.asset.FiixAsset
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.dto.types.toAssignedRelationshipIconTypeDto
import fiix.tech.network.model.dto.types.toParticipantTypeDto
import fiix.tech.network.model.dto.types.toUserRelationshipTypeDto
import fiix.tech.network.model.dto.types.toWorkOrderStatusControlDto

class FiixWorkOrderToWorkOrderDto : Mapper<FiixWorkorder, WorkOrderDto> {

    /**
     * This is created once with the enclosing mapper and reused for each task of each work order
     * passed to map.
     */
    private val taskMapper = FiixTaskToTaskDtoMapper()
    /**
     * This mapper has no fields, so reusing one instance across calls carries nothing from one
     * work order to the next.
     */
    private val workOrderPartMapper = FiixWorkOrderPartToWorkOrderPartDtoMapper()
    private val workOrderAssetMapper = FiixWorkOrderAssetToWorkOrderAssetDtoMapper()
    private val assetMapper = FiixAssetToAssetDtoMapper()

    /**
     * Each child list keeps the source's shape: a null list stays null, an empty list gives an
     * empty list, and null entries are dropped before mapping. For example, tasks of [t1, null,
     * t2] become two DTOs in the same order. Tasks, parts and assets use filterIsInstance, which
     * also discards any element of another type. workorderAssets uses filterNotNull, which drops
     * only nulls.
     */
    override fun map(input: FiixWorkorder): WorkOrderDto = WorkOrderDto(
        siteId = input.siteId,
        syncCreated = input.syncCreated,
        code = input.code,
        scancode = input.scancode,
        description = input.description,
        typeId = input.typeId,
        typeLabel = input.typeLabel,
        typeColour = input.typeColour,
        priorityId = input.priorityId,
        priorityOrdinal = input.priorityOrdinal,
        priorityLabel = input.priorityLabel,
        suggestedStartDate = input.suggestedStartDate,
        dueDate = input.dueDate,
        accountId = input.accountId,
        accountCode = input.accountCode,
        accountDescription = input.accountDescription,
        chargeDepartmentId = input.chargeDepartmentId,
        chargeDepartmentCode = input.chargeDepartmentCode,
        chargeDepartmentDescription = input.chargeDepartmentDescription,
        locationSummary = input.locationSummary,
        assetIds = input.assetIds,
        assetSummary = input.assetSummary,
        assetCount = input.assetCount,
        assetImageSetUrl = input.assetImageSetUrl,
        assignedDisplayLabel = input.assignedDisplayLabel,
        assignedRelationshipType = input.assignedRelationshipType.toUserRelationshipTypeDto(),
        assignedRelationshipIconType = input.assignedRelationshipIconType.toAssignedRelationshipIconTypeDto(),
        submitterId = input.submitterId,
        submitterImageUrl = input.submitterImageUrl,
        submitterDisplayLabel = input.submitterDisplayLabel,
        statusControl = input.statusControl.toWorkOrderStatusControlDto(),
        statusId = input.statusId,
        statusLabel = input.statusLabel,
        requestorName = input.requestorName,
        requestorEmail = input.requestorEmail,
        requestorPhone = input.requestorPhone,
        dateCompleted = input.dateCompleted,
        completionNotes = input.completionNotes,
        isSignatureRequired = input.isSignatureRequired,
        signedOnDate = input.signedOnDate,
        signedByUserId = input.signedByUserId,
        signedByUserName = input.signedByUserName,
        tasks = input.tasks?.filterIsInstance<FiixTask>()?.map { taskMapper.map(it) },
        workOrderParts = input.workOrderParts?.filterIsInstance<FiixWorkorderPart>()?.map { workOrderPartMapper.map(it) },
        workorderAssets = input.workorderAssets?.filterNotNull()?.map { workOrderAssetMapper.map(it) },
        problemId = input.problemId,
        causeId = input.causeId,
        actionId = input.actionId,
        assignedId = input.assignedId,
        assigneeType = input.assigneeType.toParticipantTypeDto(),
        assets = input.assets?.filterIsInstance<FiixAsset>()?.map { assetMapper.map(it) },
        syncUpdated = input.syncUpdated,
        remoteId = input.remoteId,
        viewOrdinal = input.viewOrdinal
    )
}
