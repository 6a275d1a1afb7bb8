/*
 * Rebuilds a stored work-order asset link from its network DTO, copying the name, asset and
 * work-order ids, syncUpdated, remoteId and viewOrdinal as they are.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.network.model.dto.WorkOrderAssetDto

class WorkOrderAssetDtoToFiixWorkOrderAssetMapper(
    private val defaultSyncState: SyncState = SyncState.SYNCED
) : Mapper<WorkOrderAssetDto, FiixWorkorderAsset> {
    override fun map(input: WorkOrderAssetDto): FiixWorkorderAsset = FiixWorkorderAsset().apply {
        name = input.name
        assetId = input.assetId
        workorderId = input.workorderId
        syncUpdated = input.syncUpdated
        remoteId = input.remoteId
        viewOrdinal = input.viewOrdinal
        // This comes from the constructor and is SYNCED unless the caller passes another state.
        syncState = defaultSyncState
    }
}
