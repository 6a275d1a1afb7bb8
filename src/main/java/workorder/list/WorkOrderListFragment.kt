/*
 * Shows the work-order list screen: a RecyclerView fed by an activity-scoped list view model, plus
 * filter-action events from a second activity-scoped view model that open dialogs. onCreate
 * injects dependencies, onCreateView inflates the binding and layout manager, onActivityCreated
 * fetches both view models and then wires observers and the recycler, and onDestroyView releases
 * the view-bound pieces. The selected site and a default status id read from tenant settings are
 * pushed into the list view model. Access checks for the selected site decide whether the list or
 * a warning banner is shown and whether the add button appears.
 */
package workorder.list

import android.os.Bundle
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.vectorResource
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import access.AccessControl
import app.alert.WarningBanner
import app.customization.CustomizationCache
import app.databinding2.MainScreenBinding
import app.di2.DaggerWorkOrderComponent
import app.resources2.DrawableRes
import app.resources2.StringIds
import app.resources2.WorkItemKind
import app.ui.ViewUtils
import app.util.StringUtils
import app.workorder.filter.DialogMessageSource
import fiix.featureflag.core.FeatureFlag
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.CustomModel
import fiix.tech.core.FilterDropdownFragment
import fiix.tech.core.FiixBaseApplication
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.Sync2
import javax.inject.Inject
import maintenance.WorkOrderFilterViewModel
import maintenance.WorkOrderListViewModel
import viewmodel.factory.CustomizationViewModelFactory

class WorkOrderListFragment : FilterDropdownFragment(), BaseColumns {
    companion object {
        fun newInstance(): WorkOrderListFragment {
            return WorkOrderListFragment()
        }
    }

    /**
     * This field and the ones below through dataObserver belong to the current view; onDestroyView
     * sets them to null so a recreated view starts over.
     */
    private var adapter: WorkorderAdapter? = null
    private var workOrderViewModel: WorkOrderListViewModel? = null
    private var actionsViewModel: WorkOrderFilterViewModel? = null
    private var binding: MainScreenBinding? = null
    private var itemDecoration: DividerItemDecoration? = null
    private var layoutManager: LinearLayoutManager? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Filled by injectDependencies in onCreate; reading it before then throws because it is
     * lateinit.
     */
    @Inject
    lateinit var customizationManager: CustomizationCache

    /**
     * Built lazily from the injected cache, so the first read must come after onCreate; it is
     * scoped to this fragment, not the activity.
     */
    private val viewModel: CustomModel by lazy {
        ViewModelProvider(this, CustomizationViewModelFactory(customizationManager)
        ).get(CustomModel::class.java)
    }

    override fun getFiixAnalyticsLabel(): String {
        return "Workorder List"
    }

    /**
     * The null checks keep the same activity-scoped view models when the view is recreated, since
     * onDestroyView does not clear them. Both must be set before observeViewState and setUpViews
     * run, because every call those make on them is null-safe and silently does nothing when they
     * are null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity == null) return
        if (workOrderViewModel == null) {
            workOrderViewModel =
                ViewModelProvider(requireActivity()).get(
                    WorkOrderListViewModel::class.java
                )
        }
        if (actionsViewModel == null) {
            actionsViewModel =
                ViewModelProvider(requireActivity()).get(
                    WorkOrderFilterViewModel::class.java
                )
        }
        observeViewState()
        setUpViews()
    }

    /**
     * Injection runs here, before any view callback, so customizationManager is ready for later
     * use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MainScreenBinding.inflate(inflater, container, false)
        binding?.recyclerView?.setEmptyView(binding?.emptyText)
        binding?.recyclerView?.setHasFixedSize(false)
        // Kept in a field so setUpRecycler can read its orientation for the divider.
        layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = layoutManager
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The scroll-to-top observer is unregistered before the adapter is dropped, so the adapter
        // keeps no reference back to this fragment's binding.
        dataObserver?.let {
            adapter?.unregisterAdapterDataObserver(it)
            dataObserver = null
            binding?.recyclerView?.adapter = null
            adapter = null
        }
        // Set adapter to null
        binding?.recyclerView?.adapter = null
        adapter = null
        itemDecoration?.let {
            binding?.recyclerView?.removeItemDecoration(it)
        }
        // Detaches the list and action-event observers that were registered against this view's
        // lifecycle owner.
        workOrderViewModel?.workOrders?.removeObservers(viewLifecycleOwner)
        workOrderViewModel?.notSyncedWorkOrders?.removeObservers(viewLifecycleOwner)
        workOrderViewModel?.canViewV6WorkOrderFlag?.removeObservers(viewLifecycleOwner)
        actionsViewModel?.resetEvent?.removeObservers(viewLifecycleOwner)
        actionsViewModel?.assignmentEvent?.removeObservers(viewLifecycleOwner)
        actionsViewModel?.priorityEvent?.removeObservers(viewLifecycleOwner)
        actionsViewModel?.statusEvent?.removeObservers(viewLifecycleOwner)
        actionsViewModel?.dueDateEvent?.removeObservers(viewLifecycleOwner)
        actionsViewModel?.maintenanceTypeEvent?.removeObservers(viewLifecycleOwner)
        layoutManager = null
        itemDecoration = null
        binding = null
    }

    /**
     * Each resume clears the status filter and reapplies the default status id as search text, but
     * only when the setting is non-empty. It then refreshes the site id and the add-button state.
     */
    override fun onResume() {
        super.onResume()
        workOrderViewModel?.setStatusId(null)
        val statusId = defaultStatusId
        if (!statusId.isNullOrEmpty()){
            workOrderViewModel?.setSearchText(statusId)
        }
        onSiteSelected()
    }

