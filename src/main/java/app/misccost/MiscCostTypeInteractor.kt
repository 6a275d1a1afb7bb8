package app.misccost

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.storage.convert.SyncState
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import kotlinx.coroutines.Dispatchers

/** The misc cost types the user can pick for a cost, by name. */
open class MiscCostTypeInteractor(private val miscCostTypeRepository: MiscCostTypeRepository) {

    private fun loadTypes(): List<FiixMiscCostType> =
        miscCostTypeRepository.findBySyncStates(LIVE_STATES).sortedBy { it.name?.lowercase() }

    /** Every stored type, read off the main thread, by name. */
    open fun observeTypes(): LiveData<List<FiixMiscCostType>> = liveData(Dispatchers.IO) {
        emit(loadTypes())
    }

    /** The types whose name holds [term], ignoring case. */
    open fun searchTypes(term: String): LiveData<List<FiixMiscCostType>> = liveData(Dispatchers.IO) {
        emit(loadTypes().filter { it.name?.contains(term.trim(), ignoreCase = true) == true })
    }

    private companion object {
        val LIVE_STATES = listOf(SyncState.SYNCED, SyncState.CREATED, SyncState.MODIFIED)
    }
}
