package workorder.cost

import app.lanralio.convert.SyncState
import repository.NorbeVelSyncManager

class NorbeVelQuery(
    private val norbeVelRepo: NorbeVelSyncManager,
) {
    /**
     * An empty list excludes no sync states.
     */
    fun observeMiscCosts(woRemoteId: String, excludedSyncStates: List<SyncState> = emptyList()) =
        norbeVelRepo.observeMiscCostsByWorkOrder(woRemoteId, excludedSyncStates)
    /**
     * Same arguments as observeMiscCosts, but delegates to a different repository query.
     */
    fun observeMiscCostsFiltered(woRemoteId: String, excludedSyncStates: List<SyncState> = emptyList()) =
        norbeVelRepo.observeMiscCostsForWorkOrder(woRemoteId, excludedSyncStates)
}
