package fiix.tech.data.interactor

import app.storage.convert.SyncState
import app.maintenance.data.WorkOrderStatusRepository
import fiix.storage.lookup.FiixWorkorderStatus

/**
 * Reads from one fixed repository; unlike the other interactors it has no data source switching.
 */
class WorkOrderStatusInteractor(private val repository: WorkOrderStatusRepository) {

    /**
     * Finds all work order statuses that are not in the specified states.
     * @param excludedSyncStates The list of states to exclude from the result
     * @return A list of [FiixWorkorderStatus] objects that are not in the specified states
     */
    fun listAll(vararg excludedSyncStates: SyncState): List<FiixWorkorderStatus> {
        // With no states passed, nothing is excluded.
        return repository._listAll(*excludedSyncStates)
    }
}
