/*
 * Copies a FiixWorkorderPart into a WorkOrderPartDto unchanged. This covers its work order, asset,
 * stock and part ids, the planned, consumed, delta and stock quantities, and the storage spot as
 * location id, location, aisle, row and bin.
 */
package fiix.tech.network.model.mapper

import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.model.dto.WorkOrderPartDto

/**
 * Flat copy of a work order part; code, name and location are sent as partCode, partName and
 * location.
 */
class FiixWoPartToWoPartDtoMapper : Mapper<FiixWorkorderPart, WorkOrderPartDto> {
    override fun map(input: FiixWorkorderPart): WorkOrderPartDto {
        // All four quantities are passed through as stored; nothing here computes deltaQuantity
        // from the planned or consumed amounts.
        return WorkOrderPartDto(
            workorderId = input.workorderId,
            assetId = input.assetId,
            stockId = input.stockId,
            partId = input.partId,
            plannedQuantity = input.plannedQuantity,
            consumedQuantity = input.consumedQuantity,
            deltaQuantity = input.deltaQuantity,
            stockQuantity = input.stockQuantity,
            code = input.code,
            name = input.name,
            locationId = input.locationId,
            location = input.location,
            aisle = input.aisle,
            row = input.row,
            bin = input.bin,
            syncUpdated = input.syncUpdated,
            remoteId = input.remoteId,
            viewOrdinal = input.viewOrdinal,
        )
    }
}
