/*
 * Shows the work request filter bar by building filter chips from the view model's current options
 * and sending chip clicks back to that view model. The view model is scoped to the activity, so
 * its selections outlive this fragment's view. On view creation the fragment sets the work item
 * kind and collects preference changes through PrefsChangeCollector, which calls updateAdapter
 * when the filter preferences change. It also observes position events to show the result count.
 */
package fiix.tech.workorder.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.resources2.StringIds
import app.resources2.WorkItemKind
import filterlist.Filter
import filterlist.FilterBaseFragment
import filterlist.FilterClickListener
import filterlist.FilterType
import filterlist.SpecialFilterId
import fiix.storage.interactors.TenantSettingsStore
import viewmodels.ViewModelFactory
import kotlinx.coroutines.launch
import maintenance.WorkRequestFilterViewModel
import logging.Logger
import java.util.Collections

class WorkRequestFilterFragment : FilterBaseFragment<SpecialFilterId>() {
    /**
     * Created on first use, so it must not be touched before the fragment is attached, since both
     * requireContext and requireActivity throw when it is not.
     */
    private val viewModel: WorkRequestFilterViewModel by lazy {
        val factory = ViewModelFactory {
            val storageAccess = TenantSettingsStore(requireContext())
            WorkRequestFilterViewModel(storageAccess)
        }

        // Keyed to the activity, so fragments in the same activity share one instance, and the
        // factory runs only when none exists yet.
        ViewModelProvider(
            requireActivity(),
            factory
        ).get(WorkRequestFilterViewModel::class.java) ?: ViewModelProvider(
            requireActivity()
        ).get(
            WorkRequestFilterViewModel::class.java
        )
    }

    override fun createListener(): FilterClickListener {
        return object : FilterClickListener {
            override fun onFilterClicked(filter: Filter) {
                Logger.logger.log("${filter.title} clicked, isSelected: ${filter.isSelected}")
                viewModel.onFilterChanged(filter)
                // When describeFilter returns null, no analytics event is sent; otherwise its text
                // becomes the single value in the event's parameter map.
                viewModel.describeFilter(requireContext(), filter.uid)?.let {
                    AnalyticsTracker.trackEvent(requireContext(), getString(StringIds.e0), Collections.singletonMap(getString(StringIds.Y2), it))
                }
            }

            override fun onClearClicked() {
                Logger.logger.log("Clear Filter Clicked")
                viewModel.clearFilters()
            }

            override fun onOptionalCloseClicked(filter: Filter) {
                Logger.logger.log("Optional Close Clicked")
                viewModel.closeFilter(filter)
            }

            override fun onFilterButtonClicked() {
                Logger.logger.log("Filter Button Clicked")
                // Unlike a filter click, this always sends the same fixed description rather than
                // one derived from a filter.
                viewModel.requestReset()
                AnalyticsTracker.trackEvent(requireContext(), getString(StringIds.e0), Collections.singletonMap(getString(StringIds.Y2), getString(StringIds.y)))
            }
        }
    }

    /**
     * Priority and due-date chips are always present as GROUP chips. A maintenance-type chip is
     * appended as a selected OPTIONAL chip only when at least one maintenance type is chosen. Null
     * options count as zero selections everywhere.
     */
    override fun getFilterList(): List<Filter> {
        val filterOptions = viewModel.getFilterOptions()
        val selectedPriorityCount = filterOptions?.selectedPriorityIds?.size ?: 0
        val selectedDueDateCount = filterOptions?.selectedDateRanges?.size ?: 0
        val selectedMaintenanceTypeCount = filterOptions?.selectedMaintenanceTypeIds?.size ?: 0

        // Only counts above one use the counted title. For example, 3 selected priorities passes
        // "(3)" as the format argument, while 0 or 1 uses the plain title.
        val priorityTitle = if (selectedPriorityCount > 1) {
            getString(StringIds.k1, "($selectedPriorityCount)")
        } else {
            getString(StringIds.H1)
        }

        val dueDateTitle = if (selectedDueDateCount > 1) {
            getString(StringIds.h1, "($selectedDueDateCount)")
        } else {
            getString(StringIds.Z0)
        }

        // Selection depends on the list being non-empty, not on the title threshold, so one
        // selected priority gives a selected chip with the plain title.
        val isPriorityFilterSelected = filterOptions?.selectedPriorityIds?.isNotEmpty() ?: false
        val isDueDateFilterSelected = filterOptions?.selectedDateRanges?.isNotEmpty() ?: false

        return ArrayList(
            mutableListOf(
                Filter(
                    SpecialFilterId.PRIORITY_FILTER_ID,
                    priorityTitle,
                    FilterType.GROUP,
                    isPriorityFilterSelected
                ),
                Filter(
                    SpecialFilterId.DUE_DATE_FILTER_ID,
                    dueDateTitle,
                    FilterType.GROUP,
                    isDueDateFilterSelected
                )
            ).apply {
                // A single maintenance type gets the plain title, and two or more get the counted
                // title.
                if (selectedMaintenanceTypeCount > 0) {
                    val maintenanceTypeTitle = if (selectedMaintenanceTypeCount > 1) {
                        getString(StringIds.n1, "($selectedMaintenanceTypeCount)")
                    } else {
                        getString(StringIds.a2)
                    }
                    add(
                        Filter(
                            SpecialFilterId.MAINTENANCE_TYPE_FILTER_ID,
                            maintenanceTypeTitle,
                            FilterType.OPTIONAL,
                            true
                        )
                    )
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setWorkItemKind(WorkItemKind.WORK_REQUESTS)
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and restarted with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.preferenceChanges.collect(PrefsChangeCollector(this@WorkRequestFilterFragment))
        }

        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle owner means updates reach setResultCount only while
        // the view is started, and the observer is removed when the view is destroyed.
        viewModel.positionEvent.observe(viewLifecycleOwner) {
            setResultCount(it)
        }
    }
}
