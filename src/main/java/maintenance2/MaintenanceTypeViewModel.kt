/*
 * Supplies the active maintenance types to the filter screen, and reads and writes the selected
 * type ids in the shared filter options. The repository stream is fetched once. Each
 * filteredOptions call wraps it in a fresh MediatorLiveData that puts a made-up none row first.
 */
package maintenance2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.storage.convert.SyncState
import app.maintenance.data.MaintenanceTypeRepository
import app.resources2.BaseViewModel as SharedViewModel
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixMaintenanceType

class MaintenanceTypeViewModel(settings: TenantSettingsStore, lookups: MaintenanceTypeRepository) :
    SharedViewModel(settings) {

    /**
     * Lazy, so observeActive runs once, on first access, and later readers of options get the same
     * LiveData.
     */
    private val optionsSource by lazy {
        lookups.observeActive()
    }

    // emits the extra "none" option followed by all other options
    fun filteredOptions(extraOptionName: String): LiveData<List<FiixMaintenanceType>> {
        val observable = MediatorLiveData<List<FiixMaintenanceType>>()
        val options = options
        // Each emission builds a new list; for example, three active types become four items, with
        // the none row at index 0.
        observable.addSource(options) {
            val items = mutableListOf<FiixMaintenanceType>()
            // This row's remoteId is none_option, so ticking it stores that string in the
            // selection like any real id.
            items.add(
                FiixMaintenanceType(
                    "none_option",
                    extraOptionName,
                    0,
                    SyncState.DRAFT,
                    null,
                    0
                )
            )
            items.addAll(it)
            observable.value = items
        }
        return observable
    }

    val options get() = optionsSource

    /**
     * Returns a copy, so callers can't change the stored set, or an empty list when there are no
     * filter options.
     */
    val selectedOptionIds get() = filterOptions?.selectedMaintenanceTypeIds?.toList() ?: listOf()

    fun setSelected(maintenanceTypeId: String, selected: Boolean) {
        val options = filterOptions
        if (selected) options?.selectedMaintenanceTypeIds?.add(maintenanceTypeId) else options?.selectedMaintenanceTypeIds?.remove(
            maintenanceTypeId
        )
        // Saves only when filter options exist; otherwise the call does nothing.
        options?.let { saveOptions(it) }
    }

    /** The options with the extra "none" row first, as the sections screen shows them. */
    fun observeOptions(extraOptionName: String): LiveData<List<FiixMaintenanceType>> = filteredOptions(extraOptionName)

    val selectedIds: List<String> get() = selectedOptionIds
}
