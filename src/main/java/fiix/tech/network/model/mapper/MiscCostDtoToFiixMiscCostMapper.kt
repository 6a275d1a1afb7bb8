/*
 * Rebuilds a stored miscellaneous cost from its network DTO, copying actual and estimated
 * quantities and costs as they come.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.tech.network.model.dto.MiscCostDto

/**
 * The DTO carries no sync state, so every cost mapped by one instance gets this constructor value.
 */
class MiscCostDtoToFiixMiscCostMapper(
    private val defaultSyncState: SyncState = SyncState.SYNCED
) : Mapper<MiscCostDto, FiixMiscCost> {
    override fun map(input: MiscCostDto): FiixMiscCost = FiixMiscCost().apply {
        // A null remote id is stored as an empty string, so this mapper never leaves the stored
        // field null.
        remoteId = input.remoteId ?: ""
        workOrderId = input.workOrderId
        costTypeId = input.costTypeId
        description = input.description
        actualQuantity = input.actualQuantity
        actualUnitCost = input.actualUnitCost
        actualTotalCost = input.actualTotalCost
        estimatedQuantity = input.estimatedQuantity
        estimatedUnitCost = input.estimatedUnitCost
        estimatedTotalCost = input.estimatedTotalCost
        syncState = defaultSyncState
    }
}
