/*
 * Shows a due-date filter screen of six checkboxes for one work-order tab, which newInstance
 * passes in through the arguments Bundle. Each checkbox reads its initial state from
 * DueDateViewModel and writes every toggle straight back to it, while the apply button only tells
 * WorkOrderFilterViewModel to post its general state. Both view models are scoped to the hosting
 * activity and built with a TenantSettingsStore from the fragment's context. The view binding
 * lives only between onCreateView and onDestroyView.
 */
package app.workorder.filter2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.WorkOrderFilterBinding
import app.resources2.WorkItemKind as WorkOrderTab
import app.workorder.filter.WorkOrderFilterViewModel
import app.workorder5.DueDateRange
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.AppStrings
import viewmodels.ViewModelFactory

class WorkOrderFilterFragment : Fragment() {

    private var _binding: WorkOrderFilterBinding? = null
    /**
     * Throws if read outside the view's lifetime, since _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoping to requireActivity shares one instance with other fragments of the same activity;
     * the factory is used only when the activity has no such view model yet.
     */
    private val listViewModel: WorkOrderFilterViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(ListViewModelProvider(this))
        ).get(WorkOrderFilterViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(WorkOrderFilterViewModel::class.java)
    }
    private val filterViewModel: DueDateViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(FilterViewModelProvider(this))
        ).get(DueDateViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(DueDateViewModel::class.java)
    }


    companion object {
        fun newInstance(workOrderTab: WorkOrderTab): WorkOrderFilterFragment {
            return WorkOrderFilterFragment().apply {
                // The key written here must match the one read in onCreate.
                arguments = Bundle().apply { putSerializable("work_tab_key", workOrderTab) }
            }
        }
    }

    private class FilterViewModelProvider(private val fragment: WorkOrderFilterFragment) :
        () -> DueDateViewModel {
        override fun invoke(): DueDateViewModel {
            return DueDateViewModel(TenantSettingsStore(fragment.requireContext()))
        }
    }


    private class ListViewModelProvider(private val fragment: WorkOrderFilterFragment) :
        () -> WorkOrderFilterViewModel {
        override fun invoke(): WorkOrderFilterViewModel {
            return WorkOrderFilterViewModel(TenantSettingsStore(fragment.requireContext()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast needs the argument to be present, so the fragment must be created through
        // newInstance; the tab reaches the view model before any view is built.
        val workOrderTab = arguments?.getSerializable("work_tab_key") as WorkOrderTab
        filterViewModel.setWorkOrderTab(workOrderTab)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WorkOrderFilterBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself may stay alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCheckboxes()
    }

    private fun setupCheckboxes() {
        with(binding) {
            applyButton.setOnClickListener { onApplyClick(it) }
            bindCheckBox(itemNoDueDate.checkboxItem, getString(AppStrings.no_due_date), DueDateRange.NO_DUE_DATE)
            bindCheckBox(itemOverdue.checkboxItem, getString(AppStrings.overdue), DueDateRange.OVERDUE)
            bindCheckBox(itemToday.checkboxItem, getString(AppStrings.today), DueDateRange.TODAY)
            bindCheckBox(itemTomorrow.checkboxItem, getString(AppStrings.tomorrow), DueDateRange.TOMORROW)
            bindCheckBox(itemNext7Days.checkboxItem, getString(AppStrings.next_7_days), DueDateRange.NEXT_7_DAYS)
            bindCheckBox(itemNext30Days.checkboxItem, getString(AppStrings.next_30_days), DueDateRange.NEXT_30_DAYS)
        }
    }

    private fun bindCheckBox(checkBox: CheckBox, title: String, dateRange: DueDateRange) {
        checkBox.text = title
        // The checked state is set before the listener is attached, so restoring it does not call
        // onCheckChanged and save the options again.
        checkBox.isChecked = filterViewModel.isDateRangeSelected(dateRange)
        checkBox.setOnCheckedChangeListener { _, isChecked -> onCheckChanged(dateRange, isChecked) }
    }

    private fun onApplyClick(view: View) {
        listViewModel.postGeneralState()
    }

    private fun onCheckChanged(dateRange: DueDateRange, isChecked: Boolean) {
        filterViewModel.setDateRangeSelected(dateRange, isChecked)
    }

}
