package app.misccost

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.storage.convert.SyncState
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import kotlinx.coroutines.Dispatchers
import repository.MiscCostSyncManager

/**
 * Adds and edits a work order's misc costs: stores the cost, then sends it with one sync of its
 * kind (a new cost or a changed one).
 */
open class AddEditCostInteractor(
    private val context: Context,
    private val miscCostRepository: MiscCostSyncManager,
    private val miscCostTypeRepository: MiscCostTypeRepository,
) {

    /**
     * The stored misc cost types: the "costs" of the form, whose type picker is open only while
     * there are some.
     */
    open fun observeCosts(): LiveData<List<FiixMiscCostType>?> = liveData(Dispatchers.IO) {
        emit(miscCostTypeRepository.findBySyncStates(emptyList()))
    }

    open fun findCost(remoteId: String): FiixMiscCost? = miscCostRepository.findById(remoteId)

    /** The cost type with this remote id, or null when none is stored. */
    open fun findCostType(remoteId: String): FiixMiscCostType? =
        miscCostTypeRepository.findBySyncStates(emptyList()).firstOrNull { it.remoteId == remoteId }

    open fun addCost(cost: FiixMiscCost) {
        miscCostRepository.upsert(cost)
        Sync2.singleSync(context, SingleSyncType.ADD_MISC_COST)
    }

    open fun updateCost(cost: FiixMiscCost) {
        // The stored cost is changed in place (upsert inserts or ignores, so it adds new costs only).
        miscCostRepository.insertMissing(listOf(cost), emptyList())
        Sync2.singleSync(context, SingleSyncType.UPDATE_MISC_COST)
    }
}
