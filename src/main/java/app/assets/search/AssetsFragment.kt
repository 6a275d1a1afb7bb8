/*
 * Shows a drill-down, searchable list of assets in one of three modes read from the arguments. In
 * default mode a tap opens asset details; in selection mode taps toggle assets, shown as chips,
 * and the chosen IDs go to a listener; in move mode a tapped or scanned asset becomes the
 * destination of a move-location screen. Data flows from an activity-scoped AssetSearchViewModel,
 * through flows and LiveData observers, into the adapter, the chips, the toolbar and visibility
 * toggles, while adapter callbacks feed actions back to the view model. onCreate must inject
 * dependencies and read the arguments before onViewCreated builds the list, the view model, the
 * site selection and the observers, and finally runs any deferred pendingAction.
 */
package app.assets.search

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import assetstate.AssetEvent
import com.google.android.material.chip.Chip
import app.customization.CustomizationCache
import app.ui.binding2.SearchResultsBinding
import di.AssetsComponent
import di.DaggerAssetsComponent
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef
import sync.events.ScannerEvent
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.storage.asset.FiixAsset
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.assets.AssetConstants
import fiix.tech.assets.AssetMode
import fiix.tech.assets.AssetStrings
import fiix.tech.assets.Layout2
import fiix.tech.assets.ResourceIds
import fiix.tech.assets.StyleIds
import fiix.tech.core.CustomModel
import fiix.tech.core.IntentLauncher
import idling.SimpleIdlingResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.scan.BarcodeScanner
import ui.ChipViewUtils
import ui.FragmentUtils
import ui.setVisible
import app.util.ErrorDialogHelper
import viewmodels.ViewModelFactory

class AssetsFragment : SearchToolbarFragment(), WorkOrderFilter, AssetSearchListener {
    private lateinit var assetsViewModel: AssetSearchViewModel
    private lateinit var assetsAdapter: AssetListAdapter
    /**
     * Mirrors crumbVisibleLiveData, with null treated as true. When not at root level, true makes
     * back open the asset detail screen instead of stepping up one crumb.
     */
    private var allowBackNavigation = true
    /**
     * Mirrors rootLevelLiveData, with null treated as true. It decides toolbar config, search and
     * scan visibility, chip visibility and back handling.
     */
    private var isRootLevel = true
    /**
     * Comes from the "move_asset_id" argument, or empty if absent. It is passed to the view model
     * and forwarded in the move-location bundle.
     */
    private var moveAssetId = ""
    /**
     * Set when onRequestRefresh arrives before the view model exists. initViewModel consumes it by
     * clearing the view model and resetting the flag.
     */
    private var pendingRefresh = false
    /**
     * Receives the selected IDs in submitSelection. If none is set, the screen still finishes and
     * the IDs are not delivered.
     */
    private var selectionListener: AssetSelectionListener? = null
    /**
     * updateToolbar picks among these three configs. At root, move mode gets moveToolbarConfig and
     * other modes get this one. Below root, move mode again gets moveToolbarConfig and other modes
     * get crumbToolbarConfig.
     */
    private val defaultToolbarConfig = NavigationConfig()
    private val crumbToolbarConfig = NavigationConfig().apply {
        showToolbar = true
        showNavBar = true
    }
    private val moveToolbarConfig = NavigationConfig().apply {
        showToolbar = true
        exitAnim = AssetConstants.slideAnim
        popAnim = AssetConstants.slideAnim
    }
    private var assetStateMode = AssetMode.DEFAULT
    /**
     * Set in onCreate from the "site_id" argument, or from selectedSiteId if that is absent. It is
     * then overwritten by each non-null selectedSiteIdFlow emission. It is the default destination
     * site in navigateToMoveLocation and the move-mode fallback in resolveSiteId.
     */
    private var initialSiteId: String? = ""
    /**
     * Holds work from onAssetPicked that arrived before the view model was initialized. Only the
     * latest deferred call is kept. onViewCreated invokes it once and then nulls it; the initial
     * empty lambda makes that invocation a no-op.
     */
    private var pendingAction: (() -> Unit)? = {}
    private var _binding: SearchResultsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: SearchResultsBinding get() = _binding!!
    lateinit var customizationManager: CustomizationCache
    /**
     * First touched in onCreate, after injectDependencies. customizationManager must already be
     * set by then, since it is lateinit.
     */
    private val customModel by lazy { initCustomModel() }

