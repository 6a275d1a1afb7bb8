/*
 * Copies a work-order part DTO field by field into a new FiixWorkorderPart. The copied fields are
 * the ids, the four quantity fields, stock location details and sync metadata. The sync state is
 * set from the constructor rather than from the DTO.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.model.dto.WorkOrderPartDto

class WorkOrderPartDtoToFiixWorkOrderPartMapper(private val defaultSyncState:SyncState = SyncState.SYNCED):
    Mapper<WorkOrderPartDto, FiixWorkorderPart> {
    /**
     * No value is converted or defaulted here, unlike the business mapper, which falls back to
     * empty strings and VENDOR; every DTO value is assigned as it arrives.
     */
    override fun map(input: WorkOrderPartDto): FiixWorkorderPart {
        return FiixWorkorderPart().apply {
            workorderId           = input.workorderId
            assetId               = input.assetId
            stockId               = input.stockId
            partId                = input.partId
            plannedQuantity       = input.plannedQuantity
            consumedQuantity      = input.consumedQuantity
            deltaQuantity         = input.deltaQuantity
            stockQuantity         = input.stockQuantity
            code                  = input.code
            name                  = input.name
            locationId            = input.locationId
            location              = input.location
            aisle                 = input.aisle
            row                   = input.row
            bin                   = input.bin
            syncUpdated           = input.syncUpdated
            remoteId              = input.remoteId
            viewOrdinal           = input.viewOrdinal
            // WorkOrderDtoToFiixWorkOrder passes its own state in here, so parts nested in a work
            // order share the parent's state.
            syncState             = defaultSyncState
        }
    }
}
