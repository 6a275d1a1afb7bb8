/*
 * Rebuilds a stored work-order part from its network DTO by copying each field and then applying
 * the sync state held by the mapper instance.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.model.dto.WorkOrderPartDto

/**
 * Reverse of FiixWorkOrderPartToWorkOrderPartDtoMapper. The sync state defaults to SYNCED unless
 * the caller supplies another.
 */
class PartDtoToFiixPartMapper(
    private val defaultSyncState: SyncState = SyncState.SYNCED
) : Mapper<WorkOrderPartDto, FiixWorkorderPart> {
    override fun map(input: WorkOrderPartDto): FiixWorkorderPart =
        FiixWorkorderPart().apply {
            workorderId = input.workorderId
            assetId = input.assetId
            stockId = input.stockId
            partId = input.partId
            plannedQuantity = input.plannedQuantity
            consumedQuantity = input.consumedQuantity
            deltaQuantity = input.deltaQuantity
            stockQuantity = input.stockQuantity
            code = input.code
            name = input.name
            locationId = input.locationId
            location = input.location
            aisle = input.aisle
            row = input.row
            bin = input.bin
            syncUpdated = input.syncUpdated
            remoteId = input.remoteId
            viewOrdinal = input.viewOrdinal
            // This is set from the constructor because the DTO has no sync state. A part sent
            // through FiixWorkOrderPartToWorkOrderPartDtoMapper and back therefore loses its
            // original state and gets this default.
            syncState = defaultSyncState
        }
}
