/*
 * Shows the work orders of one asset in a list that can be searched and filtered, and opens an
 * order's details or the screen for creating a new one. onCreate builds the dependency component
 * and gets an activity-scoped WorkOrderHistoryViewModel, then gives it the site and the asset id
 * from the arguments. onViewCreated checks the view permission and shows a warning banner if it is
 * denied. Otherwise setupListeners wires the include-closed switch, the status chips, the search
 * box and the list, and registers the observers last. Each model update runs applyQuery again with
 * the current search text, and onResume reloads and reapplies the last chosen chip.
 */
package app.workorder.history

import access.AccessControl
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SearchView
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.vectorResource
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.asset.viewmodel.AssetBreadcrumbViewModel
import app.alert.WarningBanner
import app.ui.binding2.MainListBinding
import app.di4.AssetDetailsComponent
import app.di4.DaggerAssetDetailsComponent
import app.ui.util.DialogHelper
import fiix.featureflag.core.FeatureFlag
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.assets.AssetStrings
import fiix.tech.assets.DrawableIds
import fiix.tech.assets.R
import fiix.tech.assets.detail.workorders.FocusLayoutManager
import fiix.tech.core.BaseSearchFragment
import fiix.tech.core.FiixBaseApplication
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.network.util.NetworkUtil
import fiix.tech.network.util.SimpleError
import app.workorder.tabs.LoadingListener
import ui.setVisible
import viewmodels.ViewModelFactory
import app.workorder5.WorkorderStatus

class AssetWOListFragment : BaseSearchFragment() {
    /**
     * Set only if the host context implements LoadingListener; otherwise it stays null and every
     * setLoading call is skipped.
     */
    private var listener: LoadingListener? = null
    private lateinit var historyModel: WorkOrderHistoryViewModel
    private lateinit var adapter: WorkorderListAdapter
    private var layoutManager: FocusLayoutManager? = null
    private var assetId: String? = null
    private var _binding: MainListBinding? = null
    private lateinit var assetsComponent: AssetDetailsComponent
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    /**
     * Kept on the fragment rather than the view, so the chip choice survives view recreation;
     * onResume maps it back onto historyModel.status.
     */
    private var selectedFilterId = R.id.filter_status_open

