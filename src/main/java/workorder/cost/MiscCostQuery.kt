/*
 * Forwards misc cost observations for a work order to MiscCostSyncManager by remote id. It passes
 * along sync states to exclude, and an empty list excludes none.
 */
package workorder.cost

import app.storage.convert.SyncState
import repository.MiscCostSyncManager

class MiscCostQuery(
    private val miscCostRepo: MiscCostSyncManager,
) {
    fun observeMiscCosts(woRemoteId: String, excludedSyncStates: List<SyncState> = emptyList()) =
        miscCostRepo.observeMiscCostsByWorkOrder(woRemoteId, excludedSyncStates)
    fun observeMiscCostsFiltered(woRemoteId: String, excludedSyncStates: List<SyncState> = emptyList()) =
        miscCostRepo.observeMiscCostsForWorkOrder(woRemoteId, excludedSyncStates)
}
