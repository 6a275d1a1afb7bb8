/*
 * Shows a bottom sheet that hosts one filter screen at a time in a child container. The first
 * screen comes from the filter type passed to newInstance. Later screens are swapped in when a
 * flag in the activity-scoped filter model turns true. Because that model is shared with other
 * fragments of the same activity, their writes drive the swaps. On dismiss the sheet asks the
 * model to show a filter summary for its tab.
 */
package app.filter

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentScreenBinding
import app.resources2.WorkItemKind as WorkOrderTab
import viewmodels.ViewModelFactory
import app.workorder.WorkOrderListFragment as WorkOrderStatusFragment
import app.workorder.assignment.WorkAssignmentFragment
import app.workorder.filter2.WorkOrderFilterFragment as DueDateFragment
import app.workorder.filter.DialogMessageSource as BottomFilterType
import app.workorder.filter.WorkOrderFilterViewModel
import app.workorder.filter.WorkOrdersFragment
import maintenance2.MaintenanceTypesFragment as MaintenanceTypeFragment
import priorityfilter.PriorityFilterFragment as PriorityFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.AppStrings
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import fiix.tech.core.ResIdsMain
import fiix.tech.core.TextStyles

class WorkOrderFilterSheet() : BottomSheetDialogFragment() {

    /**
     * This is set in onCreateView and cleared in onDestroyView. The binding accessor throws
     * outside that window.
     */
    private var _binding: FragmentScreenBinding? = null

    /**
     * The factory reaches the app component by casting the activity's application to
     * FiixBaseApplication.
     */
    private val customModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            (activity?.application as FiixBaseApplication).appComponent.customModelProvider().get()
        }).get(CustomModel::class.java) ?: ViewModelProvider(this).get(CustomModel::class.java)
    }

    private val filterModel by lazy {
        // This is scoped to the activity, so every fragment there that asks gets the same
        // instance. The first request creates it with a TenantSettingsStore.
        ViewModelProvider(requireActivity(), ViewModelFactory {
            WorkOrderFilterViewModel(TenantSettingsStore(requireContext()))
        }).get(WorkOrderFilterViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(WorkOrderFilterViewModel::class.java)
    }

    private val binding get() = _binding!!

    /**
     * This stays WORK_ORDERS until onViewCreated reads the tab argument.
     */
    private var workOrderTab: WorkOrderTab = WorkOrderTab.WORK_ORDERS

    companion object {
        /**
         * Both values are stored under keys that onViewCreated and onDismiss read back with
         * non-null casts, so a sheet built without them fails there.
         */
        fun newInstance(filterType: BottomFilterType, workOrderTab: WorkOrderTab): WorkOrderFilterSheet {
            val fragment = WorkOrderFilterSheet()
            val args = Bundle()
            args.putSerializable("bottom_filter_type_key", filterType)
            args.putSerializable("work_tab_key", workOrderTab)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each flag triggers only when its value is true. The mapping is general to MAIN, assignee to
     * WORK_ASSIGNMENT, date to PRIORITY, status to STATUS, sort to DUE_DATE and location to
     * MAINTENANCE_TYPE.
     */
    private fun observeFilters() {
        filterModel.generalState.observe(viewLifecycleOwner) {
            if (it.getValue() == true) {
                showFragmentFor(BottomFilterType.MAIN)
            }
        }
        filterModel.assigneeState.observe(viewLifecycleOwner) {
            if (it.getValue() == true) {
                showFragmentFor(BottomFilterType.WORK_ASSIGNMENT)
            }
        }
        filterModel.dateState.observe(viewLifecycleOwner) {
            if (it.getValue() == true) {
                showFragmentFor(BottomFilterType.PRIORITY)
            }
        }
        filterModel.statusState.observe(viewLifecycleOwner) {
            if (it.getValue() == true) {
                showFragmentFor(BottomFilterType.STATUS)
            }
        }
        filterModel.sortState.observe(viewLifecycleOwner) {
            if (it.getValue() == true) {
                showFragmentFor(BottomFilterType.DUE_DATE)
            }
        }
        filterModel.locationState.observe(viewLifecycleOwner) {
            if (it.getValue() == true) {
                showFragmentFor(BottomFilterType.MAINTENANCE_TYPE)
            }
        }
    }

    private fun onEditClicked(v: View) {
        // Closing from the action button still runs onDismiss and its summary.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, TextStyles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showFragmentFor(filterType: BottomFilterType) {
        // Every branch passes workOrderTab, so the field must already hold the argument's tab when
        // this runs.
        when (filterType) {
            BottomFilterType.MAIN -> replaceFragment(WorkOrdersFragment.newInstance(workOrderTab))
            BottomFilterType.WORK_ASSIGNMENT -> replaceFragment(WorkAssignmentFragment.newInstance(workOrderTab))
            BottomFilterType.PRIORITY -> replaceFragment(PriorityFragment.newInstance(workOrderTab))
            BottomFilterType.STATUS -> replaceFragment(WorkOrderStatusFragment.newInstance(workOrderTab))
            BottomFilterType.DUE_DATE -> replaceFragment(DueDateFragment.newInstance(workOrderTab))
            BottomFilterType.MAINTENANCE_TYPE -> replaceFragment(MaintenanceTypeFragment.newInstance(workOrderTab))
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Using replace keeps a single screen in the container. The commit runs asynchronously.
        childFragmentManager.beginTransaction().run {
            replace(ResIdsMain.fragmentContainer, fragment)
            commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.text = customModel.getText(AppStrings.filterTitle, requireContext())

        val filterType = arguments?.getSerializable("bottom_filter_type_key") as BottomFilterType
        // The tab is read before observers are registered and the first screen is shown, so every
        // screen gets the right tab. An already-true flag is delivered once the view starts and
        // replaces this first screen.
        workOrderTab = arguments?.getSerializable("work_tab_key") as WorkOrderTab
        observeFilters()
        showFragmentFor(filterType)
        binding.actionButton.setOnClickListener {
            onEditClicked(it)
        }
        filterModel.setWorkOrderTab(workOrderTab)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The tab comes from the arguments rather than the field. The summary is requested before
        // the dialog finishes dismissing.
        filterModel.showFilterSummary(requireContext(), arguments?.getSerializable("work_tab_key") as WorkOrderTab)
        super.onDismiss(dialog)
    }
}
