/*
 * Builds the network DTO for a stored work-order part by copying each field under the same name
 * and value, with no defaulting, conversion or filtering. FiixWorkOrderToWorkOrderDto calls it for
 * each part of a work order.
 */
package fiix.tech.network.model.mapper

import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.model.dto.WorkOrderPartDto

/**
 * Field-for-field copy. WorkOrderPartDtoToFiixWorkOrderPartMapper reverses this, so renaming a field
 * here means renaming it there too.
 */
class FiixWorkOrderPartToWorkOrderPartDtoMapper : Mapper<FiixWorkorderPart, WorkOrderPartDto> {
    /**
     * The stored part's sync state has no DTO field, so it is dropped here.
     * PartDtoToFiixPartMapper sets it again from its own default on the way back.
     */
    override fun map(input: FiixWorkorderPart): WorkOrderPartDto = WorkOrderPartDto(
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
        bin = input.bin,
        row = input.row,
        syncUpdated = input.syncUpdated,
        remoteId = input.remoteId,
        viewOrdinal = input.viewOrdinal
    )
}
