/*
 * Lists work requests in a RecyclerView backed by WorkOrderAdapter. When the selected site lacks
 * permission to view work orders, a Compose warning banner replaces the list. Both view models are
 * scoped to the host activity: the list model is fetched in onCreate and the filter model in
 * onActivityCreated, after which filters are loaded and LiveData observers are registered against
 * the view lifecycle. Each emitted list is submitted to the adapter and its size is passed to the
 * filter model, while ids of unsynced work orders go to the adapter to mark their cards. The
 * adapter and binding are dropped in onDestroyView.
 */
package fiix.tech.workrequests

import alert.showWarning
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.vectorResource
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ListScreenBinding
import fiix.featureflag.core.FeatureFlag
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.core.FilterDropdownFragment
import fiix.tech.ux.EmptyRecyclerView
import app.workorder.filter.DialogMessageSource
import maintenance.WorkOrderListViewModel
import maintenance.WorkRequestFilterViewModel
import app.resources2.DrawableRes
import app.resources2.StringIds
import app.resources2.WorkItemKind
import access.AccessControl
import ui.setVisible

class WorkRequestListFragment : FilterDropdownFragment() {
    private var recyclerView: EmptyRecyclerView? = null
    private var adapter: WorkOrderAdapter? = null
    private var listViewModel: WorkOrderListViewModel? = null
    private var filterViewModel: WorkRequestFilterViewModel? = null

    private var binding: ListScreenBinding? = null

    override fun getFiixAnalyticsLabel() = "Work Requests"

    private fun observeFilterClicks() {
        // Each filter button event is routed to the same dialog helper, differing only in the
        // message source it names.
        filterViewModel?.resetEvent?.observe(viewLifecycleOwner) { buttonClickEvent -> showDialogIfEnabled(buttonClickEvent, DialogMessageSource.MAIN, WorkItemKind.WORK_REQUESTS) }
        filterViewModel?.priorityEvent?.observe(viewLifecycleOwner) { buttonClickEvent -> showDialogIfEnabled(buttonClickEvent, DialogMessageSource.PRIORITY, WorkItemKind.WORK_REQUESTS) }
        filterViewModel?.dueDateEvent?.observe(viewLifecycleOwner) { buttonClickEvent -> showDialogIfEnabled(buttonClickEvent, DialogMessageSource.DUE_DATE, WorkItemKind.WORK_REQUESTS) }
        filterViewModel?.maintenanceTypeEvent?.observe(viewLifecycleOwner) { buttonClickEvent -> showDialogIfEnabled(buttonClickEvent, DialogMessageSource.MAINTENANCE_TYPE, WorkItemKind.WORK_REQUESTS) }
    }

    private fun observeWorkRequests() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and a
        // recreated view registers fresh ones.
        listViewModel?.workRequests?.observe(viewLifecycleOwner) {
            if (it != null) {
                submitToAdapter(it)
                // The filter model receives the size of the list just submitted, for example 12
                // for a 12-item list.
                filterViewModel?.setPosition(it.count())
            }
        }

        // These unsynced ids become the adapter's selected set, which shows each matching card's
        // footer and forces it to rebind.
        listViewModel?.notSyncedWorkOrders?.observe(viewLifecycleOwner) { ids ->
            adapter?.updateSelectedIds(ids)
        }
    }

    private fun loadWorkRequests() {
        filterViewModel?.load(WorkItemKind.WORK_REQUESTS)
    }

    private fun submitToAdapter(workRequests: List<FiixWorkorder>) {
        val theAdapter = adapter
        // adapter is null when the permission banner replaced the list or after onDestroyView, so
        // lists arriving then are dropped.
        if (theAdapter == null) {
            return
        } else {
            theAdapter.submitList(workRequests)
        }
    }

    override fun refreshAfterSiteChange() {
        listViewModel?.setSiteId(getSelectedSiteId())
    }

    override fun onResume() {
        super.onResume()
        // The status id is cleared on every resume.
        listViewModel?.setStatusId(null)
    }

    override fun confirmLogout() {
        super.confirmLogout()
        // The site id is pushed again through refreshAfterSiteChange only when the list model has
        // a non-empty default status id.
        listViewModel?.defaultStatusId.takeIf { !it.isNullOrEmpty() }?.also { refreshAfterSiteChange() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // region Filter
        if (filterViewModel == null) {
            // Being activity-scoped, the filter state is shared with others using that activity
            // and outlives this fragment's view. The null check fetches it once per fragment
            // instance.
            filterViewModel = ViewModelProvider(requireActivity()).get(WorkRequestFilterViewModel::class.java)
        }
        // endregion

        // region List
        loadWorkRequests()
        // onActivityCreated runs after onCreateView, so the adapter, if one was made, exists
        // before the first list arrives.
        observeFilterClicks()
        observeWorkRequests()

        // Links the two models: the list model takes its filter options from the filter model.
        listViewModel?.wrFilterOptions = filterViewModel?.filterOptions
        //endregion
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Fetched in onCreate so it is ready before the view and its observers exist.
        listViewModel = ViewModelProvider(requireActivity()).get(WorkOrderListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListScreenBinding.inflate(inflater, container, false)
        // Without permission to view work orders, a warning banner replaces the list
        if (!AccessControl.canAccess(FeatureFlag.CanViewWorkOrder, getSelectedSiteId(), true)) {
            // The composition is disposed when the view tree's lifecycle is destroyed, tying the
            // banner to this view.
            binding?.composeView?.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            binding?.composeView?.setContent {
                MaterialTheme {
                    val text = getString(StringIds.NO_WORK_REQUESTS)
                    showWarning(
                        message = text,
                        icon = ImageVector.vectorResource(DrawableRes.BANNER_ICON)
                    )
                    // These calls run inside the composable content, so the container and list are
                    // hidden whenever the banner composes.
                    binding?.fragmentContainer?.setVisible(false)
                    binding?.recyclerView?.setVisible(false)
                }
            }
        } else {
            recyclerView = binding?.recyclerView
            // headerText is handed to the list as its empty view.
            recyclerView?.setEmptyView(binding?.headerText)
            recyclerView?.setHasFixedSize(false)
            LinearLayoutManager(context).also { linearLayoutManager ->
                recyclerView?.layoutManager = linearLayoutManager
                recyclerView?.addItemDecoration(DividerItemDecoration(recyclerView?.context, linearLayoutManager.orientation))
            }
            // The adapter is created only in this branch, and every later use of it goes through a
            // null check.
            adapter = WorkOrderAdapter()
            recyclerView?.adapter = adapter
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so detaching the adapter and nulling these fields leaves
        // it no reference to the destroyed views.
        binding?.recyclerView?.adapter = null
        adapter = null
        binding = null
    }

    companion object {
        fun newInstance(): WorkRequestListFragment {
            val fragment = WorkRequestListFragment()

            val args = Bundle()
            // Arguments are an empty Bundle, and nothing in this class reads them.
            fragment.arguments = args

            return fragment
        }
    }
}