    /**
     * Reads the default work request status ID from the tenant settings.
     *
     * @return Default work request status ID, or null if the key is not found.
     */
    private val defaultStatusId: String?
        @Suppress("deprecation")
        private get() =
            TenantSettingsStore(requireContext()).getStringSetting("fiix_defaultWorkRequestStatusId", null)

    /**
     * Updates the add button in this fragment. It is shown only when
     * [FeatureFlag.CanCreateWorkOrder] is enabled for the currently selected site,
     * a default status ID is set and a sync has already happened.
     */
    private fun updateCreateButton() {
        // The button is shown only when creation is allowed for the site, a default status id
        // exists and a last sync time is recorded. For example, if creation is allowed but the app
        // has never synced, the button stays hidden.
        if (AccessControl.isAllowed(FeatureFlag.CanCreateWorkOrder, selectedSiteId, true)) {
            binding?.
            let {
                ViewUtils.setVisible(
                    it.addButton,
                    StringUtils.isNotEmpty(defaultStatusId) && Sync2.getLastSyncTime(
                        requireContext()
                    ) != null
                )
            }
        } else {
            binding?.addButton?.let { ViewUtils.setVisible(it, false) }
        }
    }

    /**
     * Observe changes in the button actions and show the dialog for each action.
     */
    private fun observeActionButtons() {
        // Each action event is paired with its own DialogMessageSource, and all of them pass
        // WORK_ORDERS as the item kind.
        actionsViewModel?.resetEvent?.observe(viewLifecycleOwner) { buttonClickEvent -> showDialogIfEnabled(buttonClickEvent,
            DialogMessageSource.MAIN,WorkItemKind.WORK_ORDERS) }
        actionsViewModel?.assignmentEvent?.observe(viewLifecycleOwner
        ) { buttonClickEvent -> showDialogIfEnabled(buttonClickEvent,DialogMessageSource.WORK_ASSIGNMENT,
            WorkItemKind.WORK_ORDERS)
        }
        actionsViewModel?.priorityEvent?.observe(viewLifecycleOwner) { buttonClickEvent -> showDialogIfEnabled(
            buttonClickEvent,DialogMessageSource.PRIORITY,WorkItemKind.WORK_ORDERS)
        }
        actionsViewModel?.statusEvent?.observe(viewLifecycleOwner) { buttonClickEvent -> showDialogIfEnabled(
            buttonClickEvent,DialogMessageSource.STATUS,WorkItemKind.WORK_ORDERS)
        }
        actionsViewModel?.dueDateEvent?.observe(viewLifecycleOwner) { buttonClickEvent -> showDialogIfEnabled(
            buttonClickEvent,DialogMessageSource.DUE_DATE,WorkItemKind.WORK_ORDERS)
        }
        actionsViewModel?.maintenanceTypeEvent?.observe(viewLifecycleOwner) { buttonClickEvent -> showDialogIfEnabled(
            buttonClickEvent,DialogMessageSource.MAINTENANCE_TYPE,WorkItemKind.WORK_ORDERS)
        }
    }

    /**
     * Search text and site id are set before the recycler exists. onSiteSelected then sets the
     * site id again and also refreshes the add button. The actions model's filter options are
     * handed to the list model last.
     */
    private fun setUpViews() {
        actionsViewModel?.setWorkItemKind(WorkItemKind.WORK_ORDERS)
        observeActionButtons()
        observeWorkOrders()
        workOrderViewModel?.setSearchText(defaultStatusId)
        workOrderViewModel?.setSiteId(selectedSiteId)
        setUpRecycler()
        onSiteSelected()
        workOrderViewModel?.setWoFilterOptions(actionsViewModel?.filterOptions)
        binding?.addButton?.setOnClickListener { view -> onAddClick(view) }
    }

    private fun onAddClick(view: View) {
        // 65347 is the request code for the work order editor result
        IntentLauncher.openWorkOrderEditForResult(
            requireActivity(),
            65347
        )
    }

