package maintenance

import android.content.Context
import android.content.SharedPreferences
import app.resources2.WorkItemKind
import filterlist.Filter
import fiix.storage.interactors.TenantSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The filter chips above the work request list: the work order chips' rules, kept under the work
 * requests' own stored options.
 */
class WorkRequestFilterViewModel(settings: TenantSettingsStore) : WorkOrderFilterViewModel(settings) {

    init {
        setWorkItemKind(WorkItemKind.WORK_REQUESTS)
    }

    /** Each changed setting's (preferences, key); a change without a key is left out. */
    val preferenceChanges: Flow<Pair<SharedPreferences, String>?>
        get() = prefChanges().mapNotNull { change -> change?.second?.let { change.first to it } }

    fun describeFilter(context: Context, filterId: Any?): String? = labelFor(context, filterId)

    fun clearFilters() = clearFilter()

    fun closeFilter(filter: Filter) = closeOptionalFilter(filter)
}
