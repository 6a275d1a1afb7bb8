/*
 * Shows a checkbox list of priorities with a leading "none" row and posts the filter state when
 * the apply button is pressed. newInstance stores the work-order tab in the arguments, and
 * onActivityCreated reads it back, hands it to the priority view model and observes the priority
 * list. Each emission refills the adapter with the list and the saved selection. Each checkbox
 * toggle is logged and saved through the priority view model. Both view models are scoped to the
 * activity, so their state outlives this fragment.
 */
package priorityfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentPriorityFilterBinding
import app.workorder.filter.WorkOrderFilterViewModel
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixPriority
import fiix.tech.core.AppStrings
import app.resources2.WorkItemKind as WorkOrderTab
import logging.Logger
import viewmodels.ViewModelFactory

/**
 * The Screen responsible for displaying available priorities
 */
class PriorityFilterFragment : Fragment() {

    companion object {
        /**
         * Argument key that newInstance writes the tab under and onActivityCreated reads it from.
         */
        private const val TAG_KEY = "work_tab_key"

        fun newInstance(workOrderTab: WorkOrderTab): PriorityFilterFragment {
            val frag = PriorityFilterFragment()
            val bundle = Bundle()
            bundle.putSerializable(TAG_KEY, workOrderTab)
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * Assigned in onViewCreated; the observer set up in onActivityCreated depends on it already
     * existing.
     */
    private lateinit var priorityBottomFilterAdapter: PriorityFilterAdapter

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentPriorityFilterBinding? = null

    /**
     * Throws if called outside that window, for example after the view is destroyed.
     */
    private fun requireBinding(): FragmentPriorityFilterBinding {
        return binding!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflatedBinding = FragmentPriorityFilterBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        priorityBottomFilterAdapter = PriorityFilterAdapter(object: PriorityClickListener {
            override fun onPriorityClicked(priority: FiixPriority, active: Boolean) {
                Logger.log("${priority.name} with id ${priority.remoteId} clicked. Selection: $active")
                priorityViewModel.setPrioritySelected(priority.remoteId, active)
            }
        })
        requireBinding().recyclerView.adapter = priorityBottomFilterAdapter
        // Toggles are saved as they happen, so apply only needs to post the filter's general
        // state.
        requireBinding().applyButton.setOnClickListener {
            filterViewModel.postGeneralState()
        }
        requireBinding().applyButton.text = getString(AppStrings.applyLabel)
        requireBinding().applyButton.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast to a non-null type throws if the arguments or the tab are missing, so the
        // fragment must be created through newInstance.
        val workOrderTab = arguments?.getSerializable(TAG_KEY) as WorkOrderTab
        priorityViewModel.setWorkOrderTab(workOrderTab)
        // The observer is tied to viewLifecycleOwner, and each update replaces the adapter's whole
        // content and re-reads the selection.
        priorityViewModel.getPrioritiesWithNone(getString(AppStrings.noneOptionLabel))
            .observe(viewLifecycleOwner, Observer {
                priorityBottomFilterAdapter.updateItems(it, priorityViewModel.getSelectedPriorities())
            })
    }

    private val priorityViewModel: PriorityViewModel by lazy {
        val factory = ViewModelFactory {
            val prefs = TenantSettingsStore(requireContext())
            PriorityViewModel(prefs, DaoProviders.providePriorityRepository(requireContext()))
        }
        // The view model is keyed to the activity, and the factory runs only when no instance
        // exists yet.
        ViewModelProvider(requireActivity(), factory).get(PriorityViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(PriorityViewModel::class.java)
    }

    private val filterViewModel: WorkOrderFilterViewModel by lazy {
        val factory = ViewModelFactory {
            val prefs = TenantSettingsStore(requireContext())
            WorkOrderFilterViewModel(prefs)
        }
        ViewModelProvider(requireActivity(), factory).get(WorkOrderFilterViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(WorkOrderFilterViewModel::class.java)
    }
}
