/*
 * Shows a work order's parts in a list with an asset filter menu in the title, pull-to-refresh, an
 * add button and a per-part dialog. All state lives in an activity-scoped WorkOrderDetailViewModel
 * that other screens also use. Dependencies are injected in onAttach and the view model is fetched
 * in onCreate. Views and observers are built only once the loading LiveData reports false. The
 * assets stream fills a name-to-id map that feeds the popup menu, and menu choices store the
 * filter in the view model and resubmit a filtered copy of the cached parts; onResume reapplies
 * the stored "all" or "no asset" filter.
 */
package app.workorder.parts

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.esignature.BaseWorkOrderFragment
import app.customization.CustomizationCache
import databinding.ListScreenBinding
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.ui.util.DialogHelper
import app.workorder.parts.CoreViewModelFactory
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.core.CustomModel
import fiix.tech.network.util.NetworkUtil
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import fiix.tech.workorder.detail.WorkOrderDetailViewModel.AssetFilter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resources.R
import app.workorder2.TaskAction
import ui.ViewUtils
import viewmodel.ViewModelFactory

/** Fragment to display list of parts for given workorder.
 * */

class WorkOrderPartsFragment : BaseWorkOrderFragment(),
    PartsAdapter.PartActionListener {

    /**
     * Backing field for binding; it is set in onCreateView and cleared in onDestroyView, so
     * binding must not be read outside that span.
     */
    private var _binding: ListScreenBinding? = null
    private lateinit var workOrderDetailViewModel: WorkOrderDetailViewModel
    /**
     * The part dialog currently shown, so that opening another one or tapping the add button
     * dismisses it first.
     */
    private var activeDialog: DialogFragment? = null
    /**
     * Replaced on every setupViews call; whether it has been initialized marks whether the first
     * setup has happened.
     */
    private lateinit var adapter: PartsAdapter

    /**
     * Filled by the component injection in onAttach, which must run before coreViewModel is first
     * read.
     */
    @Inject
    lateinit var customizationManager: CustomizationCache

    /**
     * Built on first access from setupViews, after injection. It is activity-scoped, so the
     * factory lambda runs only when the activity has no CustomModel yet.
     */
    private val coreViewModel by lazy {
        val factory = CoreViewModelFactory { CustomModel(customizationManager) }
        val idViewModel = ViewModelProvider(requireActivity(), factory)
            .get(CustomModel::class.java)
        idViewModel		?: ViewModelProvider(
            requireActivity()
        ).get(CustomModel::class.java)
    }
    /**
     * Copy of the fragment arguments, assigned only when arguments exist; the workOrderId observer
     * writes into it, so the fragment needs arguments, as newInstance provides.
     */
    private lateinit var queryArgs: Bundle
    /**
     * Last unfiltered parts list from the view model; every filter starts from this copy.
     */
    private var workOrderParts: List<FiixWorkorderPart>? = null
    /**
     * Set to a copy of the latest non-empty assets list; while it is null or empty, incoming parts
     * are shown unfiltered.
     */
    private var selectedAssets: ArrayList<FiixWorkorderAsset>? = null
    /**
     * Maps each menu title to an asset id, in insertion order, which is the popup order. "All
     * assets" maps to an empty id, and a repeated asset name keeps only the last id.
     */
    private val assetNameMap: LinkedHashMap<CharSequence, String?> by lazy { LinkedHashMap() }
    private  val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        setupComposeView()
        return binding.root
    }

    private fun setupComposeView() {
        binding.progressBarContainer.apply {
            // Disposes the progress composition when the view tree's lifecycle ends; onResume also
            // disposes it earlier.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(PartsComposables.progressContent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bound to viewLifecycleOwner stop when the view is destroyed and are added
        // again on the next view.
        workOrderDetailViewModel.isLoading().observe(viewLifecycleOwner) { loading ->
            with(binding) {
                ViewUtils.setVisible(progressBarContainer, loading)
                ViewUtils.setVisible(mainContainer, !loading)
                ViewUtils.setVisible(fab, !loading)
                if (!loading)
                    // Runs each time loading turns false, not just once. The first run sets the
                    // asset name to "All assets"; each run builds a new adapter and observers.
                    setupViews()
            }
        }
    }

    private fun setupViews() {
        // Read before adapter is reassigned below. Only the first setup resets the name to "All
        // assets", so later setups keep the user's choice.
        val firstSetup = !::adapter.isInitialized
        workOrderDetailViewModel.apply {
            if (firstSetup) setSelectedAssetName(getString(R.string.all_assets))
            setSiteId(selectedSiteId)
        }
        // A new adapter on each setup. The observer lambdas read the adapter property when they
        // fire, so they always reach the newest adapter.
        adapter = PartsAdapter(this, coreViewModel)
        with(binding) {
            titleText.text = workOrderDetailViewModel.getSelectedAssetName()
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.setEmptyView(subtitleText)
            // Guards against stacking another divider each time setup runs again.
            if (recyclerView.itemDecorationCount == 0)
                recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
            setupRefreshLayout()
        }

        observeViewModel()
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            setOnRefreshListener { refreshParts() }
            isRefreshing = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = DaggerWorkOrderComponent.builder()
            .appComponent(appComponent)
            .build()
        componentInjectable = component
        (componentInjectable as WorkOrderComponent).injectObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workOrderDetailViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelFactory {
                    (componentInjectable as WorkOrderComponent).dispatcherProvider.get()
                }
            )
                .get(WorkOrderDetailViewModel::class.java)
        // Copied so that putString on queryArgs leaves the original arguments bundle untouched.
        arguments?.let {
            queryArgs = Bundle().apply { putAll(it) }
        }
    }

    private fun observeViewModel() {

        // When this is false, the button is hidden. When it is true, only the click listener is
        // set, and visibility is left to the loading observer.
        workOrderDetailViewModel.canAddParts().observe(viewLifecycleOwner) { canAddParts: Boolean ->
            if (canAddParts) {
                binding.fab.setOnClickListener { onFabClick() }
            } else {
                ViewUtils.setVisible(binding.fab, false)
            }
        }

        workOrderDetailViewModel.isEditable().observe(viewLifecycleOwner) { editable: Boolean ->
            adapter.setEditable(editable)
            // Rebinds every row so each one redraws with the new editable flag.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
        workOrderDetailViewModel.workOrderId().observe(viewLifecycleOwner) {
            queryArgs.putString("workorder_id", it)
        }
        // Once assets are known, parts are filtered by the selected name's mapped id. For example,
        // "Pump" mapped to "42" keeps only parts with assetId "42". "No asset" is not a map key,
        // so the lookup gives null and keeps parts with no asset.
        workOrderDetailViewModel.workOrderParts().observe(viewLifecycleOwner) { list ->
            workOrderParts = list
            if (!selectedAssets.isNullOrEmpty()) {
                val filterByAsset =
                    list?.filter {
                        if (workOrderDetailViewModel.getSelectedAssetName() == getString(
                                R.string.all_assets
                            )
                        ) {
                            true
                        } else {
                            it.assetId == assetNameMap[workOrderDetailViewModel.getSelectedAssetName()]
                        }
                    }
                filterByAsset?.let {
                    adapter.submitList(it.toList())
                    binding.recyclerView.scrollToPosition(0)
                }
            } else {
                // With no asset list yet, all parts are shown; this branch expects a non-null
                // list.
                adapter.submitList(list!!.toList())
                binding.recyclerView.scrollToPosition(0)
            }
        }
        // Launched in the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed; collectLatest drops an unfinished update when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            workOrderDetailViewModel.refreshState().collectLatest {
                binding.refreshLayout.isRefreshing = it.indicatorState
            }
        }

        /*
         * Triggered if the work order is no longer valid
         * */
        workOrderDetailViewModel.invalidOrderEvent().observe(viewLifecycleOwner) { isInvalid: Boolean ->
            if (isInvalid) {
                workOrderDetailViewModel.acknowledgeInvalidOrder()
                if (activity is WODetailsActivity) {
                    (activity as WODetailsActivity).showInvalidWorkOrderDialog()
                } else {
                    // On the fallback path, confirming the alert dismisses it and finishes the
                    // host activity.
                    DialogHelper.showAlertDialog(requireContext()) { _, _ ->
                        DialogHelper.dismissKeyedDialog("alert_invalid_work_order_confirmation")
                        activity?.finish()
                    }
                }
            }
        }

        // The assets Flow is turned into LiveData so that it follows the view's lifecycle like the
        // other observers.
        workOrderDetailViewModel.assets().asLiveData()
            .observe(viewLifecycleOwner) { list ->
                with(binding) {
                    if (!list.isNullOrEmpty()) {
                        assetNameMap.clear()
                        // The "All assets" entry is added only when there are at least two assets.
                        // With one asset, the menu lists just that asset.
                        if (list.size > 1) assetNameMap[getString(R.string.all_assets)] =
                            ""
                        selectedAssets = ArrayList(list)
                        for (asset in list) {
                            asset.name?.let { assetNameMap[it] = asset.assetId }
                        }
                        if (!selectedAssets.isNullOrEmpty()) {
                            workOrderDetailViewModel.apply {
                                // Keeps an id chosen earlier. Otherwise it looks up the current
                                // name: "All assets" gives "" with several assets and null with
                                // one asset.
                                setSelectedAssetId(
                                    if (getSelectedAssetId() == null) assetNameMap[getSelectedAssetName()] else getSelectedAssetId()
                                )
                                titleText.text = getSelectedAssetName()
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_dropdown_arrow,
                                        null
                                    ),
                                    null
                                )
                            }
                            // The menu is offered from the title only while assets exist.
                            titleText.setOnClickListener { v ->
                                showAssetFilterMenu(
                                    v
                                )
                            }
                        } else {
                            workOrderDetailViewModel.setAssetFilter(AssetFilter.SELECTED_ASSET)
                            titleText.text = selectedAssets?.firstOrNull()?.name
                            titleText.setCompoundDrawablesRelative(
                                null,
                                null,
                                null,
                                null
                            )
                        }
                    } else {
                        if (workOrderParts.isNullOrEmpty()) {
                            //no assets no parts, hide title and fab
                            titleText.visibility = View.GONE
                            ViewUtils.setVisible(fab, false)
                        } else {
                            //only parts without an asset, so
                            // filter is not needed
                            titleText.text = getString(R.string.no_asset)
                            titleText.setCompoundDrawablesRelative(
                                null,
                                null,
                                null,
                                null
                            )
                            ViewUtils.setVisible(
                                fab,
                                false
                            )
                        }
                    }
                    // The empty-state text is shown only when there are neither assets nor parts.
                    if (list.isNullOrEmpty() && workOrderParts.isNullOrEmpty()) {
                        subtitleText.visibility = View.VISIBLE
                    }
                }

            }

    }

    private fun showAssetFilterMenu(view: View) {
        val popup = PopupMenu(context ?: requireContext(), view)
        /*
        * Offer the "no asset" entry only if some of the parts have no asset assigned
        * */
        val showAllAssetParts = workOrderParts?.map { it.assetId }?.contains(null)
        for (i in assetNameMap) {
            // Titles are the map keys, so the click handler can turn a title back into an asset
            // id.
            popup.menu.add(i.key)
        }
        if (showAllAssetParts == true) {
            popup.menu.add(R.string.no_asset)
        }
        popup.gravity = Gravity.START
        popup.setOnMenuItemClickListener { item: MenuItem ->
            val selection = item.title
            // Titles missing from the map, such as "No asset", store an empty id.
            workOrderDetailViewModel.setSelectedAssetId(assetNameMap[selection] ?: "")
            workOrderDetailViewModel.setSelectedAssetName(selection.toString())
            // Compared against localized strings, so an asset whose name equals "All assets" or
            // "No asset" takes that branch instead of the asset branch.
            when (selection) {
                getString(R.string.all_assets) -> {
                    workOrderDetailViewModel.setAssetFilter(AssetFilter.ALL_ASSET)
                    // Shows the whole cached list. Nothing happens if parts have not loaded yet.
                    workOrderParts?.let { filteredList -> showParts(filteredList) }
                }

                getString(R.string.no_asset) -> {
                    workOrderDetailViewModel.setAssetFilter(AssetFilter.NO_ASSET)
                    filterPartsByAsset(null)
                }

                else -> {
                    workOrderDetailViewModel.setAssetFilter(AssetFilter.SELECTED_ASSET)
                    // Filters the cached parts by the id mapped to the chosen title.
                    filterPartsByAsset(assetNameMap[selection])
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Show only the parts assigned to the given asset
     * */

    private fun filterPartsByAsset(assetId: CharSequence?) {
        // Passing null keeps only parts without an asset.
        workOrderParts?.filter { part -> part.assetId == assetId }?.let {
            // Reached only when parts are cached; otherwise the list stays as it was.
            filteredList -> showParts(filteredList)
        }
    }

    /**
     * Show the given parts together with the current asset selection
     * */
    private fun showParts(filteredPartList: List<FiixWorkorderPart>) {
        // The title follows the selection stored in the view model, which the menu handler sets
        // before calling this.
        binding.titleText.text = workOrderDetailViewModel.getSelectedAssetName()
        adapter.submitParts(filteredPartList)
    }

    private fun applySearchQuery() {
        // Does nothing until a work order id has been emitted; the query is rebuilt from that id.
        workOrderDetailViewModel.workOrderId().value?.let { id ->
            workOrderDetailViewModel.setSearchQuery(workOrderDetailViewModel.buildSearchQuery(id))
        }
    }

    private fun refreshParts() {
        // When offline, only the spinner is stopped. When online, the spinner is then driven by
        // the refreshState collector.
        if (NetworkUtil.checkNetworkActive(requireContext())) {
            workOrderDetailViewModel.refresh()
            workOrderDetailViewModel.loadFromServer(requireContext(), "Parts")
        } else {
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun onFabClick() {
        dismissDialog()
        // Any open part dialog is closed before navigating to part selection.
        fragmentNavigator?.openScreen(TaskAction.SELECT_PART.id)
    }

    /*Remove/disconnect any references here*/
    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            // Detaching the adapter stops the RecyclerView from holding the old adapter after the
            // view is gone.
            recyclerView.adapter = null
        }
        toolbarConfigListener = null
        activeDialog = null
        // Cleared last, because the lines above still read binding.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The progress composition is released on each resume.
        binding.progressBarContainer.disposeComposition()
        
        // SELECTED_ASSET is left alone here; the parts observer filters by the stored asset name
        // when the list next arrives.
        when (workOrderDetailViewModel.getAssetFilter()) {
            AssetFilter.ALL_ASSET -> {
                workOrderDetailViewModel.apply {
                    setSelectedAssetName(getString(R.string.all_assets))
                    setSelectedAssetId("")
                }
                workOrderParts?.let { showParts(it) }
            }
            AssetFilter.NO_ASSET -> {
                workOrderDetailViewModel.apply {
                    setSelectedAssetName(getString(R.string.no_asset))
                    setSelectedAssetId("")
                }
                filterPartsByAsset(null)
            }
            else -> {}
        }
    }

    private fun dismissDialog() {
        // The field is cleared even when no dialog was open.
        activeDialog?.dismiss().also {
            activeDialog = null
        }
    }

    private fun showPartSheet(remoteWorkOrderPartId: String) {
        dismissDialog()
        // The dialog's callback rebuilds the search query from the current work order id.
        activeDialog = WorkOrderPartSheet.newInstance(remoteWorkOrderPartId) { applySearchQuery() }
        activeDialog?.show(parentFragmentManager, activeDialog?.tag)
    }

    override fun onPartClick(view: View, woPartId: String) {
        // Records the chosen part in the shared view model before navigating, so the next screen
        // can read it.
        workOrderDetailViewModel.selectWorkOrderPart(woPartId)
        fragmentNavigator?.openScreen(35)
    }

    override fun onUsePartClick(view: View, woPartId: String) {
        showPartSheet(woPartId)
    }

    companion object {
        /**
         * Sets the arguments that onCreate copies into queryArgs.
         */
        fun newInstance(columns: Int) = WorkOrderPartsFragment().apply {
            arguments = Bundle().apply {
                putInt("columns", columns)
            }
        }
    }

}