    companion object {
        /**
         * Shared by every instance. The loading observer increments it only when idle, and the
         * list collector decrements it only when not idle, so repeated loading signals do not
         * stack counts.
         */
        private val IDLING_RESOURCE = SimpleIdlingResource("LoadingAssetsIdlingResource")

        val idlingResource: SimpleIdlingResource
            get() = IDLING_RESOURCE

        @JvmOverloads
        fun newInstance(bundle: Bundle? = null): AssetsFragment {
            // Without a bundle, onCreate falls back to DEFAULT mode, selectedSiteId and an empty
            // move asset ID.
            if (bundle == null) return AssetsFragment()
            return AssetsFragment().apply { arguments = bundle }
        }
    }

    init {
        viewNameId = AssetStrings.assetsTitle
    }

    private fun initCustomModel(): CustomModel {
        val factory = ViewModelFactory { CustomModel(customizationManager) }
        // Scoped to the activity, so other fragments in the same activity share the instance. The
        // factory only runs when no instance exists yet.
        return ViewModelProvider(requireActivity(), factory)[CustomModel::class.java]
            ?: ViewModelProvider(requireActivity())[CustomModel::class.java]
    }

    private fun updateMoveGroupVisibility(siteCount: Int) {
        val expectedMode = assetStateMode == AssetMode.ASSET_MOVE
        // Fed by draftAssetsLiveData. In move mode a count of 2 shows the group and 1 hides it; in
        // other modes it is always hidden.
        binding.moveAssetGroup.setVisible((siteCount > 1) && expectedMode)
    }

    private fun setupSelectionMode() {
        defaultToolbarConfig.showToolbar = true
        // The view model is activity-scoped and would keep its crumbs, selection and search
        // otherwise, so it is cleared before the next screen opens.
        setPostFinishAction { assetsViewModel.clearAll(); fragmentNavigator?.openScreen(-1) }
        updateSearchVisibility()
        setupSearch(binding.assetSearch)
    }

