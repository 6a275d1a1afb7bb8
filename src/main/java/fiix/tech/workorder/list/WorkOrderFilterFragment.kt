/*
 * Builds the chip list for filtering work orders and passes chip clicks to a view model shared
 * across the activity. On view creation it sets the work item kind and starts collecting
 * preference changes. Each relevant key triggers updateAdapter, which rebuilds the list from
 * getFilterList using the view model's current filterOptions. Clicks go through the listener from
 * createListener, which updates the view model first and then sends an analytics event.
 */
package fiix.tech.workorder.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.resources2.StringIds
import app.resources2.WorkItemKind
import app.workorder5.WorkOrderScope
import filterlist.Filter
import filterlist.FilterBaseFragment
import filterlist.FilterClickListener
import filterlist.FilterType
import filterlist.SpecialFilterId
import fiix.storage.WOFilterOptions
import fiix.storage.interactors.TenantSettingsStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import maintenance.WorkOrderFilterViewModel
import java.util.Collections
import viewmodels.ViewModelFactory
import logging.Logger

class WorkOrderFilterFragment : FilterBaseFragment<SpecialFilterId>() {

    /**
     * Scoped to the activity, not the fragment, so other screens in the same activity share these
     * filter selections.
     */
    private val viewModel: WorkOrderFilterViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory { WorkOrderFilterViewModel(TenantSettingsStore(requireContext())) },
        ).get(WorkOrderFilterViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(WorkOrderFilterViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The kind is set before super.onViewCreated, so it is in place when the base class first
        // builds the chips.
        viewModel.setWorkItemKind(WorkItemKind.WORK_ORDERS)
        // The collector runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and restarts on recreation.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.preferenceChanges().collect(PrefsChangeCollector(this@WorkOrderFilterFragment))
        }
        super.onViewCreated(view, savedInstanceState)
        // Each position event updates the result count shown by the base fragment.
        viewModel.positionEvent.observe(viewLifecycleOwner) { position: Int -> setResultCount(position) }
    }

    /**
     * Holds the fragment and rebuilds its adapter when a change touches a key that affects which
     * chips or labels appear.
     */
    private class PrefsChangeCollector(val fragment: WorkOrderFilterFragment) :
        FlowCollector<Pair<*, *>?> {
        override suspend fun emit(pair: Pair<*, *>?) {
            if (pair != null) {
                // The second element of the pair is read as the changed preference key; a null
                // pair or key is ignored.
                val key = pair.second as String?
                if (key != null) {
                    if (key == "wo_filter_prefs" ||
                        key == "fiix_all_active_work_orders_enabled" ||
                        key.contains("fiix_site_canAccessWorkRequests_") ||
                        key == "fiix_env_selected_site_remote_id"
                    ) {
                        fragment.updateAdapter()
                    }
                }
            }
        }
    }

    /**
     * The list order is scope, optional unassigned, priority, status, due date, then an optional
     * maintenance type chip at the end.
     */
    override fun getFilterList(): MutableList<Filter> {
        val filterOptions: WOFilterOptions? = viewModel.filterOptions
        val numPriorities = filterOptions?.selectedPriorityIds?.size ?: 0
        val numStatuses = filterOptions?.selectedStatusIds?.size ?: 0
        val numDateRanges = filterOptions?.selectedDateRanges?.size ?: 0
        val numMaintTypes = filterOptions?.selectedMaintenanceTypeIds?.size ?: 0

        // With null options or no matching scope, the label is empty, yet the scope chip is still
        // shown as selected.
        val assignmentLabel = when (filterOptions?.selectedWorkAssignmentFilterType) {
            WorkOrderScope.MY_WORK_ORDERS -> getString(StringIds.my_work_orders)
            WorkOrderScope.ALL_ACTIVE_WORK_ORDERS -> getString(StringIds.all_active_work_orders)
            WorkOrderScope.MY_TEAM_WORK_ORDERS -> getString(StringIds.my_team_work_orders)
            else -> ""
        }
        val scopeFilter = Filter(
            SpecialFilterId.WORK_ASSIGNMENT_FILTER_ID,
            assignmentLabel,
            FilterType.GROUP,
            true,
        )

        // A count appears only above one, so 3 priorities give priorities_with_count with "(3)",
        // while 0 or 1 give the plain "Priority" string.
        val priorityStr =
            if (numPriorities > 1) getString(StringIds.priorities_with_count, "($numPriorities)") else getString(
                StringIds.priority,
            )
        // Each group chip counts as selected only when its id list is non-empty; null options
        // leave it unselected.
        val priorities = Filter(
            SpecialFilterId.PRIORITY_FILTER_ID,
            priorityStr,
            FilterType.GROUP,
            filterOptions?.selectedPriorityIds?.isNotEmpty() == true,
        )

        val statusStr =
            if (numStatuses > 1) getString(StringIds.statuses_with_count, "($numStatuses)") else getString(
                StringIds.status,
            )
        val statuses = Filter(
            SpecialFilterId.STATUS_FILTER_ID,
            statusStr,
            FilterType.GROUP,
            filterOptions?.selectedStatusIds?.isNotEmpty() == true,
        )

        val dueDateStr =
            if (numDateRanges > 1) getString(StringIds.due_dates_with_count, "($numDateRanges)") else getString(
                StringIds.due_date,
            )
        val dueDate = Filter(
            SpecialFilterId.DUE_DATE_FILTER_ID,
            dueDateStr,
            FilterType.GROUP,
            filterOptions?.selectedDateRanges?.isNotEmpty() == true,
        )

        val filters: MutableList<Filter> =
            mutableListOf<Filter>(scopeFilter, priorities, statuses, dueDate)

        filterOptions?.let { options: WOFilterOptions ->
            if (options.selectedWorkAssignmentFilterType == WorkOrderScope.ALL_ACTIVE_WORK_ORDERS) {
                val unassigned =
                    Filter(
                        SpecialFilterId.UNASSIGNED_FILTER_ID,
                        getString(StringIds.unassigned),
                        FilterType.SINGLE,
                        options.unassignedEnabled,
                    )
                // Index 1 places the unassigned chip right after the scope chip, and only under
                // the all-active scope.
                filters.add(1, unassigned)
            }
        }

        // The maintenance type chip appears only while at least one type is selected, and as
        // OPTIONAL it can be closed through onOptionalCloseClick.
        if (numMaintTypes > 0) {
            val maintStr =
                if (numMaintTypes > 1) getString(
                    StringIds.maintenance_types_with_count,
                    "($numMaintTypes)",
                ) else getString(StringIds.maintenance_type)
            val maint = Filter(
                SpecialFilterId.MAINTENANCE_TYPE_FILTER_ID,
                maintStr,
                FilterType.OPTIONAL,
                true,
            )
            filters.add(maint)
        }
        return filters
    }

    override fun createListener(): FilterClickListener {
        return object : FilterClickListener {
            override fun onFilterClick(filter: Filter) {
                Logger.logger.info(filter.title + " clicked, isSelected: " + filter.isSelected)
                // The view model is updated before the analytics event, so the event follows the
                // state change.
                viewModel.onFilterChanged(filter)
                if (filter.uid == SpecialFilterId.UNASSIGNED_FILTER_ID) {
                    AnalyticsTracker.trackEvent(
                        requireContext(),
                        getString(StringIds.analytics_unassigned_filter_event),
                        Collections.singletonMap<String?, Any?>(
                            getString(StringIds.analytics_param_selected),
                            filter.isSelected,
                        ),
                    )
                } else {
                    // Uids other than the unassigned one are cast to SpecialFilterId to look up an
                    // analytics label; a null label sends no event.
                    val label = viewModel.labelFor(
                        requireContext(),
                        filter.uid as SpecialFilterId,
                    )
                    label?.let { label: String ->
                        AnalyticsTracker
                            .trackEvent(
                                requireContext(),
                                getString(StringIds.analytics_filter_event),
                                Collections.singletonMap<String?, Any?>(
                                    getString(StringIds.analytics_param_filter),
                                    label,
                                ),
                            )
                    }
                }
            }

            override fun onClearClick() {
                Logger.logger.info("Clear Filter Clicked")
                viewModel.clearFilter()
            }

            override fun onOptionalCloseClick(filter: Filter) {
                Logger.logger.info("Optional Close Clicked")
                viewModel.closeOptionalFilter(filter)
            }

            override fun onFilterButtonClick() {
                Logger.logger.info("Filter Button Clicked")
                // Asks the view model for a reset, then records the button press under the general
                // filter event.
                viewModel.requestReset()
                AnalyticsTracker.trackEvent(
                    requireContext(),
                    getString(StringIds.analytics_filter_event),
                    Collections.singletonMap<String?, Any?>(
                        getString(StringIds.analytics_param_filter),
                        getString(StringIds.analytics_filter_button),
                    ),
                )
            }
        }
    }
}
