/*
 * Shows a work order's cost tab as one sectioned list: a header section with the account and
 * charge department rows, and a misc costs section with a total, plus a button that adds a cost
 * and pull-to-refresh. Nothing is wired up until the work order detail view model reports that
 * loading has finished; then the adapter, the observers and the string lookup are set up. Data
 * flows from WorkOrderDetailViewModel and MiscCostViewModel into the adapter, while taps on rows
 * go out through the shared view models and fragmentNavigator. The binding and the adapter live
 * only between onCreateView and onDestroyView.
 */
package costtracking

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import costadapter.CostTrackingAdapter
import costadapter.MiscCostCallback
import costs.CostTrackingViewModel
import costviewmodel.MiscCostViewModel
import app.databinding2.ListFabBinding
import app.ui.util.DialogHelper
import extensions.formatCurrency
import extensions.setVisible
import app.di2.DaggerWorkOrderComponent
import fiix.di.WorkOrderComponent
import fiix.navigation.SearchToolbarFragment
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.tech.core.CustomModel
import fiix.tech.network.util.NetworkUtil
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import misccost.MiscCostDetailViewModel
import app.resources2.StringIds
import sectionadapter.SectionedAdapter
import trackingtype.TrackingType
import viewmodels.ViewModelFactory

class MiscCostFragment :
    SearchToolbarFragment(),
    CostTrackingAdapter.Callback,
    MiscCostCallback {

    private var binding: ListFabBinding? = null

    /**
     * Throws if read outside the view's lifetime, because binding is null before onCreateView and
     * after onDestroyView.
     */
    private inline val b get() = binding!!

    private var adapter: CostTrackingAdapter? = null
    /**
     * Filled in setupAdapter: the first entry names the account and department section and the
     * last names the misc costs section.
     */
    private lateinit var headers: List<String>
    /**
     * Kept so that onDestroyView can unregister the same observer that setupAdapter registered.
     */
    private lateinit var dataObserver: RecyclerView.AdapterDataObserver

    private val strings: CustomModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { appComponent.customModelProvider().get() }).get(CustomModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(CustomModel::class.java)
    }

    /**
     * These activity-scoped view models are shared with the screens this tab opens, so a selection
     * made here is still there once the next screen reads it.
     */
    private val mcViewModel: MiscCostDetailViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { (componentInjectable as WorkOrderComponent).miscCostDetailViewModelProvider().get() }).get(MiscCostDetailViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(MiscCostDetailViewModel::class.java)
    }

    private val workOrderViewModel: WorkOrderDetailViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { (componentInjectable as WorkOrderComponent).workOrderDetailViewModelProvider().get() }).get(WorkOrderDetailViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(WorkOrderDetailViewModel::class.java)
    }

    private val costViewModel: CostTrackingViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { (componentInjectable as WorkOrderComponent).costTrackingViewModelProvider().get() }).get(CostTrackingViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(CostTrackingViewModel::class.java)
    }

    /**
     * Scoped to this fragment, unlike the others, so its cost list state goes away with the tab.
     */
    private val viewModel: MiscCostViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { (componentInjectable as WorkOrderComponent).miscCostViewModelProvider().get() }).get(MiscCostViewModel::class.java)
            ?: ViewModelProvider(this).get(MiscCostViewModel::class.java)
    }

    /**
     * Must run before any lazy view model below is read, since every factory casts
     * componentInjectable to WorkOrderComponent.
     */
    private fun injectDependencies() {
        val workOrderComponent = DaggerWorkOrderComponent.builder().appComponent(appComponent).build()
        setComponentInjectable(workOrderComponent)
    }

    private fun setupRecyclerView() {
        setupAdapter()

        b.emptyText.text = getString(StringIds.emptyMiscCosts)
        b.recyclerView.setEmptyView(b.emptyText)
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = adapter
        // With no item animator, list updates apply without change animations.
        b.recyclerView.itemAnimator = null

        // Re-enabled here because the progress observer disables refresh on every emission.
        b.refreshLayout.isEnabled = true
        b.refreshLayout.setOnRefreshListener(::refreshWorkOrder)
    }

    private fun refreshWorkOrder() {
        // When the device is offline, nothing is requested and both refresh indicators are
        // cleared, so the spinner does not stay on.
        if (NetworkUtil.checkNetworkActive(requireContext())) {
            workOrderViewModel.cancelSync()
            // Refreshes the work order through its "Misc_Cost" tab.
            workOrderViewModel.requestAuthentication(requireContext(), "Misc_Cost")
        } else {
            workOrderViewModel.setRefreshing(false)
            b.refreshLayout.isRefreshing = false
        }
    }

    private fun setupComposeView() {
        val view = b.progressBarContainer
        // The spinner's composition lives until the view tree's lifecycle is destroyed, unless
        // onResume disposes of it first.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { CircularProgressIndicator() }
    }

    private fun setupAdapter() {
        headers = listOf(strings.getString(StringIds.lansaTiaHeader, requireContext()), strings.getString(StringIds.miscCostsHeader, requireContext()))
        viewModel.setHeaders(headers)
        val diffCallback = CostItemDiffCallback()
        // Starts with an empty custom-label map, which strings.getStringsLiveData fills in later;
        // this fragment is passed as both the adapter's callback and the misc cost tap listener,
        // and the options are loaded for the current site.
        val costAdapter = CostTrackingAdapter(HashMap(), diffCallback, this, this, costViewModel.getAccountOptions(getSelectedSiteId()), costViewModel.getDepartmentOptions(getSelectedSiteId()))
        adapter = costAdapter
        costAdapter.setHeader(headers.first())
        adapter?.setFooter(headers.last())
        // Any insert or move brings the list back to position 0, so new or reordered rows appear
        // in view.
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                scrollToTop()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                scrollToTop()
            }

            private fun scrollToTop() {
                b.recyclerView.scrollToPosition(0)
            }
        }
        adapter?.registerAdapterDataObserver(dataObserver)
    }

    private fun initObservers() {
        // Reacts only when the flag is true, that is, when the work order is gone from the server:
        // it reads the work order again and then either lets the detail activity handle it or
        // shows an alert whose confirm button closes the activity.
        workOrderViewModel.costLiveData.observe(viewLifecycleOwner, Observer {
            if (!it) return@Observer
            workOrderViewModel.reload()
            if (activity is WODetailsActivity) {
                (activity as WODetailsActivity).onInvalidWorkOrder()
            } else {
                DialogHelper.showInvalidWorkOrderAlert(
                    requireContext(),
                    onConfirm = DialogInterface.OnClickListener { _, _ ->
                        DialogHelper.logAlertAction("alert_invalid_work_order_confirmation")
                        activity?.finish()
                    }
                )
            }
        })

        // The same work order id goes to both view models, so the cost list and the account and
        // department selection describe one work order.
        workOrderViewModel.statusLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.setSelectedWorkOrderId(it)
            costViewModel.setSelectedWorkOrderId(it)
        })

        // Shows the add button only while the tab reports costs; the progress observer also
        // changes its visibility.
        viewModel.hasCosts.observe(viewLifecycleOwner, Observer { if (it) b.fab.show() else b.fab.hide() })

        viewModel.canAddMiscCost.observe(viewLifecycleOwner, Observer {
            // The add permission, the cost items and the edit permission are each applied to the
            // misc costs section, which is keyed by the last header.
            adapter?.update(header = viewModel.headers.last(), canAddItems = it)
        })

        viewModel.totalAmount.observe(viewLifecycleOwner, Observer {
            // Prefixes the total label to the amount, formatted as currency without decimals.
            adapter?.setTotal("${getString(StringIds.totalLabel)} ${it.formatCurrency(removeDecimal = true)}")
        })

        viewModel.costs.observe(viewLifecycleOwner, Observer { adapter?.update(header = viewModel.headers.last(), items = it) })

        viewModel.canEditMiscCost.observe(viewLifecycleOwner, Observer { adapter?.update(header = viewModel.headers.last(), canEditItems = it) })

        // The tenant's labels of the rows, once strings.setup has resolved them.
        strings.getStringsLiveData().observe(viewLifecycleOwner, Observer { adapter?.customData = it })

        // Always gives two rows, account first and charge department second; a row gets its id,
        // code and description only when the description is not empty, and otherwise it is an
        // empty row of that type.
        workOrderViewModel.workOrderLiveData.observe(viewLifecycleOwner, Observer { workOrder ->
            adapter?.setItems(
                viewModel.headers.first(),
                listOf(
                    if (workOrder != null && !workOrder.accountDescription.isNullOrEmpty()) CostTrackingAdapter.Model.Item(
                        id = workOrder.accountId,
                        description = workOrder.accountDescription,
                        name = workOrder.accountCode,
                        type = TrackingType.ACCOUNT
                    ) else
                        CostTrackingAdapter.Model.Item(
                            type = TrackingType.ACCOUNT
                        ),
                    if (workOrder != null && !workOrder.chargeDepartmentDescription.isNullOrEmpty()) CostTrackingAdapter.Model.Item(
                        id = workOrder.chargeDepartmentId,
                        description = workOrder.chargeDepartmentDescription,
                        name = workOrder.chargeDepartmentCode,
                        type = TrackingType.CHARGE_DEPARTMENT
                    ) else
                        CostTrackingAdapter.Model.Item(
                            type = TrackingType.CHARGE_DEPARTMENT
                        )
                )
            )
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops any earlier state still being handled when a new one arrives.
            workOrderViewModel.refreshState.collectLatest {
                b.refreshLayout.isRefreshing = it.isRefreshing
                // A failed fetch that has stopped refreshing, on a screen opened from a
                // notification, asks the detail activity to offer a retry; this casts the activity
                // to WODetailsActivity.
                if (it.isLoaded && workOrderViewModel.isNotificationClicked()) {
                    (activity as WODetailsActivity).showRetryDialog()
                }
            }
        }
    }

    class CostItemDiffCallback : SectionedAdapter.Callbacks.DiffCallback() {

        /**
         * Misc costs count as the same row when their remote ids match, and other rows fall back
         * to the base comparison.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is FiixMiscCost && newItem is FiixMiscCost) {
                oldItem.remoteId == newItem.remoteId
            } else {
                super.areItemsTheSame(oldItem, newItem)
            }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is FiixMiscCost && newItem is FiixMiscCost) {
                // Only these fields are compared, so a change to any other field of a FiixMiscCost
                // does not rebind its row.
                oldItem.description == newItem.description &&
                    oldItem.workOrderId == newItem.workOrderId &&
                    oldItem.estimatedQuantity == newItem.estimatedQuantity &&
                    oldItem.actualQuantity == newItem.actualQuantity &&
                    oldItem.estimatedUnitCost == newItem.estimatedUnitCost &&
                    oldItem.actualUnitCost == newItem.actualUnitCost &&
                    oldItem.estimatedTotalCost == newItem.estimatedTotalCost &&
                    oldItem.actualTotalCost == newItem.actualTotalCost &&
                    oldItem.syncState == newItem.syncState
            } else {
                super.areContentsTheSame(oldItem, newItem)
            }
    }

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        // The site id is set before the view exists, so the tab's data is for the selected site.
        viewModel.setSiteId(getSelectedSiteId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListFabBinding.inflate(inflater, container, false)
        setupComposeView()

        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the scroll observer before the adapter is detached from the RecyclerView and
        // the binding is cleared.
        adapter?.unregisterAdapterDataObserver(dataObserver)
        toolbarConfigListener = null
        toolbarListener = null
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Tears down the spinner's composition each time the fragment resumes.
        b.progressBarContainer.disposeComposition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While loading, only the spinner is shown and refresh is off; the first time the value is
        // false, the list, the observers, the string lookup and the add button are set up.
        workOrderViewModel.progress.observe(viewLifecycleOwner, Observer { isInitializing ->
            b.progressBarContainer.setVisible(isInitializing)
            b.fab.setVisible(!isInitializing)
            b.refreshLayout.isEnabled = false
            if (isInitializing) return@Observer
            setupRecyclerView()
            initObservers()
            strings.setup(requireContext())
            b.fab.setOnClickListener {
                // Clears the shared selection so that the next screen starts with no cost
                // selected.
                mcViewModel.setSelectedItem(null)
                fragmentNavigator?.openScreen(28)
            }
        })
    }

    override fun onTrackingItemSelected(costTrackingItem: CostTrackingAdapter.Model.Item) {
        // Stores the tapped row's type and id in the shared view model before opening screen 36,
        // so that screen reads this selection.
        costViewModel.setSelection(costTrackingItem.type, costTrackingItem.id)
        fragmentNavigator?.openScreen(36)
    }

    override fun onMessage(mcRemoteId: String) {
        // Selects the tapped cost by its remote id in the shared view model before screen 29
        // opens.
        mcViewModel.selectCost(mcRemoteId)
        fragmentNavigator?.openScreen(29)
    }

    companion object {
        fun newInstance() = MiscCostFragment()
    }
}
