/*
 * Exposes the repository's statuses for the given sync states and reads and writes the selected
 * status ids inside the inherited filterOptions.
 */
package app.workorder

import androidx.lifecycle.LiveData
import app.storage.convert.SyncState
import app.maintenance.data.WorkOrderStatusRepository
import app.resources2.BaseViewModel
import fiix.storage.WOFilterOptions
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixWorkorderStatus

class WorkOrderStatusViewModel(
    prefs: TenantSettingsStore,
    repository: WorkOrderStatusRepository
) : BaseViewModel(prefs) {

    /**
     * The repository query is made lazily, on the first call to getStatusesLiveData, and the same
     * LiveData is returned afterwards.
     */
    private val statuses: LiveData<List<FiixWorkorderStatus>> by lazy {
        repository.getByStates(
            SyncState.DRAFT,
            SyncState.DELETED
        )
    }

    /**
     * Returns a snapshot copy, or an empty list when there are no filter options.
     */
    val selectedStatusIds: List<String>
        get() {
            return filterOptions?.selectedStatusIds?.toList() ?: emptyList()
        }

    /**
     * The set is changed in place and then saved. When filterOptions is null, the toggle is
     * neither applied nor saved.
     */
    fun setStatusSelected(statusId: String, isSelected: Boolean) {
        val options = filterOptions

        if (isSelected)
            options?.selectedStatusIds?.add(statusId)
        else
            options?.selectedStatusIds?.remove(statusId)

        if (options != null)
            saveOptions(options)
    }

    fun getStatusesLiveData() = statuses
}