    /**
     * Scoped to the activity, so it is shared with other fragments there; the factory builds the
     * interactor only when the model is first created.
     */
    private val assetViewModel: AssetBreadcrumbViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            val assetRepository = DaoProviders.provideAssetRepository(requireContext())
            val assetInMemoryRepository = DaoProviders.provideAssetInMemoryRepository(requireContext())
            val attachmentRepository = DaoProviders.provideAttachmentRepository(requireContext())
            val categoryMetadataRepo = DaoProviders.provideAssetCategoryMetadataRepo(requireContext())
            val settingsDao = TenantSettingsStore(requireContext())
            val assetInteractor = AssetInteractor(assetRepository, assetInMemoryRepository, attachmentRepository, categoryMetadataRepo, settingsDao)
            AssetBreadcrumbViewModel(assetInteractor)
        }).get(AssetBreadcrumbViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(AssetBreadcrumbViewModel::class.java)
    }

    override fun refreshAfterSiteChange() {
        // no-op
    }


    companion object {
        /**
         * The "asset_id" key written here is the one onCreate reads back.
         */
        fun newInstance(remoteId: String): AssetWOListFragment {
            val fragment = AssetWOListFragment()

            val args = Bundle(2)
            args.putString("asset_id", remoteId)
            fragment.arguments = args

            return fragment
        }
    }

    override fun getFiixAnalyticsLabel(): String {
        return "Asset Detail"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? LoadingListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as FiixBaseApplication
        val appComponent = app.appComponent
        // The component must exist before the history model below, because its factory lambda
        // reads assetsComponent.historyProvider.
        assetsComponent = DaggerAssetDetailsComponent.builder().appComponent(appComponent).build()
        assetsComponent.injectPresenter(this)
        setHasOptionsMenu(true)
        // The model comes from the activity's store, so every fragment instance in the same
        // activity sees the same history state.
        if (!::historyModel.isInitialized) {
            historyModel = ViewModelProvider(requireActivity(), WorkOrderHistoryViewModelFactory { assetsComponent.historyProvider.get() }).get(
                WorkOrderHistoryViewModel::class.java
            )
        }
        historyModel.siteId = selectedSiteId
        assetId = arguments?.getString("asset_id")
        // A missing argument becomes an empty asset id rather than null.
        historyModel.assetId = assetId ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MainListBinding.inflate(inflater, container, false)
        listener = context as? LoadingListener
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is dropped, so the RecyclerView no longer holds
        // it.
        _binding?.recyclerView?.setAdapter(null)
        listener = null
        layoutManager = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, even when the switch leaves closed orders excluded.
        historyModel.loadClosedWorkOrders()


        // apply the filter from the last selection
        when (selectedFilterId) {
            // Chip ids not listed here leave the model's status unchanged.
            R.id.filter_status_all -> historyModel.status = WorkOrderFilter.ALL
            R.id.filter_status_closed -> historyModel.status = WorkOrderFilter.CLOSED
            R.id.filter_status_open -> historyModel.status = WorkOrderFilter.OPEN
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If viewing is denied, setupListeners never runs, so no adapter, observers or search
        // handlers are set up for this view.
        if (!AccessControl.isAllowed(FeatureFlag.CanViewWorkOrder, selectedSiteId, true)) {
            binding.composeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MaterialTheme {
                        WarningBanner(
                            getString(AssetStrings.toolbarTitle),
                            ImageVector.vectorResource(DrawableIds.warningIcon),
                        )

                        // These calls run inside the composable content, so they hide the app bar
                        // and list container whenever the banner composes.
                        setVisible(binding.appBarLayout, false)
                        setVisible(binding.constraintLayout, false)
                    }
                }
            }
        } else {
            setupListeners()
        }


        // This check is separate from the view permission, so the create button can be hidden even
        // when the list is shown.
        if (!AccessControl.isAllowed(FeatureFlag.CanCreateWorkOrder, selectedSiteId, true)) {
            // hide the floating action button
            setVisible(binding.fab, false)
        } else {
            // The click does nothing when no asset id was passed.
            binding.fab.setOnClickListener { view ->
                assetId?.let { openEditScreen(it) }
            }
        }
    }

    private fun openEditScreen(assetId: String) {
        // setPackage limits the implicit edit action to this app's own package.
        val createIntent = Intent().apply {
            setPackage(context?.applicationContext?.packageName)
            action = "fiix.cmms.mobile.app.WORKORDER_EDIT"
            putExtra("asset_id", assetId)
        }

        startActivity(createIntent)
    }

    private fun onWorkOrderSelected(workOrder: FiixWorkorder) {
        if (context == null) {
            return
        }

        // Active orders open at once, without the read_only flag. All others are fetched through
        // loadWorkOrder, and the selectedWorkOrder observer then opens them read-only.
        if (workOrder.priorityLevel == WorkorderStatus.ACTIVE) {
            val detailsIntent = Intent().apply {
                setPackage(context?.applicationContext?.packageName)
                setClassName(requireContext(), "fiix.tech.workorder.detail.WODetailsActivity")
                action = "fiix.cmms.mobile.app.WORKORDER_DETAIL"
                putExtra("remote_id", workOrder.remoteId)
            }
            context?.startActivity(detailsIntent)
        } else {
            val workOrderId = workOrder.remoteId
            if (NetworkUtil.checkNetworkActive(context)) {
                // The selectedWorkOrder observer turns this back off, whether the fetch returns an
                // order or null.
                listener?.setLoading(true)
                historyModel.loadWorkOrder(workOrderId)
            } else {
                // Fetching a non-active order needs the network, so offline the user only gets an
                // alert.
                DialogHelper.showNetworkDownAlert(requireContext())
            }
        }
    }

    /**
     * Only called when the search result is empty. For example, status OPEN with the switch on
     * shows labelOpen, but with the switch off it shows labelAll.
     */
    private fun updateEmptyMessage() {
        val messageId: Int
        val filter = historyModel.status
        messageId = when (filter) {
            WorkOrderFilter.ALL -> AssetStrings.labelAll
            WorkOrderFilter.OPEN -> if (binding.filterSwitch.isChecked) AssetStrings.labelOpen else AssetStrings.labelAll
            WorkOrderFilter.CLOSED -> AssetStrings.labelClosed
        }
        binding.countText.text = getString(messageId)
    }

    private fun setupRecyclerView() {
        // Clicks on list rows are passed to onWorkOrderSelected.
        adapter = WorkorderListAdapter(::onWorkOrderSelected)
        layoutManager = FocusLayoutManager(requireContext())
        // Reads the binding once; inside the apply block below, this local is the one used.
        val binding = binding
        binding.recyclerView.apply {
            adapter = this@AssetWOListFragment.adapter
            // countText is both the empty view and the label that updateEmptyMessage writes.
            setEmptyView(binding.countText)
            itemAnimator = null
            // Qualified with the fragment because, inside apply, adapter and layoutManager mean
            // the RecyclerView's own properties.
            layoutManager = this@AssetWOListFragment.layoutManager
        }
    }

    private fun observeViewModel() {
        // The emitted list is ignored; applyQuery filters again with the search box's current
        // text, so the shown list always matches both filters.
        historyModel.filteredWorkOrders.observe(viewLifecycleOwner, Observer {
            applyQuery(binding.searchView.query.toString())
        })

        // A null value is treated the same as not loading.
        historyModel.loading.observe(viewLifecycleOwner, Observer { loading: Boolean? ->
            if (loading == true) {
                binding.loadingBar.visibility = View.VISIBLE
            } else {
                binding.loadingBar.visibility = View.GONE
            }
        })

        // Null means the fetch started by onWorkOrderSelected failed, so an error dialog is shown
        // instead.
        historyModel.selectedWorkOrder.observe(viewLifecycleOwner, Observer { workOrder: FiixWorkorder? ->
            listener?.setLoading(false)
            if (workOrder != null) {
                val viewIntent = Intent().apply {
                    setClassName(requireContext(), "fiix.tech.workorder.detail.WODetailsActivity")
                    action = "fiix.cmms.mobile.app.WORKORDER_DETAIL"
                    putExtra("remote_id", workOrder.remoteId)
                    putExtra("read_only", true)
                }
                context?.startActivity(viewIntent)
            } else {
                DialogHelper.showErrorMessage(requireContext(), getString(AssetStrings.errorTitle), null)
            }
        })

        historyModel.error.observe(viewLifecycleOwner, Observer { error: SimpleError? ->
            if (error != null) {
                // SERVER errors get the plain error title; any other type is put into the message
                // as a code.
                if (error.type == SimpleError.SERVER) {
                    DialogHelper.showErrorMessage(
                        requireContext(),
                        getString(AssetStrings.errorTitle),
                        object : DialogHelper.OnAlertDismissedListener {
                            override fun onDismissed() {}
                        })
                } else {
                    DialogHelper.showErrorMessage(
                        requireContext(),
                        getString(AssetStrings.errorWithCode, error.type),
                        object : DialogHelper.OnAlertDismissedListener {
                            override fun onDismissed() {}
                        })
                }
                // Unchecking fires the switch listener if the switch was on, which clears
                // includeClosed, sets OPEN and hides the chip group.
                binding.filterSwitch.setChecked(false)
            }
        })


        assetViewModel.title.observe(
            viewLifecycleOwner,
            Observer { assetTitle ->
                // the asset can change before the history model has been created
                if (::historyModel.isInitialized) {
                    // Replaces the id taken from the arguments with the emitted title value; the
                    // !! throws if null is emitted.
                    historyModel.assetId = assetTitle!!
                }
            })
    }

    private fun setupListeners() {
        binding.filterSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!NetworkUtil.checkNetworkActive(context) && isChecked) {
                DialogHelper.showAlertWithTitle(
                    requireContext(),
                    getString(AssetStrings.offlineTitle),
                    getString(AssetStrings.offlineMessage),
                    object : DialogHelper.OnAlertDismissedListener {
                        override fun onDismissed() {
                            buttonView.setChecked(false)
                        }
                    })
            } else {
                val id: Int
                if (isChecked) {
                    historyModel.includeClosed = true
                    // Checking the chip also fires the chip listener, which sets status ALL and
                    // selectedFilterId before the lines below set them again.
                    binding.filterGroup.check(R.id.filter_status_all)
                    historyModel.loadClosedWorkOrders()
                    historyModel.status = WorkOrderFilter.ALL
                    id = R.id.filter_status_all
                } else {
                    historyModel.includeClosed = false
                    historyModel.status = WorkOrderFilter.OPEN
                    id = R.id.filter_status_open
                }
                selectedFilterId = id
                // The status chips are shown only while closed orders are included.
                setVisible(binding.filterGroup, isChecked)
            }
        }

        setupRecyclerView()
        binding.searchView.setIconifiedByDefault(false)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filters on every keystroke, so submitting does not need to filter again.
            override fun onQueryTextChange(newText: String): Boolean {
                applyQuery(newText)
                return true
            }

            override fun onQueryTextSubmit(s: String?): Boolean {
                // Clearing focus hides the keyboard; the list is already filtered.
                binding.searchView.clearFocus()
                return true
            }
        })

        binding.filterGroup.setOnCheckedStateChangeListener { checkedGroup, checkedId ->
            layoutManager?.setScrollToTop(true)
            binding.recyclerView.scrollToPosition(0)
            // When the group ends up with nothing checked, the status and the saved chip stay as
            // they were.
            if (checkedId.isNotEmpty()) {
                when (checkedId[0]) {
                    R.id.filter_status_all -> historyModel.status = WorkOrderFilter.ALL
                    R.id.filter_status_closed -> historyModel.status = WorkOrderFilter.CLOSED
                    R.id.filter_status_open -> historyModel.status = WorkOrderFilter.OPEN
                    else -> {
                        // keep the previous chip selected
                        checkedGroup.check(selectedFilterId)
                        // Returning here leaves selectedFilterId unchanged.
                        return@setOnCheckedStateChangeListener
                    }
                }
                selectedFilterId = checkedId[0]
            }
        }
        // Observers are registered last, because applyQuery needs the adapter that
        // setupRecyclerView creates.
        observeViewModel()
    }

    private fun applyQuery(newText: String) {
        val filteredWorkOrders = historyModel.searchWorkOrders(newText)
        adapter.submitList(filteredWorkOrders)
        // The empty message is only refreshed when the filtered list is empty; otherwise countText
        // is left as it is.
        if (filteredWorkOrders.isEmpty()) {
            updateEmptyMessage()
        }
    }
}
