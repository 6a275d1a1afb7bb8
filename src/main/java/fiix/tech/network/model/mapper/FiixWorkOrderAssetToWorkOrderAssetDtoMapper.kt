/*
 * Copies a FiixWorkorderAsset's name, asset and work order ids, and sync fields into a
 * WorkOrderAssetDto one to one, converting nothing.
 */
package fiix.tech.network.model.mapper

import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.network.model.dto.WorkOrderAssetDto

class FiixWorkOrderAssetToWorkOrderAssetDtoMapper : Mapper<FiixWorkorderAsset, WorkOrderAssetDto> {
    override fun map(input: FiixWorkorderAsset): WorkOrderAssetDto {
        return WorkOrderAssetDto(
            name = input.name,
            assetId = input.assetId,
            workorderId = input.workorderId,
            syncUpdated = input.syncUpdated,
            remoteId = input.remoteId,
            viewOrdinal = input.viewOrdinal,
        )
    }
}
