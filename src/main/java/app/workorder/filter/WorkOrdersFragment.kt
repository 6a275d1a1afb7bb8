/*
 * Builds a filter form with five rows and an action button for one work-item tab, and shows each
 * row's current selection as a comma-joined summary or a placeholder. The tab comes from the
 * fragment arguments; onViewCreated loads it into every filter view model, then labels the rows,
 * wires their clicks and fills the summaries. Five view models are shared through the activity,
 * while the scope view model belongs to this fragment alone. Row clicks post a state on the
 * activity-shared filter view model. The action button applies the filters, disables itself and
 * rebuilds the summaries.
 */
package app.workorder.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.SectionsFormBinding
import maintenance2.MaintenanceTypeViewModel
import priorityfilter.PriorityViewModel
import app.ui.ViewUtils
import viewmodels.ViewModelFactory
import app.workorder.WorkOrderStatusViewModel
import app.workorder.filter2.DueDateViewModel
import app.workorders.filter.WorkOrderFilterViewModel as WorkOrderScopeViewModel
import app.workorder5.DueDateRange
import app.workorder5.WorkOrderScope
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.AppStrings
import fiix.tech.core.TextStyles
import app.resources2.WorkItemKind as WorkOrderTab

class WorkOrdersFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null at other
     * times.
     */
    private var _binding: SectionsFormBinding? = null
    /**
     * Throws if read while no view exists, so bind and observe code must run only while the view
     * is alive.
     */
    private val binding get() = _binding!!

    /**
     * Activity scope means any fragment of the same activity that asks for this class gets the
     * same instance. The factory runs only when none exists yet, and it needs an attached context
     * because of requireContext.
     */
    private val workOrderTabViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                WorkOrderFilterViewModel(
                    settings = TenantSettingsStore(requireContext())
                )
            }
        )[WorkOrderFilterViewModel::class.java]
    }

    /**
     * Shared through the activity like the other filter view models. bindDueDateFilter reads its
     * selection once per call rather than observing it.
     */
    private val dueDateViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                DueDateViewModel(settings = TenantSettingsStore(requireContext()))
            }
        )[DueDateViewModel::class.java]
    }

    /**
     * Uses an activity-wide instance built from tenant settings and the maintenance type
     * repository. observeMaintenanceTypes reads its option list and selected ids.
     */
    private val maintenanceTypeViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                MaintenanceTypeViewModel(
                    settings = TenantSettingsStore(requireContext()),
                    lookups = DaoProviders.provideMaintenanceTypeRepository(
                        requireContext()
                    )
                )
            }
        )[MaintenanceTypeViewModel::class.java]
    }

    /**
     * Uses an activity-wide instance built from tenant settings and the priority repository. It
     * supplies the options and selected ids for the third row's summary.
     */
    private val priorityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                PriorityViewModel(
                    settings = TenantSettingsStore(requireContext()),
                    lookups = DaoProviders.providePriorityRepository(
                        requireContext()
                    )
                )
            }
        )[PriorityViewModel::class.java]
    }

    /**
     * Uses an activity-wide instance whose options feed the fourth row, and only the work orders
     * tab reads them.
     */
    private val workOrderStatusViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                WorkOrderStatusViewModel(
                    TenantSettingsStore(requireContext()),
                    DaoProviders.provideWorkOrderStatusRepository(
                        requireContext()
                    )
                )
            }
        )[WorkOrderStatusViewModel::class.java]
    }

    // Scoped to this fragment rather than the activity
    private val filterViewModel by lazy {
        // Because the owner is the fragment, a new fragment instance gets a fresh instance, so
        // this scope state is not shared with other fragments.
        ViewModelProvider(
            this,
            ViewModelFactory {
                WorkOrderScopeViewModel(
                    settings = TenantSettingsStore(requireContext())
                )
            }
        )[WorkOrderScopeViewModel::class.java]
    }

    companion object {

        /**
         * This is the supported way to create the fragment, because onViewCreated casts the
         * "work_tab_key" argument to a non-null tab and fails if it is absent.
         */
        fun newInstance(
            workOrderTab: WorkOrderTab
        ): WorkOrdersFragment {

            return WorkOrdersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("work_tab_key", workOrderTab)
                }
            }
        }

        /**
         * The click handlers live in the companion object and receive the fragment explicitly,
         * then act only on its activity-shared filter view model.
         */
        @JvmStatic
        private fun onFirstRowClick(
            fragment: WorkOrdersFragment,
            view: View
        ) {

            // Handles the row labelled with the due date title by posting the sort state.
            fragment.workOrderTabViewModel.postSortState()
        }

        @JvmStatic
        private fun onSecondRowClick(
            fragment: WorkOrdersFragment,
            view: View
        ) {

            // Handles the row labelled with the maintenance type title by posting the location
            // state.
            fragment.workOrderTabViewModel.postLocationState()
        }

        @JvmStatic
        private fun onThirdRowClick(
            fragment: WorkOrdersFragment,
            view: View
        ) {

            fragment.workOrderTabViewModel.postDateState()
        }

        @JvmStatic
        private fun onFourthRowClick(
            fragment: WorkOrdersFragment,
            view: View
        ) {

            fragment.workOrderTabViewModel.postStatusState()
        }

        @JvmStatic
        private fun onFifthRowClick(
            fragment: WorkOrdersFragment,
            view: View
        ) {

            fragment.workOrderTabViewModel.postAssigneeState()
        }

        /**
         * Applies the filters, disables the button until the form is bound again, and then
         * rebuilds the summaries for the same tab.
         */
        @JvmStatic
        private fun onCompleteClick(
            fragment: WorkOrdersFragment,
            button: AppCompatButton,
            workOrderTab: WorkOrderTab,
            view: View
        ) {

            fragment.workOrderTabViewModel.applyFilters()
            button.isEnabled = false
            // Re-running bindFilters refreshes the due date and scope text at once. The observe
            // calls inside it register observers again on the view lifecycle.
            fragment.bindFilters(workOrderTab)
        }
    }

    private fun bindCompleteButton(
        workOrderTab: WorkOrderTab
    ) {

        val actionButton = binding.actionButton

        // The enabled state is decided once, when the button is bound. Later selection changes do
        // not toggle it here; it is set again only when the button is re-bound or after a click.
        actionButton.isEnabled = workOrderTabViewModel.hasActiveFilters()

        // The button and the tab are captured here, so the completion handler acts on this exact
        // view and tab.
        actionButton.setOnClickListener { view ->
            onCompleteClick(
                fragment = this,
                button = actionButton,
                workOrderTab = workOrderTab,
                view = view
            )
        }
    }

    private fun bindFirstRow() {

        binding.firstRow.label.text =
            getString(AppStrings.dueDateFilterTitle)

        binding.firstRow.root.setOnClickListener { view ->
            onFirstRowClick(
                fragment = this,
                view = view
            )
        }
    }

    private fun bindSecondRow() {

        binding.secondRow.label.text =
            getString(AppStrings.maintenanceTypeFilterTitle)

        binding.secondRow.root.setOnClickListener { view ->
            onSecondRowClick(
                fragment = this,
                view = view
            )
        }
    }

    private fun bindThirdRow() {

        binding.thirdRow.label.text =
            getString(AppStrings.priorityFilterTitle)

        binding.thirdRow.root.setOnClickListener { view ->
            onThirdRowClick(
                fragment = this,
                view = view
            )
        }
    }

    private fun bindFourthRow(
        workOrderTab: WorkOrderTab
    ) {

        val fourthRow =
            binding.fourthRow.root

        // The status row is visible only on the WORK_ORDERS tab, which matches bindFilters
        // observing statuses only for that tab.
        ViewUtils.setVisible(
            view = fourthRow,
            visible =
                workOrderTab ==
                        WorkOrderTab.WORK_ORDERS
        )

        binding.fourthRow.label.text =
            getString(AppStrings.statusFilterTitle)

        binding.fourthRow.root.setOnClickListener { view ->
            onFourthRowClick(
                fragment = this,
                view = view
            )
        }
    }

    private fun bindFifthRow(
        workOrderTab: WorkOrderTab
    ) {

        val fifthRow =
            binding.fifthRow.root

        // The scope row is hidden on any tab other than WORK_ORDERS, so its summary is left
        // unwritten there.
        ViewUtils.setVisible(
            view = fifthRow,
            visible =
                workOrderTab ==
                        WorkOrderTab.WORK_ORDERS
        )

        binding.fifthRow.label.text =
            getString(AppStrings.workOrderScopeFilterTitle)

        binding.fifthRow.root.setOnClickListener { view ->
            onFifthRowClick(
                fragment = this,
                view = view
            )
        }
    }

    private fun observeMaintenanceTypes() {

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Selected ids are read at each emission, not captured once.
        maintenanceTypeViewModel
            .observeOptions(getString(AppStrings.maintenanceTypeOptionsLabel))
            .observe(
                viewLifecycleOwner
            ) { maintenanceTypes ->

                val selectedValues = maintenanceTypes
                    .filter { maintenanceType ->
                        maintenanceTypeViewModel
                            .selectedIds.contains(maintenanceType.remoteId)
                    }
                    .map { selectedMaintenanceType ->
                        selectedMaintenanceType.name ?: ""
                    }

                showSelection(
                    binding.secondRow.summary,
                    selectedValues
                )
            }
    }

    private fun observePriorities() {

        // Works the same way as the maintenance type observer, but fills the third row's summary
        // from the priority options.
        priorityViewModel
            .observeOptions(getString(AppStrings.priorityOptionsLabel))
            .observe(
                viewLifecycleOwner
            ) { priorities ->

                val selectedValues = priorities
                    .filter { priority ->
                        priorityViewModel
                            .selectedIds.contains(priority.remoteId)
                    }
                    .map { selectedPriority ->
                        selectedPriority.name ?: ""
                    }

                showSelection(
                    binding.thirdRow.summary,
                    selectedValues
                )
            }
    }

    private fun observeWorkOrderStatuses() {

        workOrderStatusViewModel
            .observeOptions()
            .observe(
                viewLifecycleOwner
            ) { workOrderStatuses ->

                val selectedValues = workOrderStatuses
                    .filter { workOrderStatus ->
                        workOrderStatusViewModel
                            .selectedIds.contains(workOrderStatus.remoteId)
                    }
                    .map { selectedWorkOrderStatus ->
                        selectedWorkOrderStatus.name ?: ""
                    }

                showSelection(
                    binding.fourthRow.summary,
                    selectedValues
                )
            }
    }

    /**
     * Builds the due date summary from a fixed check order, so the labels always appear in that
     * order whatever order they were picked in. For example, with TODAY and OVERDUE selected, the
     * overdue label comes before the due-today label.
     */
    private fun bindDueDateFilter() {

        val selectedDueDateOptions = mutableListOf<String>()

        // Each range is tested on its own, so any combination of ranges can be listed, from none
        // up to all six.
        if (
            dueDateViewModel.isSelected(
                DueDateRange.NO_DUE_DATE
            )
        ) {
            selectedDueDateOptions.add(
                getString(AppStrings.noDueDate)
            )
        }

        if (
            dueDateViewModel.isSelected(
                DueDateRange.OVERDUE
            )
        ) {
            selectedDueDateOptions.add(
                getString(AppStrings.overdue)
            )
        }

        if (
            dueDateViewModel.isSelected(
                DueDateRange.TODAY
            )
        ) {
            selectedDueDateOptions.add(
                getString(AppStrings.dueToday)
            )
        }

        if (
            dueDateViewModel.isSelected(
                DueDateRange.TOMORROW
            )
        ) {
            selectedDueDateOptions.add(
                getString(AppStrings.dueTomorrow)
            )
        }

        if (
            dueDateViewModel.isSelected(
                DueDateRange.NEXT_7_DAYS
            )
        ) {
            selectedDueDateOptions.add(
                getString(AppStrings.dueNext7Days)
            )
        }

        if (
            dueDateViewModel.isSelected(
                DueDateRange.NEXT_30_DAYS
            )
        ) {
            selectedDueDateOptions.add(
                getString(AppStrings.dueNext30Days)
            )
        }

        showSelection(
            binding.firstRow.summary,
            selectedDueDateOptions
        )
    }

    private fun bindWorkOrderFilterSummary() {

        val selectedWorkOrderFilterLabels = mutableListOf<String>()

        // At most one label is added, because readFilterType returns a single scope.
        when (
            filterViewModel.readFilterType()
        ) {

            WorkOrderScope.MY_WORK_ORDERS -> {

                selectedWorkOrderFilterLabels.add(
                    getString(AppStrings.myWorkOrders)
                )
            }

            WorkOrderScope.ALL_ACTIVE_WORK_ORDERS -> {

                selectedWorkOrderFilterLabels.add(
                    getString(AppStrings.allActiveWorkOrders)
                )
            }

            WorkOrderScope.MY_TEAM_WORK_ORDERS -> {

                selectedWorkOrderFilterLabels.add(
                    getString(AppStrings.myTeamWorkOrders)
                )
            }

            else -> {
            }
        }

        showSelection(
            binding.fifthRow.summary,
            selectedWorkOrderFilterLabels
        )
    }

    private fun bindFilters(
        workOrderTab: WorkOrderTab
    ) {

        // Due date and scope are written once per call. Maintenance types, priorities and statuses
        // are instead updated by observers whenever their options emit.
        bindDueDateFilter()
        observeMaintenanceTypes()
        observePriorities()

        // Status and scope filters only apply to the work orders tab
        if (
            workOrderTab ==
            WorkOrderTab.WORK_ORDERS
        ) {

            observeWorkOrderStatuses()
            bindWorkOrderFilterSummary()
        }
    }

    /**
     * Rows are labelled and wired before bindFilters runs, so the summaries are written into rows
     * that already exist and have their visibility set.
     */
    private fun bindAllRows(
        workOrderTab: WorkOrderTab
    ) {

        bindFirstRow()
        bindThirdRow()
        bindFourthRow(workOrderTab)
        bindSecondRow()
        bindFifthRow(workOrderTab)
        bindCompleteButton(workOrderTab)
        bindFilters(workOrderTab)
    }

    /**
     * Takes a nullable view, so a missing summary view is skipped rather than throwing.
     */
    private fun showSelection(
        summaryView: TextView?,
        selectedOptionsList: List<String>
    ) {

        // Text style and content are switched together, so a summary never shows placeholder text
        // in the selected style. joinToString uses ", " as its default separator, so ["Low",
        // "High"] becomes "Low, High".
        if (selectedOptionsList.isNotEmpty()) {
            summaryView?.setTextAppearance(
                TextStyles.filterValueSelected
            )

            summaryView?.text =
                selectedOptionsList
                    .joinToString()
        } else {

            summaryView?.setTextAppearance(
                TextStyles.filterValuePlaceholder
            )

            summaryView?.text =
                getString(AppStrings.noFilterSelected)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding =
            SectionsFormBinding.inflate(
                inflater,
                container,
                false
            )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold views after they are destroyed; the
        // fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // The as cast to a non-null type throws if the arguments or the key are missing, or if the
        // stored value is not a tab.
        val workOrderTab =
            arguments?.getSerializable(
                "work_tab_key"
            ) as WorkOrderTab

        // Each view model is loaded with the tab before bindAllRows, which reads their state
        // through hasActiveFilters, isSelected, readFilterType and the observed options.
        workOrderTabViewModel.load(
            workOrderTab
        )

        dueDateViewModel.load(
            workOrderTab
        )

        maintenanceTypeViewModel.load(
            workOrderTab
        )

        priorityViewModel.load(
            workOrderTab
        )

        workOrderStatusViewModel.load(
            workOrderTab
        )

        filterViewModel.load(
            workOrderTab
        )


        bindAllRows(
            workOrderTab
        )
    }

}