    /**
     * A null list, or a site without view permission, is ignored, so the adapter keeps its
     * previous rows. Otherwise the list is shown and its size is passed to setPosition.
     */
    private fun observeWorkOrders() {
        workOrderViewModel?.workOrders?.observe(viewLifecycleOwner) { fiixWorkorders ->
            if (fiixWorkorders == null || !AccessControl.isAllowed(
                    FeatureFlag.CanViewWorkOrder, selectedSiteId,
                    true
                )
            ) return@observe
            showWorkOrders(fiixWorkorders)
            actionsViewModel?.setPosition(fiixWorkorders.size)
        }
        // Unsynced ids reach the adapter only under the same view permission as the list itself.
        workOrderViewModel?.notSyncedWorkOrders?.observe(viewLifecycleOwner) { ids ->
            if (AccessControl.isAllowed(
                    FeatureFlag.CanViewWorkOrder, selectedSiteId,
                    true
                )
            ) {
                adapter?.setPendingIds(ids)
            }
        }
        // This also toggles the add button: the flag can hide it, and when set the checks in
        // updateCreateButton decide its visibility.
        workOrderViewModel?.canViewV6WorkOrderFlag?.observe(viewLifecycleOwner) { canShowFiixCommerceQuantity ->
            if (canShowFiixCommerceQuantity == true) updateCreateButton()
            else binding?.addButton?.let { ViewUtils.setVisible(it, false) }
        }
    }

    /**
     * Builds the component from the application's app component; the cast throws if the
     * application is not a FiixBaseApplication.
     */
    private fun injectDependencies() {
        val application = requireActivity().application as FiixBaseApplication
        val appComponent = application.appComponent
        DaggerWorkOrderComponent.builder()
            .appComponent(appComponent)
            .build()
            .inject(this)
    }

    /**
     * The divider is created at most once per view, because onDestroyView resets the field. A
     * default LinearLayoutManager is vertical, which gives lines between rows. A new adapter is
     * created on every call.
     */
    private fun setUpRecycler() {
        if (itemDecoration == null) {
            itemDecoration = layoutManager?.orientation?.let {
                DividerItemDecoration(
                    binding?.recyclerView?.context,
                    it
                )
            }
        }
        itemDecoration?.let { binding?.recyclerView?.addItemDecoration(it) }
        adapter = WorkorderAdapter(requireContext()).also {
            binding?.recyclerView?.adapter = it
        }
        // Any insertion or removal scrolls back to the top. For example, a submitted list that
        // adds three rows at position 5 still leaves the list showing position 0.
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                binding?.recyclerView?.scrollToPosition(0)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                binding?.recyclerView?.scrollToPosition(0)
            }
        }
        adapter?.registerAdapterDataObserver(
            dataObserver as
                    RecyclerView.AdapterDataObserver
        )
    }

    /**
     * Each emission re-checks the view permission for the selected site, and the emitted value
     * itself is not read. Without permission, the list, container and empty text are hidden and
     * the compose banner is shown instead.
     */
    private fun observeViewState() {
        workOrderViewModel?.getCanViewV6WorkOrder()?.observe(viewLifecycleOwner){
            if (!AccessControl.isAllowed(FeatureFlag.CanViewWorkOrder, selectedSiteId,true)) {
                binding?.recyclerView?.let { ViewUtils.setVisible(it, false) }
                binding?.fragmentContainer?.let { ViewUtils.setVisible(it, false) }
                binding?.emptyText?.let{ViewUtils.setVisible(it,false)}
                binding?.composeView?.let{ViewUtils.setVisible(it,true)}
                binding?.composeView?.apply {
                    // The composition is disposed when the view tree's lifecycle is destroyed, so
                    // the banner does not outlive this fragment's view.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy
                            .DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        MaterialTheme {
                            WarningBanner.showWarning(
                                message = getString(StringIds.V6_WORK_ORDER_MESSAGE),
                                icon = ImageVector.vectorResource(
                                    id = DrawableRes.WARNING
                                )
                            )
                        }
                    }
                }
            }
            else{
                // The empty text is left unchanged in this branch.
                binding?.composeView?.let{ViewUtils.setVisible(it,false)}
                binding?.fragmentContainer?.let{ViewUtils.setVisible(it,true)}
                binding?.recyclerView?.let{ViewUtils.setVisible(it,true)}
            }
        }
    }

    /**
     * Called by the base fragment when the site changes, and also from onResume and setUpViews.
     * The button state is recomputed because its permission check depends on the selected site.
     */
    override fun onSiteSelected() {
        workOrderViewModel?.setSiteId(selectedSiteId)
        updateCreateButton()
    }

    /**
     * The setting is re-read on every refresh, and an empty value leaves the search text
     * untouched. The button is updated because its visibility depends on the status id.
     */
    override fun onStatusRefresh() {
        val defaultStatusId = defaultStatusId
        if (StringUtils.isNotEmpty(defaultStatusId)) {
            workOrderViewModel?.setSearchText(defaultStatusId)
        }
        updateCreateButton()
    }

    /**
     * Lists that arrive while no adapter exists, such as after onDestroyView, are dropped.
     */
    private fun showWorkOrders(fiixWorkorders: List<WorkorderSyncEntity>) {
        if(adapter == null) return
        adapter?.submitList(fiixWorkorders)
    }
}
