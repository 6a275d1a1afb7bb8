package prioritypicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.storage.convert.SyncState
import app.maintenance.data.PriorityFacade
import fiix.storage.lookup.FiixPriority

/** The priorities in their display order, leaving out those in the [exclude]d states. */
internal fun PriorityFacade.getAllSortedPriority(vararg exclude: SyncState): LiveData<MutableList<FiixPriority>> =
    getSortedPriorities(*exclude).map { it.toMutableList() }
