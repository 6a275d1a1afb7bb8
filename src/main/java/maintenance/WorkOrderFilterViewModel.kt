package maintenance

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding3.BooleanSource
import app.resources2.BaseViewModel
import app.resources2.StringIds
import filterlist.Filter
import filterlist.FilterType
import filterlist.SpecialFilterId
import fiix.storage.interactors.TenantSettingsStore
import kotlinx.coroutines.flow.Flow

/**
 * The filter chips above the work order list. A tap on a group chip posts that filter's event,
 * and the list opens the filter sheet on its page; the unassigned chip is saved at once. Each
 * event is a fresh BooleanSource(true), read once.
 */
open class WorkOrderFilterViewModel(settings: TenantSettingsStore) : BaseViewModel(settings) {

    private val _resetEvent = MutableLiveData<BooleanSource>()
    private val _assignmentEvent = MutableLiveData<BooleanSource>()
    private val _priorityEvent = MutableLiveData<BooleanSource>()
    private val _statusEvent = MutableLiveData<BooleanSource>()
    private val _dueDateEvent = MutableLiveData<BooleanSource>()
    private val _maintenanceTypeEvent = MutableLiveData<BooleanSource>()
    private val _positionEvent = MutableLiveData<Int>()

    val resetEvent: LiveData<BooleanSource> get() = _resetEvent
    val assignmentEvent: LiveData<BooleanSource> get() = _assignmentEvent
    val priorityEvent: LiveData<BooleanSource> get() = _priorityEvent
    val statusEvent: LiveData<BooleanSource> get() = _statusEvent
    val dueDateEvent: LiveData<BooleanSource> get() = _dueDateEvent
    val maintenanceTypeEvent: LiveData<BooleanSource> get() = _maintenanceTypeEvent

    /** The number of rows the list shows now. */
    val positionEvent: LiveData<Int> get() = _positionEvent

    fun setPosition(position: Int) {
        _positionEvent.value = position
    }

    fun preferenceChanges(): Flow<Pair<SharedPreferences, String?>?> = prefChanges()

    fun onFilterChanged(filter: Filter) {
        when (filter.uid) {
            SpecialFilterId.UNASSIGNED_FILTER_ID -> filterOptions?.let {
                it.unassignedEnabled = filter.isSelected
                saveOrUpdate(it)
            }
            SpecialFilterId.WORK_ASSIGNMENT_FILTER_ID -> _assignmentEvent.value = BooleanSource(true)
            SpecialFilterId.PRIORITY_FILTER_ID -> _priorityEvent.value = BooleanSource(true)
            SpecialFilterId.STATUS_FILTER_ID -> _statusEvent.value = BooleanSource(true)
            SpecialFilterId.DUE_DATE_FILTER_ID -> _dueDateEvent.value = BooleanSource(true)
            SpecialFilterId.MAINTENANCE_TYPE_FILTER_ID -> _maintenanceTypeEvent.value = BooleanSource(true)
            else -> {}
        }
    }

    /** The name analytics reports for a tapped filter; null for a filter it does not name. */
    fun labelFor(context: Context, filterId: Any?): String? = when (filterId) {
        SpecialFilterId.WORK_ASSIGNMENT_FILTER_ID -> context.getString(StringIds.my_work_orders)
        SpecialFilterId.PRIORITY_FILTER_ID -> context.getString(StringIds.priority)
        SpecialFilterId.STATUS_FILTER_ID -> context.getString(StringIds.status)
        SpecialFilterId.DUE_DATE_FILTER_ID -> context.getString(StringIds.due_date)
        SpecialFilterId.MAINTENANCE_TYPE_FILTER_ID -> context.getString(StringIds.maintenance_type)
        else -> null
    }

    /** Clear All: every choice but the assignment scope goes, and is saved. */
    fun clearFilter() {
        val options = filterOptions ?: return
        options.unassignedEnabled = false
        options.selectedPriorityIds.clear()
        options.selectedStatusIds.clear()
        options.selectedDateRanges.clear()
        options.selectedMaintenanceTypeIds.clear()
        saveOrUpdate(options)
    }

    /** A closed optional chip drops its choices. */
    fun closeOptionalFilter(filter: Filter) {
        if (filter.filterType != FilterType.OPTIONAL) return
        val options = filterOptions ?: return
        if (filter.uid == SpecialFilterId.MAINTENANCE_TYPE_FILTER_ID) options.selectedMaintenanceTypeIds.clear()
        saveOrUpdate(options)
    }

    /** The filter button: the sheet opens on its main page. */
    fun requestReset() {
        _resetEvent.value = BooleanSource(true)
    }
}
