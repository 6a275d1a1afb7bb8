/*
 * Backs an asset list for one site, with browsing down a parent hierarchy, text search and a mode
 * for choosing where to move an asset. Public setters write into private MutableStateFlows (site,
 * parent, query, mode, moved asset id). The lists the UI shows are derived from those flows
 * through combine and flatMapLatest. Crumb methods change the selected parent, and that change
 * reloads the hierarchy level. Scan handling resolves a code to an asset and reports the outcome
 * on a shared event flow. Three loading flags are merged into the inherited isLoading. Callers set
 * the site and mode through selectSite before any list is loaded.
 */
package app.assets.search

import app.asset.AssetValidity
import assetstate.AssetEvent
import app.collections.haveSameItems
import dispatch.CoroutineDispatchers
import dispatch.AuthSession as DefaultCoroutineDispatchers
import app.details.mergeDetails
import app.asset.AssetHierarchy
import app.storage.convert.SyncState
import fiix.storage.site.FiixSite
import app.scan.ScanHint
import app.scan.ScanResult
import app.sync.storage.SiteRepository
import fiix.storage.asset.FiixAsset
import fiix.storage.asset.FiixAssetDetails
import fiix.storage.breadcrumb.Crumb
import fiix.storage.breadcrumb.CrumbNavigation
import fiix.tech.assets.AssetMode
import fiix.tech.assets.AssetValidityState
import fiix.tech.assets.R
import fiix.tech.core.BaseViewModel
import fiix.tech.data.interactor.AssetInteractor
import breadcrumb.PathNavigationRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import timber.log.Timber

