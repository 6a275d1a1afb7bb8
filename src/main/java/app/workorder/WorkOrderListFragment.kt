/*
 * Shows a checkable list of work order statuses for the tab kind passed in the arguments, plus a
 * retry button. Layout inflation and adapter setup happen first, then onActivityCreated hands the
 * tab to the status view model and observes its statuses. Each emission refills the adapter with
 * the saved selection, and each checkbox toggle goes back to the view model, which saves it. Both
 * view models are scoped to the activity, so other fragments in it share them.
 */
package app.workorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentPriorityFilterBinding
import logging.Logger
import app.resources2.WorkItemKind
import app.workorder.filter.WorkOrderFilterViewModel
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixWorkorderStatus
import fiix.tech.core.AppStrings
import viewmodels.ViewModelFactory

class WorkOrderListFragment : Fragment() {
    companion object {
        /**
         * The tab is stored under "work_tab_key", which onActivityCreated reads back with a
         * non-null cast, so a fragment made without this method throws there.
         */
        fun newInstance(workOrderTab: WorkItemKind): WorkOrderListFragment {
            return WorkOrderListFragment().also {
                it.arguments = Bundle().also {
                    it.putSerializable("work_tab_key", workOrderTab)
                }
            }
        }
    }
    private var binding: FragmentPriorityFilterBinding? = null
    private lateinit var adapter: WorkOrderStatusAdapter
    /**
     * Holds a WorkOrderStatusViewModel. Because it is keyed on the activity,
     * FilterViewModelFactory runs only when the activity has no instance yet.
     */
    private val filterViewModel by lazy {
        val fact = FilterViewModelFactory(this@WorkOrderListFragment)
        ViewModelProvider(requireActivity(), ViewModelFactory(fact))[WorkOrderStatusViewModel::class.java]
            ?: ViewModelProvider(requireActivity())[WorkOrderStatusViewModel::class.java]
    }
    /**
     * Holds a WorkOrderFilterViewModel. It is built lazily, on the first retry click.
     */
    private val listViewModel by lazy {
        val fact = ListViewModelFactory(this@WorkOrderListFragment)
        ViewModelProvider(requireActivity(), ViewModelFactory(fact))[WorkOrderFilterViewModel::class.java]
            ?: ViewModelProvider(requireActivity())[WorkOrderFilterViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val workOrderTab = arguments?.getSerializable("work_tab_key") as WorkItemKind
        filterViewModel.setWorkOrderTab(workOrderTab)
        // The observer is bound to the view lifecycle, so it stops with the view. The adapter is
        // set in onViewCreated, which runs before this.
        filterViewModel.getStatusesLiveData().observe(viewLifecycleOwner, Observer {
            // The selection is read again from the view model on each emission, so the saved
            // choices survive a refreshed status list.
            adapter.submitStatuses(it, filterViewModel.selectedStatusIds)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding stays nullable and is cleared in onDestroyView, so the forced unwraps below
        // hold only while the view exists.
        binding = FragmentPriorityFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.retryButton.setOnClickListener(::onRetryClicked)
        binding!!.retryButton.text = getString(AppStrings.retryButtonText)
        binding!!.retryButton.visibility = View.VISIBLE
        // This field is lateinit, so anything touching the adapter before onViewCreated would
        // throw.
        adapter = WorkOrderStatusAdapter(object: WorkorderStatusListener {
            override fun onStatusChanged(status: FiixWorkorderStatus, selected: Boolean) {
                Logger.log("${status.name} with id ${status.remoteId} clicked. Selection: $selected")
                // Persists the toggle through the view model's filter options.
                filterViewModel.setStatusSelected(status.remoteId, selected)
            }
        })
        binding!!.recyclerView.adapter = adapter
    }

    private fun onRetryClicked(view: View) {
        listViewModel.postGeneralState()
    }

    /**
     * The factory calls requireContext, so it must run while the fragment is attached. This holds
     * when filterViewModel is first read in onActivityCreated.
     */
    private class FilterViewModelFactory(private val fragment: WorkOrderListFragment) :
        () -> WorkOrderStatusViewModel {
        override fun invoke(): WorkOrderStatusViewModel {
            val prefs = TenantSettingsStore(fragment.requireContext())
            val repo = DaoProviders.provideWorkOrderStatusRepository(fragment.requireContext())
            return WorkOrderStatusViewModel(prefs, repo)
        }
    }

    private class ListViewModelFactory(private val fragment: WorkOrderListFragment) :
        () -> WorkOrderFilterViewModel {
        override fun invoke(): WorkOrderFilterViewModel {
            val prefs = TenantSettingsStore(fragment.requireContext())
            return WorkOrderFilterViewModel(prefs)
        }
    }
}
