/*
 * Builds a FiixWorkorder from a WorkOrderDto. Scalar fields are copied directly, and four coded
 * fields are converted through extension functions. The nested task, part, work-order-asset and
 * asset lists become stored entities through child mappers. Every child mapper is created with
 * this mapper's sync state, so a work order and the records nested in it come out with the same
 * state. One instance can be reused to map any number of DTOs.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import fiix.storage.asset.FiixAsset
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.dto.types.toAssignedRelationshipIconType
import fiix.tech.network.model.dto.types.toParticipantType
import fiix.tech.network.model.dto.types.toUserRelationshipType
import fiix.tech.network.model.dto.types.toWorkOrderStatusControl

/**
 * The defaultSyncState argument, SYNCED when omitted, is written onto the work order and handed to
 * each child mapper below.
 */
class WorkOrderDtoToFiixWorkOrder(
    private val defaultSyncState: SyncState = SyncState.SYNCED
): Mapper<WorkOrderDto, FiixWorkorder> {
    /**
     * The child mappers are built once per instance and reused for every list element and every
     * call to map, instead of being created per item.
     */
    private val taskDtoMapper = TaskDtoToFiixTaskMapper(defaultSyncState)
    private val workOrderPartDtoMapper = WorkOrderPartDtoToFiixWorkOrderPartMapper(defaultSyncState)
    private val workOrderAssetDtoMapper = WorkOrderAssetDtoToFiixWorkOrderAssetMapper(defaultSyncState)
    private val assetDtoMapper = AssetDtoToFiixAssetMapper(defaultSyncState)
    private val workOrderMiscCostDtoMapper = MiscCostDtoToFiixMiscCostMapper(defaultSyncState)
    private val workOrderBusinessDtoMapper = WorkOrderBusinessDtoToFiixBusinessMapper(defaultSyncState)

    private val workOrderAttachmentDtoMapper = AttachmentDtoMapper(defaultSyncState)
    /**
     * Creates the entity with its no-argument constructor and assigns it field by field; nothing
     * is validated, so a null or blank DTO value reaches the entity as the DTO holds it, apart
     * from the conversions and nested lists below.
     */
    override fun map(input: WorkOrderDto): FiixWorkorder {
        return FiixWorkorder().apply {
            siteId                             = input.siteId
            syncCreated                        = input.syncCreated
            code                               = input.code
            scancode                           = input.scancode
            description                        = input.description
            typeId                             = input.typeId
            typeLabel                          = input.typeLabel
            typeColour                         = input.typeColour
            priorityId                         = input.priorityId
            priorityOrdinal                    = input.priorityOrdinal
            priorityLabel                      = input.priorityLabel
            suggestedStartDate                 = input.suggestedStartDate
            dueDate                            = input.dueDate
            accountId                          = input.accountId
            accountCode                        = input.accountCode
            accountDescription                 = input.accountDescription
            chargeDepartmentId                 = input.chargeDepartmentId
            chargeDepartmentCode               = input.chargeDepartmentCode
            chargeDepartmentDescription        = input.chargeDepartmentDescription
            locationSummary                    = input.locationSummary
            assetIds                           = input.assetIds
            assetSummary                       = input.assetSummary
            assetCount                         = input.assetCount
            assetImageSetUrl                   = input.assetImageSetUrl
            assignedDisplayLabel               = input.assignedDisplayLabel
            // This line, the one after it, and the statusControl and assigneeType lines turn the
            // DTO's raw values into the entity's own types; how an unknown value is treated is
            // decided inside those extension functions.
            assignedRelationshipType           = input.assignedRelationshipType.toUserRelationshipType()
            assignedRelationshipIconType       = input.assignedRelationshipIconType.toAssignedRelationshipIconType()
            submitterId                        = input.submitterId
            submitterImageUrl                  = input.submitterImageUrl
            submitterDisplayLabel              = input.submitterDisplayLabel
            statusControl                      = input.statusControl.toWorkOrderStatusControl()
            statusId                           = input.statusId
            statusLabel                        = input.statusLabel
            requestorName                      = input.requestorName
            requestorEmail                     = input.requestorEmail
            requestorPhone                     = input.requestorPhone
            dateCompleted                      = input.dateCompleted
            completionNotes                    = input.completionNotes
            isSignatureRequired                = input.isSignatureRequired
            signedOnDate                       = input.signedOnDate
            signedByUserId                     = input.signedByUserId
            signedByUserName                   = input.signedByUserName
            // A null list in the DTO leaves the field null rather than empty. The as? cast gives
            // null instead of throwing when map returns something other than an ArrayList, so a
            // failed cast also leaves the field null. For example, three task DTOs give a
            // three-element ArrayList of FiixTask, each stamped with defaultSyncState.
            tasks                              = input.tasks?.map { taskDtoMapper.map(it) } as? ArrayList<FiixTask>
            workOrderParts                     = input.workOrderParts?.map { workOrderPartDtoMapper.map(it) } as? ArrayList<FiixWorkorderPart>
            workorderAssets                    = input.workorderAssets?.map { workOrderAssetDtoMapper.map(it) } as? ArrayList<FiixWorkorderAsset>
            problemId                          = input.problemId
            causeId                            = input.causeId
            actionId                           = input.actionId
            assignedId                         = input.assignedId
            assigneeType                       = input.assigneeType.toParticipantType()
            // Full asset records go through AssetDtoToFiixAssetMapper, separately from the
            // workorderAssets entries above, with the same null and cast handling.
            assets                             = input.assets?.map { assetDtoMapper.map(it) } as? ArrayList<FiixAsset>
            syncUpdated                        = input.syncUpdated
            remoteId                           = input.remoteId
            viewOrdinal                        = input.viewOrdinal
            // The sync state is never read from the DTO; it comes from the constructor, so it is
            // SYNCED unless the caller chose otherwise.
            syncState                          = defaultSyncState
        }
    }
}