/**
 * Setters never build lists themselves. Every displayed value is recomputed from the state flows,
 * so new behaviour should go in as another input flow rather than as code inside a setter.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AssetSearchViewModel(
    private val assetInteractor: AssetInteractor,
    private val siteRepository: SiteRepository,
    dispatchers: CoroutineDispatchers = DefaultCoroutineDispatchers()
) : BaseViewModel(dispatchers) {

    private val moveAssetIdState = MutableStateFlow<String?>(null)
    /**
     * flatMapLatest drops the previous id's stream when the id changes. A null id maps to
     * emptyFlow, which emits nothing, so the StateFlow keeps the last asset instead of going back
     * to null. Eager sharing lets handleScanResult read the value synchronously.
     */
    private val moveAssetFlow: StateFlow<FiixAsset?> = moveAssetIdState
        .flatMapLatest { id ->
            id?.let { assetInteractor.loadByRemoteIdFlow(it) } ?: emptyFlow()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val searchQuery = MutableStateFlow("")
    private val stateModeState = MutableStateFlow(AssetMode.DEFAULT)
    /**
     * Raised by setSearchValue and cleared by searchResultsFlow once results for the current query
     * are out.
     */
    private val searchLoadingState = MutableStateFlow(false)
    /**
     * Shared by the hierarchy loader and the all-assets loader. Each sets it true when it starts
     * and false when it delivers a result.
     */
    private val loadingState = MutableStateFlow(false)
    private val hierarchyLoadingState = MutableStateFlow(false)
    /**
     * Picks one flag by priority. Hierarchy loading counts only in ASSET_MOVE mode, and search
     * loading counts only for a non-empty query. For example, hierarchy loading in DEFAULT mode
     * with query "" reports just the shared flag.
     */
    private val loadingStateFlow = combine(
        searchLoadingState,
        loadingState,
        hierarchyLoadingState,
        searchQuery,
        stateModeState
    ) { isSearchLoading, isMiscLoading, isHierarchyLoading, query, mode ->
        when {
            isHierarchyLoading && mode == AssetMode.ASSET_MOVE -> true
            isSearchLoading && query.isNotEmpty() -> true
            else -> isMiscLoading
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val crumbNavigation = CrumbNavigation()
    val crumbVisibleLiveData = MutableLiveData<Boolean>()
    private val searchActiveLiveData = MutableLiveData<Boolean>()
    val crumbNameLiveData = MutableLiveData<String>()
    private val siteIdState = MutableStateFlow<String?>(null)
    private val siteIdFlow: StateFlow<String?> = siteIdState

    private val selectedParentIdState = MutableStateFlow<String?>(null)
    /**
     * Each new (site, parent) pair restarts the load. The result is a cold Flow, not stateIn, so
     * displayedAssetsFlow and selectableAssets each run their own subscription and their own load.
     */
    private val hierarchyAssetsFlow: Flow<List<FiixAsset>> = combine(
        siteIdFlow,
        selectedParentIdState
    ) { siteId, parentId ->
        siteId to parentId
    }.flatMapLatest { (siteId, parentId) ->
        loadingState.value = true
        assetInteractor.loadAssetHierarchy(siteId, parentId)
    }.transformLatest { loadedAssets ->
        if (loadedAssets.isNullOrEmpty()) {
            emit(emptyList())
        } else {
            var assets: List<FiixAsset> = loadedAssets
            // The asset being moved is never listed as a possible destination
            if (stateModeState.value == AssetMode.ASSET_MOVE) {
                // Reads the moved id at the time of emission. A later setMoveAssetId alone does
                // not re-filter this list.
                assets = assets.filter { it.remoteId != moveAssetIdState.value }
            }
            // Filtering can remove the only asset, for example a level that contains just the
            // moved asset, and that also yields an empty list.
            val firstAsset = assets.firstOrNull()
            if (firstAsset == null) {
                emit(emptyList())
            } else {
                // Details are fetched for the first asset's site and parent. When that asset's
                // remoteId equals its siteId, for example remoteId "S1" and siteId "S1", the
                // parent passed is null.
                val details = loadHierarchyDetails(
                    firstAsset.siteId,
                    if (firstAsset.remoteId == firstAsset.siteId) null else firstAsset.parentId
                )
                emit(mergeDetails(assets, details))
            }
        }
        loadingState.value = false
    }

    /**
     * Built on first access. switchMap resubscribes on every site change even though the id is
     * ignored. siteCount turns the observed value into an Int.
     */
    val draftAssetsLiveData: LiveData<Int> by lazy {
        siteIdState.asLiveData().switchMap { _ ->
            siteCount(siteRepository.observeSites(SyncState.DRAFT, SyncState.DELETED))
        }
    }
    /**
     * Yields null for a null site or for a value that is not a FiixSite.
     */
    val siteAssetsLiveData: LiveData<String?> by lazy {
        siteIdState.asLiveData().switchMap { siteId ->
            siteRepository.observeSite(siteId).map { (it as? FiixSite)?.name }
        }
    }
    /**
     * Starts on the first collector and then keeps running. It stays null until the first load
     * delivers, and that null makes selectableAssets fall back to the hierarchy list.
     */
    private val allAssetsFlow: StateFlow<List<FiixAsset>?> = siteIdFlow
        .flatMapLatest { siteId ->
            loadingState.value = true
            assetInteractor.loadAllAssetsBySite(siteId)
        }
        .onEach { loadingState.value = false }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)
    /**
     * Every id returned by AssetHierarchy.validTargets is marked (id, true, true). The moved
     * asset's current parent is then added as (parentId, false, hasSiblings). For example, if A
     * sits under P with sibling B, the entry is (P, false, true). If A is P's only child, the
     * entry is (P, false, false).
     */
    private val selectableAssets: Flow<List<AssetValidityState>> = combine(
        combine(allAssetsFlow, hierarchyAssetsFlow) { allAssets, hierarchyAssets ->
            allAssets ?: hierarchyAssets
        },
        moveAssetFlow
    ) { assets, moveAsset ->
        hierarchyLoadingState.value = true
        val states = AssetHierarchy.validTargets(moveAsset, assets)
            .map { AssetValidityState(it.remoteId, true, true) }
            .toMutableList()
        // The current parent of the moved asset is marked separately, noting whether it has other children
        moveAsset?.parentId?.let { parentId ->
            val hasSiblings = moveAsset.parentId != null && assets.any {
                it.parentId == moveAsset.parentId && it.remoteId != moveAsset.remoteId
            }
            states.add(AssetValidityState(parentId, false, hasSiblings))
        }
        hierarchyLoadingState.value = false
        states
    }
    /**
     * filterNotNull holds back all emission until the full site list is loaded, so until then the
     * display shows the hierarchy. A blank query emits null, which hands the display back to the
     * hierarchy.
     */
    private val searchResultsFlow: StateFlow<List<FiixAsset>?> =
        combineTransform<List<FiixAsset>, String, AssetMode, FiixAsset?, List<FiixAsset>?>(
            allAssetsFlow.filterNotNull(),
            searchQuery,
            stateModeState,
            moveAssetFlow
        ) { assets, query, mode, moveAsset ->
            if (query.isBlank()) {
                // Clears the flag only if the query is still blank. If newer non-empty text has
                // already been typed, the flag set by setSearchValue for that text stays up.
                if (searchQuery.value == query) {
                    searchLoadingState.value = false
                }
                emit(null)
            } else {
                searchLoadingState.value = true
                // In move mode a hit must match the text, be a valid target and not be the moved
                // asset itself.
                if (mode == AssetMode.ASSET_MOVE) {
                    val targetIds = AssetHierarchy.validTargets(moveAsset, assets).map { it.remoteId }.toSet()
                    val results = searchList(assets) { asset ->
                        matchesSearchText(asset, query) && targetIds.contains(asset.remoteId) &&
                            asset.remoteId != moveAsset?.remoteId
                    }
                    searchLoadingState.value = false
                    emit(results)
                } else {
                    val results = searchList(assets) { asset -> matchesSearchText(asset, query) }
                    searchLoadingState.value = false
                    emit(results)
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * A non-null result wins even when it is empty, so a search with no matches shows an empty
     * list rather than the hierarchy.
     */
    private val displayedAssetsFlow: StateFlow<List<FiixAsset>> = combine(
        hierarchyAssetsFlow,
        searchResultsFlow
    ) { hierarchyAssets, searchResults ->
        searchResults ?: hierarchyAssets
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Public and mutable. It is kept in step by toggleAsset and setSelectedAssets.
     */
    val selectedAssetIds: MutableList<String> = mutableListOf()
    val selectionEnabledLiveData = MutableLiveData<Boolean>()
    /**
     * Has no replay, so an event emitted while nothing collects is dropped.
     */
    private val eventSharedFlow by lazy { MutableSharedFlow<AssetValidity>() }
    private val eventFlow: SharedFlow<AssetValidity> = eventSharedFlow.asSharedFlow()
    /**
     * The selection as first given to setSelectedAssets. toggleAsset compares the current
     * selection against it.
     */
    private var currentAssets: List<String>? = null
    var pendingId: String? = null
        private set
    private var pathRepository: PathNavigationRepository? = null

    /**
     * The collection lasts as long as viewModelScope, which keeps the eager loading flow hot.
     */
    init {
        viewModelScope.launch {
            loadingStateFlow.collect { isLoading.value = it }
        }
        crumbVisibleLiveData.value = true
        searchActiveLiveData.value = true
    }

    /**
     * Loads on the io dispatcher and keys the result by remoteId, so a later item with a repeated
     * id replaces the earlier one. The async runs in viewModelScope rather than as a child of the
     * caller, so cancelling the caller stops the wait but not the load.
     */
    private suspend fun loadHierarchyDetails(
        siteId: String?,
        parentId: String?
    ): HashMap<String, FiixAssetDetails> {
        return viewModelScope.async(dispatchers.io) {
            val details = HashMap<String, FiixAssetDetails>()
            for (item in assetInteractor.loadAssetHierarchyDetails(siteId, parentId)) {
                details[item.remoteId] = item
            }
            details
        }.await()
    }

    /**
     * Case-insensitive substring match on name, barcode or serial number. A null field never
     * matches.
     */
    private fun matchesSearchText(asset: FiixAsset, query: String): Boolean {
        return asset.name?.contains(query, ignoreCase = true) == true ||
            asset.barcode?.contains(query, ignoreCase = true) == true ||
            asset.serialNumber?.contains(query, ignoreCase = true) == true
    }

    val currentCrumbId: String? get() {
        return crumbNavigation.currentRootId
    }

    val crumbName: String get() {
        return crumbNavigation.lastCrumb?.value ?: ""
    }

    fun getSelectableAssetsFlow() = selectableAssets

    fun getSearchActiveLiveData() = searchActiveLiveData

    val assetsFlow get() = displayedAssetsFlow

    fun getSiteIdFlow() = siteIdFlow

    fun getSearchInputFlow(): StateFlow<String> = searchQuery

    fun getMoveAssetFlow(): StateFlow<FiixAsset?> = moveAssetFlow

    fun getEventFlow() = eventFlow

    /**
     * Pops one crumb, exactly as navigateUp does.
     */
    fun refreshCrumbs() {
        navigateUp()
    }

    /**
     * The path repository is cleared in the background, so the resets below happen before that
     * clear finishes. Setting the parent to null reloads the site's top level.
     */
    fun clearAll() {
        viewModelScope.launch(dispatchers.io) {
            pathRepository?.clearAll()
        }
        selectedParentIdState.value = null
        crumbNavigation.reset()
        crumbVisibleLiveData.value = true
        searchActiveLiveData.value = true
        selectionEnabledLiveData.value = false
    }

    /**
     * The popped crumb's id becomes the shown parent unless the stack is now at root, in which
     * case the parent is null. Returns the popped crumb's value, or null when nothing was popped.
     */
    fun navigateUp(): String? {
        val crumb = crumbNavigation.popCrumb()
        if (crumbNavigation.isAtRoot) {
            selectedParentIdState.value = null
        } else {
            selectedParentIdState.value = crumb?.id
        }
        crumbVisibleLiveData.value = crumbNavigation.isOnRootBranch
        searchActiveLiveData.value = crumbNavigation.isAtRoot
        return crumb?.value
    }

    /**
     * Opening a crumb hides both the crumb bar and search until navigation returns to root.
     */
    fun openCrumb(parentId: String, value: String?) {
        crumbNavigation.addCrumb(Crumb(parentId, value))
        selectedParentIdState.value = parentId
        crumbVisibleLiveData.value = false
        searchActiveLiveData.value = false
    }

    /**
     * A null id is ignored. Otherwise the crumb bar stays visible and takes its name from the
     * current branch, or "" when the branch has none.
     */
    fun pushCrumb(id: String?, value: String?) {
        if (id != null) {
            crumbNavigation.addBranch(id, value)
            selectedParentIdState.value = id
            crumbVisibleLiveData.value = true
            searchActiveLiveData.value = false
            crumbNameLiveData.value = crumbNavigation.currentBranch.parentName ?: ""
        }
    }

    /**
     * Runs entirely on io. For ASSET_PART and OTHER2D codes only the first asset matched by the
     * code is checked, against the moved asset currently held. Every other case emits an
     * invalid-barcode event, and a null result does the same.
     */
    suspend fun handleScanResult(scanResult: ScanResult?) {
        withContext(dispatchers.io) {
            if (scanResult != null) {
                when (scanResult.type) {
                    ScanHint.ASSET_PART, ScanHint.OTHER2D -> {
                        val asset = assetInteractor.loadByCode(scanResult.code).firstOrNull()
                        if (asset != null) {
                            if (AssetHierarchy.isValidTarget(moveAssetFlow.value, asset)) {
                                eventSharedFlow.emit(AssetValidity.Valid(asset))
                            } else {
                                eventSharedFlow.emit(AssetValidity.Invalid(R.string.asset_move_invalid_target))
                            }
                        } else {
                            eventSharedFlow.emit(AssetValidity.Invalid(R.string.asset_scan_not_found))
                        }
                    }
                    ScanHint.CORRUPT -> {
                        Timber.w(scanResult.error, "Barcode is corrupt: %s", scanResult.code)
                        eventSharedFlow.emit(AssetValidity.Invalid(R.string.asset_scan_invalid_barcode))
                    }
                    else -> {
                        Timber.w("Not an asset barcode: %s", scanResult.code)
                        eventSharedFlow.emit(AssetValidity.Invalid(R.string.asset_scan_invalid_barcode))
                    }
                }
            } else {
                Timber.w("No barcode result")
                eventSharedFlow.emit(AssetValidity.Invalid(R.string.asset_scan_invalid_barcode))
            }
        }
    }

    fun setMoveAssetId(moveAssetId: String) {
        moveAssetIdState.value = moveAssetId
    }

    /**
     * A null argument is ignored, so once set the id cannot be cleared here.
     */
    fun setPendingId(pendingId: String?) {
        if (pendingId != null) {
            this.pendingId = pendingId
        }
    }

    fun setPathRepository(pathRepository: PathNavigationRepository) {
        this.pathRepository = pathRepository
    }

    /**
     * Stores the baseline and copies the ids into the live selection. Null leaves the selection
     * empty.
     */
    fun setSelectedAssets(assetIds: List<String>?) {
        currentAssets = assetIds
        selectedAssetIds.clear()
        if (assetIds != null) {
            selectedAssetIds.addAll(assetIds)
        }
    }

    /**
     * The flag is raised before the query changes, so the loading flow sees it together with the
     * new text. Going from "" to "pu" raises it; going from "pu" to "" does not, and the search
     * flow then emits null.
     */
    fun setSearchValue(searchValue: String) {
        if (searchValue != searchQuery.value && searchValue.isNotEmpty()) {
            searchLoadingState.value = true
        }
        searchQuery.value = searchValue
    }

    /**
     * Resets navigation only when the site or mode actually changes. The mode is set before the
     * site so that the hierarchy load started by the site change filters with the new mode.
     */
    fun selectSite(siteId: String?, stateMode: AssetMode) {
        if (siteIdFlow.value != siteId || stateModeState.value != stateMode) {
            clearAll()
        }
        stateModeState.value = stateMode
        siteIdState.value = siteId
    }

    /**
     * Blank ids are ignored. With singleSelection, a new pick replaces the others. The button
     * state is false when the selection matches the baseline and true when it is non-empty. It is
     * also true when it is empty but a baseline exists: for example, with baseline ["A"], toggling
     * A off enables it, unless haveSameItems reports a match.
     */
    fun toggleAsset(assetId: String, singleSelection: Boolean = false) {
        if (assetId.isBlank()) {
            return
        }
        if (selectedAssetIds.contains(assetId)) {
            selectedAssetIds.remove(assetId)
        } else {
            if (singleSelection) {
                selectedAssetIds.clear()
            }
            selectedAssetIds.add(assetId)
        }
        val selectedAssetValueList = currentAssets
        val updatedId = selectedAssetIds
        selectionEnabledLiveData.value = when {
            haveSameItems(updatedId, selectedAssetValueList) -> { false }
            updatedId.isNotEmpty() -> true
            currentAssets != null -> updatedId.isEmpty()
            else -> false
        }
    }

    /**
     * Returns to the top level without clearing the search text.
     */
    fun closeSearch() {
        selectedParentIdState.value = null
    }

    /**
     * Returns null until the full site list has loaded.
     */
    fun findAssetById(id: String): FiixAsset? {
        return allAssetsFlow.value?.firstOrNull { it.remoteId == id }
    }

    /** The selected site, as it changes. */
    val selectedSiteIdFlow: StateFlow<String?> get() = siteIdFlow

    /** The text typed into the search field. */
    val searchQueryFlow: StateFlow<String> get() = searchQuery

    /** True while the list shows the top of the hierarchy, where search and chips are offered. */
    val rootLevelLiveData: LiveData<Boolean> get() = searchActiveLiveData

    /** Each scanned or picked asset, found as a valid target or failed with the reason's text. */
    val assetPager: Flow<AssetEvent?> by lazy {
        // Cold and created once. Each collector maps the validity events it receives into found or
        // failed events.
        eventFlow.map { validity ->
            when (validity) {
                is AssetValidity.Valid -> AssetEvent.Found(validity.asset)
                is AssetValidity.Invalid -> AssetEvent.Failed(validity.messageRes)
            }
        }
    }

    /** The barcode of the asset last picked in the hierarchy. */
    var assetCode: String? = null
        private set

    fun setAssetCode(assetCode: String?) {
        this.assetCode = assetCode
    }

    suspend fun handleBarcode(result: ScanResult?) = handleScanResult(result)

    /**
     * Takes [assetId] out of the selection (or back in), as a tap on its row does, in multi
     * selection.
     */
    fun resetSelectionDefault(assetId: String) = toggleAsset(assetId)

    /**
     * A value that is not a Number counts as 0.
     */
    @Suppress("UNCHECKED_CAST")
    private fun siteCount(count: LiveData<*>): LiveData<Int> = count.map { (it as? Number)?.toInt() ?: 0 }
}
