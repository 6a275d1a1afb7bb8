package app.workorder.filter

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.AnalyticsTracker
import app.analytics.PropertySet
import app.binding3.BooleanSource
import app.resources2.BaseViewModel
import app.resources2.WorkItemKind
import app.workorder5.WorkOrderScope

import fiix.storage.WOFilterOptions
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.AppStrings

/**
 * Each filter section has a nullable BooleanSource stream that is private and mutable, with a
 * read-only LiveData view exposed below. Its post* method always pushes a fresh BooleanSource(true), so
 * a repeat post is still a new object.
 */
class WorkOrderFilterViewModel(settings: TenantSettingsStore) : BaseViewModel(settings) {

    private val _generalState = MutableLiveData<BooleanSource?>()
    private val _assigneeState = MutableLiveData<BooleanSource?>()
    private val _dateState = MutableLiveData<BooleanSource?>()
    private val _statusState = MutableLiveData<BooleanSource?>()
    private val _sortState = MutableLiveData<BooleanSource?>()
    private val _locationState = MutableLiveData<BooleanSource?>()

    fun postDateState() {
        _dateState.postValue(BooleanSource(true))
    }

    fun postStatusState() {
        _statusState.postValue(BooleanSource(true))
    }

    fun postAssigneeState() {
        _assigneeState.postValue(BooleanSource(true))
    }

    fun showFilterSummary(context: Context, workItemKind: WorkItemKind?) {
        filterOptions?.also { options ->
            val properties = mutableListOf(
                PropertySet.Property(AppStrings.propertyPriorities, options.selectedPriorityIds.size),
                PropertySet.Property(AppStrings.propertyDateRanges, options.selectedDateRanges.size),
                PropertySet.Property(AppStrings.propertyMaintenanceTypes, options.selectedMaintenanceTypeIds.size),
            )
            // The assignment and status properties are only added for WORK_ORDERS, and that branch
            // also picks the event name. Any other kind, including null, sends just the three base
            // counts under the generic work item event.
            val description = if (workItemKind == WorkItemKind.WORK_ORDERS) {
                properties.add(PropertySet.Property(AppStrings.propertyStatuses, options.selectedStatusIds.size))
                properties.add(
                    PropertySet.Property(
                        AppStrings.propertyAssignment,
                        when (options.selectedWorkAssignmentFilterType) {
                            // An assignment type that is neither team nor mine, including null, is
                            // reported as all work orders.
                            WorkOrderScope.MY_TEAM_WORK_ORDERS -> context.getString(AppStrings.myTeamWorkOrders)
                            WorkOrderScope.MY_WORK_ORDERS -> context.getString(AppStrings.myWorkOrders)
                            else -> context.getString(AppStrings.allWorkOrders)
                        }
                    )
                )
                context.getString(AppStrings.eventWorkOrderFilter)
            } else {
                context.getString(AppStrings.eventWorkItemFilter)
            }
            // The event is only tracked when filterOptions is non-null. When it is null, nothing
            // is sent.
            AnalyticsTracker.instance.trackEvent(
                context,
                description,
                PropertySet().apply { this.properties = properties }.toLabeledMap(context)
            )
        }
    }

    val sortState: LiveData<BooleanSource?>
        get() = _sortState

    val locationState: LiveData<BooleanSource?>
        get() = _locationState

    val dateState: LiveData<BooleanSource?>
        get() = _dateState

    val statusState: LiveData<BooleanSource?>
        get() = _statusState

    val assigneeState: LiveData<BooleanSource?>
        get() = _assigneeState

    val generalState: LiveData<BooleanSource?>
        get() = _generalState

    // True when any filter option is set; false when there are no options at all.
    fun hasActiveFilters(): Boolean {
        // The assignment filter type does not count as an active filter here, even though the
        // summary reports it. Only the unassigned flag and the four id and range selections do.
        return filterOptions?.run {
            unassignedEnabled
                    || selectedStatusIds.isNotEmpty()
                    || selectedDateRanges.isNotEmpty()
                    || selectedPriorityIds.isNotEmpty()
                    || selectedMaintenanceTypeIds.isNotEmpty()
        } ?: false
    }

    fun postSortState() {
        _sortState.postValue(BooleanSource(true))
    }

    fun postGeneralState() {
        _generalState.postValue(BooleanSource(true))
    }

    fun postLocationState() {
        _locationState.postValue(BooleanSource(true))
    }

    /**
     * The sections screen's button: every priority, status, due date and maintenance type choice
     * and the unassigned flag are dropped and saved; the assignment scope stays as it is. The
     * lists hear the saved options through their preference listeners.
     */
    fun applyFilters() {
        val options = filterOptions ?: return
        options.unassignedEnabled = false
        options.selectedPriorityIds.clear()
        options.selectedStatusIds.clear()
        options.selectedDateRanges.clear()
        options.selectedMaintenanceTypeIds.clear()
        saveOrUpdate(options)
    }
}
