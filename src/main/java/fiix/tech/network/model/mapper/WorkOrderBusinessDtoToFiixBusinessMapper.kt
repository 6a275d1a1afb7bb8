/*
 * Converts a work-order business DTO into a stored FiixWorkOrderBusiness. Missing business and
 * work order ids become empty strings, and a missing or unmapped relationship becomes VENDOR. The
 * result is stamped with the configured sync state and the DTO's remote id.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import app.workorder5.PartnerType
import fiix.storage.workorder.FiixWorkOrderBusiness
import fiix.tech.network.model.dto.WorkOrderBusinessDto
import fiix.tech.network.model.dto.types.toBusinessRelationshipType

class WorkOrderBusinessDtoToFiixBusinessMapper(
    private val defaultSyncState: SyncState = SyncState.SYNCED
)  : Mapper<WorkOrderBusinessDto, FiixWorkOrderBusiness> {
    override fun map(input: WorkOrderBusinessDto): FiixWorkOrderBusiness {
        val businessId = input.businessId.orEmpty()
        val assetId = input.assetId
        val workorderId = input.workOrderId.orEmpty()
        // toBusinessRelationshipType can yield null. VENDOR then fills in, so the entity always
        // gets a relationship even though assetId may still be null.
        val relationshipType = input.relationshipType.toBusinessRelationshipType() ?: PartnerType.VENDOR

        return FiixWorkOrderBusiness(workorderId,assetId,relationshipType,businessId).apply {
            syncState = defaultSyncState
            remoteId = input.remoteId.orEmpty()
        }
    }
}