    private fun startScanListener() {
        viewLifecycleOwner.lifecycleScope.launch {
            BarcodeScanner.startScan(requireActivity(), { result ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // The scanner result may arrive while the fragment is not yet resumed, for
                    // example while returning from the scanner. whenStateAtLeast suspends the call
                    // until RESUMED, so the barcode is handled only when the screen is in the
                    // foreground.
                    lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) { assetsViewModel.handleBarcode(result) }
                }
            })
        }
    }

    private fun submitSelection() {
        // The IDs are read and passed on before finishScreen tears the screen down.
        selectionListener?.setSelectedAssets(assetsViewModel.selectedAssetIds)
        finishScreen()
    }

    // Resolves the site ID based on mode
    private fun resolveSiteId(stateMode: AssetMode): String? {
        return when (stateMode) {
            // In move mode, a site already chosen in the view model wins over the one captured at
            // creation.
            AssetMode.ASSET_MOVE -> assetsViewModel.selectedSiteIdFlow.value ?: initialSiteId
            else -> selectedSiteId
        }
    }

    private fun navigateToMoveLocation(
        destinationAssetId: String,
        destinationAssetName: String?,
        destinationAssetCode: String?,
        destinationSiteId: String? = initialSiteId
    ) {
        // The default destinationSiteId is evaluated at call time, so it picks up initialSiteId as
        // last updated by selectedSiteIdFlow. The bundle carries both the destination and the
        // asset being moved.
        finishScreen()
        fragmentNavigator?.openScreen(33, Bundle().apply {
            putString("move_location", destinationAssetName)
            putString("move_location_parent_code", destinationAssetCode)
            putString("site_id", destinationSiteId)
            putString("move_location_asset_id", destinationAssetId)
            putString("move_asset_id", moveAssetId)
        })
    }

    private fun initViewModel() {
        val factory = ViewModelFactory {
            (componentInjectable as AssetsComponent).assetSearchViewModelProvider().get()
        }

        val ownerActivity = requireActivity()

        val viewModelProvider = ViewModelProvider(ownerActivity, factory)

        assetsViewModel = viewModelProvider[AssetSearchViewModel::class.java]
            ?: ViewModelProvider(requireActivity())[AssetSearchViewModel::class.java]
        // In selection mode the view model is given an in-memory path repository from DaoProviders
        // instead of the one its provider supplies.
        if (assetStateMode == AssetMode.ASSET_SELECTION) assetsViewModel.setPathRepository(
            DaoProviders.providePathInMemoryRepository(context))
        if (pendingRefresh) {
            assetsViewModel.clearAll()
            pendingRefresh = false
        }
    }

    private fun observeDestinationAssets() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs only in move mode. A Found asset with a null siteId, a Failed event with no
            // message, and any other event type are all ignored. collectLatest drops handling of
            // an older event when a newer one arrives.
            assetsViewModel.assetPager.collectLatest { event ->
                event?.let {
                    when (it) {
                        is AssetEvent.Found -> {
                            val asset = it.get()
                            asset.siteId?.let { siteId ->
                                navigateToMoveLocation(asset.remoteId, asset.name, asset.barcode, siteId)
                            }
                        }

                        is AssetEvent.Failed -> {
                            it.get()?.let { messageRes ->
                                showDialogWithoutAction(AssetStrings.assetErrorTitle, messageRes, AssetStrings.assetErrorMessage)
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    fun setSelectionListener(assetSelectionListener: AssetSelectionListener) {
        selectionListener = assetSelectionListener
    }

    private fun updateToolbar(parentName: String? = null) {
        if (isRootLevel) {
            if (assetStateMode ==
                AssetMode.ASSET_MOVE
            ) {
                moveToolbarConfig.tag = getString(AssetStrings.assetsTitle)
                toolbarConfigListener?.configure(moveToolbarConfig)
            } else toolbarConfigListener?.configure(defaultToolbarConfig)
        } else {
            // The crumb tag is updated even when the move config ends up being applied.
            crumbToolbarConfig.tag = parentName ?: assetsViewModel.crumbName
            if (assetStateMode == AssetMode.ASSET_MOVE) toolbarConfigListener?.configure(moveToolbarConfig)
            else toolbarConfigListener?.configure(crumbToolbarConfig)
        }
    }

    private fun setupRecyclerView() {
        with(binding) {
            recyclerView.setAutoUpdate(false)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
            recyclerView.addItemDecoration(dividerItemDecoration)
            assetsAdapter = AssetListAdapter(this@AssetsFragment, customModel)
            // The mode is set before the adapter is attached, so the first bind already renders
            // rows for that mode.
            assetsAdapter.setStateMode(assetStateMode)
            recyclerView.adapter = assetsAdapter
        }
    }

    private fun setSaveEnabled(isEnabled: Boolean?) {
        // A null value, meaning no emission yet, leaves Save disabled.
        saveItem?.isEnabled = isEnabled ?: false
    }

    private fun updateSearchVisibility() {
        // At root level, DEFAULT shows only the toolbar search icon, SELECTION shows the inline
        // search, and MOVE shows the inline search plus the scan button. Below root, all three are
        // hidden.
        val isSelectionOrMove = assetStateMode != AssetMode.DEFAULT
        binding.assetSearch.setVisible(isRootLevel && isSelectionOrMove)
        binding.assetScanButton.setVisible(isRootLevel && assetStateMode == AssetMode.ASSET_MOVE)
        searchIcon?.isVisible = (isRootLevel && assetStateMode == AssetMode.DEFAULT)
    }

    private fun refreshSelectedChips() {
        updateChipsVisibility()
        ChipViewUtils.setChips(binding.cgAssets, assetsViewModel.selectedAssetIds)
        // After setChips, any selected ID that still lacks a chip gets one added.
        assetsViewModel.selectedAssetIds.forEach { if (!ChipViewUtils.hasChip(binding.cgAssets, it)) addChip(it) }
    }

    private fun setupMoveButtons(siteId: String?) {
        if (assetStateMode != AssetMode.ASSET_MOVE) return
        // Rewired on each site emission, so the filter button opens the latest site. With a null
        // site the previous listener, if any, stays.
        siteId?.let { nonNullId -> binding.filterButton.setOnClickListener { onSiteLinkClicked(nonNullId) } }
        binding.assetScanButton.setOnClickListener { onScanButtonClicked() }
    }

    private fun onSiteLinkClicked(siteId: String) {
        // The nav bar is hidden before opening the site screen for the given site.
        FragmentUtils.setNavBarVisible(this@AssetsFragment, false)
        fragmentNavigator?.openScreen(
            34,
            Bundle().apply { putString("site_id", siteId) })
    }

    private fun onScanButtonClicked() {
        startScanListener()
    }

    private fun addChip(id: String) {
        // An ID the view model cannot resolve gets no chip. New chips are inserted at index 0, so
        // the newest appears first.
        assetsViewModel.findAssetById(id)?.let { asset ->
            val chip = layoutInflater.inflate(
                Layout2.assetChip, binding.cgAssets, false
            ) as? Chip
            chip?.apply {
                text = asset.name
                setOnCloseIconClickListener { onChipCloseClicked(asset) }
                tag = asset.remoteId
            }
            binding.cgAssets.addView(chip, 0)
        }
    }

    private fun onChipCloseClicked(asset: FiixAsset) {
        // The selection is reset in the view model first, then copied to the adapter. The full
        // redraw refreshes every row's selected state.
        assetsViewModel.resetSelectionDefault(asset.remoteId)
        assetsAdapter.setSelectedIds(assetsViewModel.selectedAssetIds)
        assetsAdapter.notifyDataSetChanged()
    }

    private fun updateChipsVisibility() {
        with(binding) {
            // Only selection mode manages chips; other modes leave these views as they are.
            if (assetStateMode != AssetMode.ASSET_SELECTION || assetStateMode == AssetMode.ASSET_MOVE) return
            // Both views require root level. Chips show when at least one asset is selected, and
            // the empty message shows when none is.
            svChips.setVisible((assetsViewModel.selectedAssetIds.isNotEmpty() && isRootLevel))
            emptyChipMessage.setVisible((assetsViewModel.selectedAssetIds.isEmpty() && isRootLevel))
        }
    }

    private fun initObservers() {
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                assetsViewModel.assetsFlow.collectLatest { list ->
                    if (list.isEmpty() && !assetsViewModel.searchQueryFlow.value.isBlank()) {
                        binding.recyclerView.setStateText(getString(AssetStrings.noAssetsMessage))
                    }
                    // Selected IDs are synced before the rows are added, so new rows render their
                    // selection state.
                    assetsAdapter.setSelectedIds(assetsViewModel.selectedAssetIds)
                    assetsAdapter.addAssets(list)
                    binding.recyclerView.setState(1)
                    if (!idlingResource.isIdleNow()) idlingResource.decrement()
                    updateSearchVisibility()
                    refreshSelectedChips()
                }
            }

            assetsViewModel.crumbVisibleLiveData.observe(viewLifecycleOwner) { allowBackNavigation = it ?: true }

            owner.lifecycleScope.launch {
                assetsViewModel.getSelectableAssetsFlow().collect { list ->
                    assetsAdapter.setSubAssetStates(list)
                }
            }

            // Only selection mode has a Save item to enable, so only it observes this.
            if (assetStateMode == AssetMode.ASSET_SELECTION) {
                assetsViewModel.selectionEnabledLiveData.observe(owner) { enabled ->
                    setSaveEnabled(enabled)
                    refreshSelectedChips()
                }
            }

            assetsViewModel.rootLevelLiveData.observe(viewLifecycleOwner) {
                // Each change of level re-evaluates chips and search, since both depend on
                // isRootLevel.
                isRootLevel = it ?: true
                updateChipsVisibility()
                updateSearchVisibility()
            }

            // State 0 shows loading, state 1 shows the loaded list
            assetsViewModel.isLoading.observe(owner) { loading ->
                loading?.let {
                    if (it) {
                        binding.recyclerView.setState(0)
                        if (idlingResource.isIdleNow()) idlingResource.increment()
                    } else binding.recyclerView.setState(1)
                }
            }

            assetsViewModel.crumbNameLiveData.observe(viewLifecycleOwner) { updateToolbar(it) }
            // The site asset text is shown in the empty view, with null shown as blank.
            assetsViewModel.siteAssetsLiveData.observe(viewLifecycleOwner) { binding.emptyText.text = it ?: "" }
            assetsViewModel.draftAssetsLiveData.observe(viewLifecycleOwner) { updateMoveGroupVisibility(it) }

            owner.lifecycleScope.launch {
                // Null sites are skipped. Each non-null site updates the fallback site and rewires
                // the move buttons.
                assetsViewModel.selectedSiteIdFlow.collect { siteId ->
                    siteId?.let {
                        initialSiteId = it
                        setupMoveButtons(it)
                    }
                }
            }
            if (assetStateMode == AssetMode.ASSET_MOVE) observeDestinationAssets()
        }
    }

    override fun onAssetPicked(assetId: String, assetName: String?, assetBarcode: String?) {
        // Calls that arrive before onViewCreated are deferred through pendingAction.
        if (::assetsViewModel.isInitialized) {
            assetsViewModel.pushCrumb(assetId, assetName)
            assetsViewModel.setAssetCode(assetBarcode)
        } else pendingAction = {
            assetsViewModel.pushCrumb(assetId, assetName)
            assetsViewModel.setAssetCode(assetBarcode)
        }
    }

    override fun onCrumbAdded(parentId: String?, parentName: String?) {
        parentId?.let {
            searchIcon?.collapseActionView()
            try {
                // A duplicate crumb raises IllegalStateException; it is logged, and the toolbar is
                // left unchanged.
                assetsViewModel.openCrumb(parentId, parentName)
                updateToolbar(parentName)
            } catch (_: IllegalStateException) {
                Logger.d("Duplicate Entry: You cannot add the same crumb twice")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: customModel, used on the next lines, needs
        // customizationManager.
        injectDependencies()
        setHasOptionsMenu(true)
        defaultToolbarConfig.tag = customModel.getCustomizedString(AssetStrings.assetsTitle, requireContext())
        // A missing argument or a value of the wrong type falls back to DEFAULT.
        assetStateMode = arguments?.getSerializable("asset_state_mode") as? AssetMode ?: AssetMode.DEFAULT
        initialSiteId = arguments?.getString("site_id") ?: selectedSiteId
        moveAssetId = arguments?.getString("move_asset_id") ?: ""
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Selection mode keeps the existing menu and only grabs and retitles Save. Move mode
        // clears the menu and adds nothing. Default mode inflates the assets menu.
        if (assetStateMode != AssetMode.ASSET_SELECTION) {
            menu.clear()
            if (assetStateMode != AssetMode.ASSET_MOVE) {
                inflater.inflate(StyleIds.assetsMenu, menu)
                super.onCreateOptionsMenu(menu, inflater)
            }
        } else {
            saveItem = menu.findItem(ResourceIds.saveAction)
            saveItem?.title = getString(AssetStrings.saveAction)
        }
        updateToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance lives on.
        _binding = null
    }

    override fun onFragmentReselected() {
        // Reselecting the tab returns the screen to its initial, cleared state.
        assetsViewModel.clearAll()
        updateToolbar()
    }

    override fun onActivityBackPressed() {
        // At root, selection and move modes use the base back handling, while default mode closes
        // the activity.
        if (isRootLevel) {
            if (assetStateMode == AssetMode.ASSET_SELECTION || assetStateMode == AssetMode.ASSET_MOVE) super.onActivityBackPressed()
            else activity?.finish()
        } else if (allowBackNavigation) {
            // The crumb ID is captured before refreshCrumbs, which may change it.
            val assetId = assetsViewModel.currentCrumbId
            assetsViewModel.refreshCrumbs()
            IntentLauncher.openAssetDetailWithPath(context, assetId, assetsViewModel.pendingId)
        } else updateToolbar(assetsViewModel.navigateUp())
    }

    override fun onAssetFoundEvent(event: AssetRemoteRef) {
        // In selection and move modes a scan lookup result is not handled as in the default
        // screen; an error dialog is shown and the sticky event is removed, so it is not delivered
        // again.
        if (assetStateMode == AssetMode.ASSET_SELECTION || assetStateMode == AssetMode.ASSET_MOVE) {
            ErrorDialogHelper.showErrorDialog(requireContext())
            EventDispatcher.getDefault().removeStickyEvent(event)
        } else super.onAssetFoundEvent(event)
    }

    override fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {
        // Same handling as onAssetFoundEvent, for a scan that matched nothing.
        if (assetStateMode == AssetMode.ASSET_SELECTION || assetStateMode == AssetMode.ASSET_MOVE) {
            ErrorDialogHelper.showErrorDialog(requireContext())
            EventDispatcher.getDefault().removeStickyEvent(event)
        } else super.onAssetNotFoundEvent(event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ResourceIds.saveAction -> submitSelection()
            // The home screen shows what the scanned code matches.
            fiix.tech.R.id.action_scan -> BarcodeScanner.startScan(activity) { EventDispatcher.getDefault().postSticky(ScannerEvent(it)) }
            // The toolbar home button follows the same path as the system back button.
            android.R.id.home -> onActivityBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The current LiveData value is read because the menu may be rebuilt after the last
        // emission.
        val enabled = assetsViewModel.selectionEnabledLiveData.value ?: false
        saveItem?.isEnabled = enabled
        super.onPrepareOptionsMenu(menu)
    }

    override fun onQueryTextChange(searchTerm: String?): Boolean {
        searchTerm?.let {
            assetsViewModel.setSearchValue(it)
            // Clearing the text both sets an empty query and closes the search.
            if (it.isEmpty()) assetsViewModel.closeSearch()
        }
        return true
    }

    override fun onSiteChanged(siteId: String) {
        // Move mode ignores site switches; its site comes from selectedSiteIdFlow instead.
        if (assetStateMode == AssetMode.ASSET_MOVE) return
        assetsViewModel.selectSite(siteId, assetStateMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs the binding from onCreateView. The finish action reads assetsViewModel only
        // when it runs, so it is fine before initViewModel.
        when (assetStateMode) {
            AssetMode.ASSET_SELECTION -> setupSelectionMode()
            AssetMode.ASSET_MOVE -> {
                updateSearchVisibility(); setupSearch(binding.assetSearch)
                setPostFinishAction { assetsViewModel.clearAll(); fragmentNavigator?.openScreen(-1) }
            }

            else -> Unit
        }

        // The adapter must exist before initObservers, whose collectors call it. The view model
        // must exist before selectSite.
        setupRecyclerView()
        initViewModel()
        assetsViewModel.selectSite(resolveSiteId(assetStateMode), assetStateMode)
        // Each new view starts with an empty query, even though the activity-scoped view model may
        // still hold an older one.
        assetsViewModel.setSearchValue("")
        assetsViewModel.setMoveAssetId(moveAssetId)
        initObservers()
        // This runs after the observers are attached, so a deferred crumb push is reflected in the
        // UI.
        pendingAction?.invoke()
        pendingAction = null
    }

    private fun injectDependencies() {
        val assetsComponent = DaggerAssetsComponent.builder()
            .parent(appComponent)
            .build()
        assetsComponent.inject(this)
        // Kept so initViewModel can obtain the view model provider from the same component.
        componentInjectable = assetsComponent
    }

    override fun onAssetSelected(assetId: String?, assetName: String?, assetCode: String?) {
        if (assetId == null) return
        if (assetStateMode == AssetMode.ASSET_SELECTION) {
            // The tenant setting is read on every tap. With multi-select off, tapping asset A
            // toggles it in single mode; the selected IDs become [A] and the selection is
            // submitted at once. With it on, the selection waits for Save.
            val isMultiSelectAllowed =
                TenantSettingsStore(requireContext()).getBooleanSetting("fiix_AllowMultiAssetWorkOrders")
            assetsViewModel.toggleAsset(assetId, !isMultiSelectAllowed)
            assetsAdapter.setSelectedIds(assetsViewModel.selectedAssetIds)
            val onlyOneSelectedLimit =
                !isMultiSelectAllowed
            if (onlyOneSelectedLimit && assetsViewModel.selectedAssetIds.isNotEmpty()) submitSelection()
        } else {
            searchIcon?.collapseActionView()
            if (assetStateMode == AssetMode.ASSET_MOVE)
            // No site is passed, so the destination site defaults to initialSiteId.
            navigateToMoveLocation(assetId, assetName, assetCode)
            else {
                IntentLauncher.openAssetDetailInNewTask(context, assetId)
                AnalyticsTracker.logEvent(requireContext(), getString(AssetStrings.assetEventName))
            }
        }
    }

    override fun onRequestRefresh() {
        // Before the view model exists, the clear is deferred to initViewModel.
        if (::assetsViewModel.isInitialized) assetsViewModel.clearAll()
        else pendingRefresh = true
    }
}
