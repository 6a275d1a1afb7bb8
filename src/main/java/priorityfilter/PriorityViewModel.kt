package priorityfilter

import androidx.lifecycle.MediatorLiveData
import app.storage.convert.SyncState
import app.maintenance.data.PriorityFacade
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixPriority
import app.resources2.BaseViewModel

/**
 * The view model responsible for the [PriorityFilterFragment]
 */
class PriorityViewModel(settings: TenantSettingsStore,
                        lookups: PriorityFacade
) : BaseViewModel(settings) {

    /**
     * A livedata that holds the entire list of available priorities from the repository
     */
    private val priorities = lookups.listAll(SyncState.DRAFT, SyncState.DELETED)

    /**
     * A mediator live data that emits the available priorities with an additional "none" option
     * placed in front of them.
     */
    fun getPrioritiesWithNone(extraOptionName: String): MediatorLiveData<List<FiixPriority>> {
        val mediator = MediatorLiveData<List<FiixPriority>>()

        // Each call creates a new mediator. The list is rebuilt every time the repository data
        // emits.
        mediator.addSource(priorities) {
            val plusNone = mutableListOf<FiixPriority>()
            // The extra entry uses the remoteId "none_option", so selecting it stores that id in
            // the filter options just like a real priority.
            FiixPriority("none_option",
                extraOptionName,
                0L,
                SyncState.DRAFT,
                null,
                0).let{ plusNone.add(it) }
            // The none option always comes first. If the repository list is empty, the result
            // holds only that entry.
            plusNone.addAll(it)
            mediator.value = plusNone
        }

        return mediator
    }

    /**
     * @return currently selected priority remote ids, or an empty list if no filter options are available.
     */
    fun getSelectedPriorities() = getFilterOptions()?.selectedPriorityIds?.toList() ?: listOf()

    /**
     * Responsible for updating set of currently selected priorities
     * @param remoteId The id that needs to be updated
     * @param selected the boolean value that tells us whether to select or deselect a priority
     */
    fun setPrioritySelected(remoteId: String, selected: Boolean) {
        // When no filter options exist, the change is dropped and nothing is saved.
        val filterOptions = getFilterOptions()
        if (selected) {
            filterOptions?.selectedPriorityIds?.add(remoteId)
        } else {
            filterOptions?.selectedPriorityIds?.remove(remoteId)
        }
        if(filterOptions!=null){
            saveFilterOptions(filterOptions)
        }
    }

    /** The priorities with the extra "none" row first, as the sections screen shows them. */
    fun observeOptions(extraOptionName: String): MediatorLiveData<List<FiixPriority>> = getPrioritiesWithNone(extraOptionName)

    val selectedIds: List<String> get() = getSelectedPriorities()
}
