/*
 * Drives a work order's parts picker. It loads a site's stock rows, narrows them to an asset's
 * bill of materials when that filter is on, groups them by location, sorts each group, searches
 * them, and records adding or using a part together with the stock's quantity on hand. Setters
 * write MutableLiveData inputs, switchMap turns those into repository streams, and
 * MediatorLiveData sources react to them. The chosen sort and filter are kept in the settings
 * store and read back on every call. Results reach the screen mainly through uiState, which
 * loadPartList, rebuildDisplayList and updateSummary fill from the shared sortedPartList,
 * groupedPartsByStock and displayPartList.
 */
package app.workorder.parts

import app.workorder.parts.SortField as WorkOrderFilter
import app.workorder.parts.SortOption as CycleCountStockRow
import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.asset.dao.AssetFacade
import app.bom.dao.AssetBOMRepository
import fiix.ext.fromJsonMap
import fiix.ext.toJsonMap
import ext.toNumberOrNull
import fiix.storage.asset.FiixAsset
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.stock.FiixStock
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.core.BaseViewModel
import fiix.tech.data.interactor.WOPartInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.part.dao.StockDetails
import ui.picker.FilterDataItem as FilterItem
import app.resources2.StringIds
import app.sort.NaturalOrderComparator
import sortfilter.SortFilterSearchLabels
import app.stockdetail.FilterOptionsItemUiState
import app.stockdetail.SortOptionsItemUiState
import state.StockLabels
import state.StockUiState
import app.stock.dao.StockRepository
import app.storage.convert.SyncState
import app.ui.text.TextLabel.FormattedText
import app.ui.CollectionHelpers
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderAssetRepository

/**
 * Only repositories and the settings store are injected, so all other state is held in the fields
 * below and lasts only as long as the view model.
 */
class PartsViewModel(
    private val woPartInteractor: WOPartInteractor,
    private val stockRepository: StockRepository,
    private val workOrderPartRepository: WorkOrderPartService,
    private val assetRepository: AssetFacade,
    private val workOrderAssetRepository: WorkOrderAssetRepository,
    private val assetBOMRepository: AssetBOMRepository,
    private val fiixPrefs: TenantSettingsStore
) : BaseViewModel() {

    /**
     * Changed only by setBusy and read only by isBusyState.
     */
    private var isBusy = false
    /**
     * trackPartAdded subtracts this from the current time, so setStartTime must run before a part
     * is added; left at 0L, the reported duration is the whole epoch time.
     */
    private var startTimeMillis = 0L
    /**
     * Sent unchanged as the scanned attribute of the part-added analytics event.
     */
    private var scanned = false
    /**
     * Each value loads that work order part, which then becomes selectedPartLive and sets assetId
     * to the part's asset.
     */
    private val deletePartId = MutableLiveData<String>()
    /**
     * Input to selectedStockLive; set by selectPartStock.
     */
    private val partStockId = MutableLiveData<String>()
    private val assetId = MutableLiveData<String>()
    private val workOrderId = MutableLiveData<String>()
    /**
     * Recomputed by canSubmit whenever one of its three inputs emits, and forced to false by
     * resolveStockNavigation when the stock is already on the work order.
     */
    private val canSubmitLive = MediatorLiveData<Boolean>()

    private val siteId = MutableLiveData<String>()
    /**
     * Holds the same instance as sourcePartList once selectStock has run, so in-place replacement
     * of that list changes this value too.
     */
    private val partsList = MediatorLiveData<List<StockDetails>>()
    private val selectedPartLive = MediatorLiveData<FiixWorkorderPart>()
    /**
     * Backing list for the site's stock rows, refilled in place by selectStock.
     */
    private val sourcePartList = ArrayList<StockDetails>()
    /**
     * It gets no value of its own here; its assetId source only runs the BOM lookup, and LiveData
     * runs mediator sources only while an observer is active.
     */
    private val filteredPartList = MediatorLiveData<List<StockDetails>>()
    /**
     * The rows that applySearch searches; loadPartList fills it with either the BOM rows or the
     * whole site list.
     */
    private val displayPartList = ArrayList<StockDetails>()

    /**
     * Flat list in display order, built from groupedPartsByStock, a sort or a search, and copied
     * into uiState as partList.
     */
    private val sortedPartList = MediatorLiveData<List<StockDetails>>()
    /**
     * Rows keyed by locationId, with a missing location keyed as an empty string.
     */
    private val groupedPartsByStock = MediatorLiveData<Map<String, List<StockDetails>>>()
    /**
     * Shared comparator for both the name and the code sort in rebuildDisplayList.
     */
    private val partNameComparatorSource = NaturalOrderComparator()

    private val uiStateFlow = MutableStateFlow(StockUiState())
    val uiState: StateFlow<StockUiState> = uiStateFlow
    private val filterStateFlow = MutableStateFlow(FilterOptionsItemUiState())
    val filterUiState: StateFlow<FilterOptionsItemUiState> = filterStateFlow
    /**
     * Exposed as stockUiState; here it only carries whether a sort is applied.
     */
    private val filterSelectionFlow = MutableStateFlow(SortOptionsItemUiState())
    val stockUiState: StateFlow<SortOptionsItemUiState> = filterSelectionFlow

    /**
     * Current search text, set by applySearch and setPartName; onSearchCleared reacts only when it
     * is the empty string.
     */
    private val searchTermLive = MutableLiveData<String>()
    /**
     * Kept so a new selectStock call can cancel the previous site's collection before starting its
     * own.
     */
    private var notSyncedPartIdsJob: Job? = null
    /**
     * Held in a field so the same instance can be unregistered in onCleared; Android's
     * SharedPreferences keeps listeners only weakly, so a local lambda could be dropped.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        onPreferenceChanged(preferences, key)
    }

    /**
     * Copy of the last sort given to applySortDetails; updateSummary reads this instead of the
     * store.
     */
    private var sortProvider: Map<WorkOrderFilter, CycleCountStockRow>? = emptyMap()

    /**
     * Parts already on the selected work order; canSubmit and containsPartForStock read it.
     */
    private val assetNameLive: LiveData<List<FiixWorkorderPart>> = workOrderId.switchMap { workOrderPartRepository.getPartsForWorkOrder(it) }
    private val stockLive: LiveData<FiixAsset> = assetId.switchMap { assetRepository.observeByParent(it) as LiveData<FiixAsset> }
    private val selectedStockLive: LiveData<FiixStock> = partStockId.switchMap { stockRepository.getStockLive(it) }
    /**
     * Work order assets in every SyncState except DELETED and DRAFT, passed as a vararg.
     */
    private val stockDetailsLive: LiveData<List<FiixWorkorderAsset>> = workOrderId.switchMap { workOrderAssetRepository.findByTextAndStatesList(it, *(SyncState.entries - SyncState.DELETED - SyncState.DRAFT).toTypedArray()) }
    /**
     * BOM rows grouped by location, which loadPartList uses when the filter is selected.
     */
    private var sortedDetailsLive = MediatorLiveData<Map<String, List<StockDetails>>>()
    private var bomPartsLive = MediatorLiveData<List<StockDetails>>()

    val submitEnabled: LiveData<Boolean>
        get() = canSubmitLive

    val bomFilterUpdates: LiveData<List<StockDetails>>
        get() = filteredPartList

    val searchText: LiveData<String>
        get() = searchTermLive

    val asset: LiveData<FiixAsset>
        get() = stockLive

    val selectedStock: LiveData<FiixStock>
        get() = selectedStockLive

    val selectedPart: LiveData<FiixWorkorderPart>
        get() = selectedPartLive

    val parts: LiveData<List<StockDetails>>
        get() = partsList

    val sortedParts: LiveData<List<StockDetails>>
        get() = sortedPartList

    /**
     * Mediator sources registered here only fire while their mediator is observed.
     */
    init {
        canSubmitLive.addSource(assetNameLive) { canSubmitLive.value = canSubmit() }
        canSubmitLive.addSource(stockLive) { canSubmitLive.value = canSubmit() }
        canSubmitLive.addSource(selectedStockLive) { canSubmitLive.value = canSubmit() }
        // Orders the assets by syncUpdated into a LinkedHashMap. A repeated assetId keeps its
        // first position but takes the later name, and a null id becomes the "" key.
        canSubmitLive.addSource(stockDetailsLive) { stockList ->
            val stockMap = LinkedHashMap<String, String?>()
            stockList.sortedWith(compareBy { it.syncUpdated }).forEach { asset ->
                stockMap[asset.assetId.orEmpty()] = asset.name
            }
            // Publishes the asset list first, then picks one; two assets give a two-entry map and
            // no automatic choice.
            setStockGroups(stockMap)
            updateSelectedAsset(stockMap)
        }

        // A site change loads its stock with fromBom left true, so the grouping is rebuilt by
        // loadPartList rather than inside selectStock.
        partsList.addSource(siteId) { selectStock(it) }
        // A new asset reapplies the stored sort.
        partsList.addSource(assetId) { applySortDetails(getSortDetails()) }

        // The BOM filter uses partsList as it is now: with rows A, B and C, and BOM part ids A and
        // C, bomPartsLive becomes A and C grouped by location, and before the site's stock loads
        // it is empty.
        filteredPartList.addSource(assetId) {
            viewModelScope.launch {
                val bomPartIds = assetBOMRepository.getBOMsByAssetId(it).map { boM -> boM.partId }
                bomPartsLive.value = (partsList.value ?: emptyList()).filter { detail -> bomPartIds.contains(detail.partId) }
                // The cast holds because bomPartsLive was given a non-null list on the line above.
                sortedDetailsLive.value = (bomPartsLive.value as List<StockDetails>).groupBy { detail -> detail.locationId.orEmpty() }
                uiStateFlow.update { state -> state.copy(bomPartList = bomPartsLive.value) }
                loadPartList()
            }
        }
        // Loads the part off the caller's stack, then posts both its asset id and the part itself,
        // so the asset-driven sources fire as well.
        selectedPartLive.addSource(deletePartId) { partId ->
            viewModelScope.launch {
                val workOrderPart = workOrderPartRepository.getPartById(partId)
                assetId.postValue(workOrderPart.assetId)
                selectedPartLive.postValue(workOrderPart)
            }
        }

        uiStateFlow.update { state ->
            state.copy(
                stockLabels = StockLabels(
                    FormattedText(StringIds.stockNameLabel),
                    FormattedText(StringIds.stockCodeLabel),
                    FormattedText(StringIds.stockDescriptionLabel),
                    FormattedText(StringIds.stockLocationLabel),
                    FormattedText(StringIds.stockInventoryCodeLabel),
                    FormattedText(StringIds.stockMakeLabel),
                    FormattedText(StringIds.stockModelLabel)
                )
            )
        }
        // The one filter offered; its id is what setFilterSelection stores.
        val filterItems = listOf(
            FilterItem("123", FormattedText(StringIds.bomFilterName), FormattedText(StringIds.bomFilterDescription))
        )
        // A non-empty stored filter id marks the filter as selected and clearable.
        filterStateFlow.update { filters ->
            filters.copy(
                itemList = filterItems,
                applyLabel = FormattedText(StringIds.filterOptionsApply),
                clearLabel = FormattedText(StringIds.filterOptionsClear),
                titleLabel = FormattedText(StringIds.filterOptionsTitle),
                selected = searchTerm()?.isNotEmpty(),
                clearFilterEnabled = searchTerm()?.isNotEmpty()
            )
        }
        updateSummary()
        // From here on, changes to the stored sort or filter reach onPreferenceChanged until
        // onCleared.
        fiixPrefs.registerPreferenceListener(preferenceListener)
    }

    /**
     * An empty asset id still counts as present here; only null blocks submission.
     */
    private fun canSubmit() = assetNameLive.value != null && selectedStockLive.value != null && assetId.value != null && stockLive.value != null

    fun selectWorkorder(workorderId: String) {
        this.workOrderId.value = workorderId
    }

    /**
     * True only when a part on the work order has both the current asset and the given stock id;
     * false until the work order's parts have loaded.
     */
    private fun containsPartForStock(s: String?): Boolean {
        val parts = assetNameLive.value ?: return false

        return parts.any { fiixWorkorderPart ->
            fiixWorkorderPart.assetId == assetId.value && fiixWorkorderPart.stockId == s
        }
    }

    /**
     * Runs two coroutines. One replaces the site's stock rows and rebuilds the list, and the other
     * follows the ids not yet synced. With fromBom false, it also regroups the whole list and
     * flattens it; rebuildDisplayList relies on this when no sort is stored.
     */
    fun selectStock(siteId: String?, fromBom: Boolean = true) {
        var localSourceList = ArrayList<StockDetails>()

        viewModelScope.launch {
            // The cast needs the repository to return an ArrayList; any other list type throws
            // ClassCastException.
            localSourceList = stockRepository.getStocksBySite(siteId) as ArrayList<StockDetails>
            CollectionHelpers.replaceAll(sourcePartList, localSourceList)
            partsList.value = sourcePartList
            if (!fromBom) {
                sortedPartList.value = partsList.value
                groupedPartsByStock.value = (partsList.value as List<StockDetails>).groupBy { it.locationId.orEmpty() }
                flattenPartGroups()
            }
            loadPartList()
        }
        // Cancelling first stops the old site's flow from overwriting notSyncedPartIds after a
        // site change.
        notSyncedPartIdsJob?.cancel()
        notSyncedPartIdsJob = viewModelScope.launch {
            var notSyncedPartIds: List<String>? = null
            // collectLatest pushes each newly emitted id list into uiState.
            stockRepository.getNotSyncedPartIds(siteId).collectLatest { partIds ->
                notSyncedPartIds = partIds
                uiStateFlow.update { state -> state.copy(notSyncedPartIds = notSyncedPartIds) }
            }
        }
    }

    /**
     * Stores the filter id, or "" to mean no filter; the store is written first because
     * loadPartList and updateSummary read the filter back from it.
     */
    fun setFilterSelection(id: String, enabled: Boolean) {
        if (enabled) {
            fiixPrefs.putStringSetting(PART_FILTER_SELECTION_KEY, id)
        } else {
            fiixPrefs.putStringSetting(PART_FILTER_SELECTION_KEY, "")
        }
        filterStateFlow.update { filters ->
            filters.copy(selectedItemId = if (enabled) id else "", clearFilterEnabled = enabled, selected = searchTerm()?.isNotEmpty())
        }
        loadPartList()
        updateSummary()
        reapplySearch()
    }

    /**
     * A null sort clears the stored sort and reapplies the current search. A non-null sort is only
     * saved as JSON; the list is rebuilt when onPreferenceChanged handles this key.
     */
    fun setSortDetails(sortDetails: Map<WorkOrderFilter, CycleCountStockRow>?) {
        if (sortDetails == null) {
            fiixPrefs.putStringSetting(PART_SORT_TEXT_KEY, "")
            if (!searchTermLive.value.isNullOrEmpty()) {
                applySearch(searchTermLive.value.toString())
            }
        } else {
            val currentSortDetail = toJsonMap(sortDetails, WorkOrderFilter::class.java, CycleCountStockRow::class.java)
            // Nothing is stored when serialization gives null.
            currentSortDetail?.let { fiixPrefs.putStringSetting(PART_SORT_TEXT_KEY, it) }
        }
    }

    /**
     * Returns the stored filter selection id, not the search text; "" means no filter.
     */
    fun searchTerm(): String? = fiixPrefs.getStringSetting(PART_FILTER_SELECTION_KEY, "")

    // Sorts each location group by the saved sort, keeping entries without a value at the end.
    fun rebuildDisplayList() {
        // Only the first key of the stored map is used: with NAME mapped to ASCENDING, each group
        // is sorted by partLabel from first to last.
        val activeSort = getSortDetails()
        if (!activeSort.isNullOrEmpty()) {
            val sortType = activeSort.keys.firstOrNull()
            val sortOrder = activeSort[activeSort.keys.firstOrNull()]
            var ordered: List<StockDetails>? = emptyList()
            // While a search is active, the groups are rebuilt from the search result in
            // sortedPartList, so sorting keeps the search narrowing.
            val isSearching = !searchTermLive.value.isNullOrEmpty()
            val grouped = if (isSearching) {
                sortedPartList.value?.groupBy { it.locationId.orEmpty() }
            } else {
                groupedPartsByStock.value
            }

            val reorganizedGroups = LinkedHashMap<String, List<StockDetails>>()

            grouped?.forEach { (locationId, parts) ->
                when (sortType) {
                    WorkOrderFilter.NAME -> {
                        // Blank labels are split off and appended after sorting, so in either
                        // direction they end up last: "B", "" and "A" become A, B, "" ascending
                        // and B, A, "" descending.
                        val blankValues = parts.filter { it.partLabel.isNullOrEmpty() }
                        ordered = if (sortOrder == CycleCountStockRow.ASCENDING) {
                            parts.filter { !it.partLabel.isNullOrEmpty() }
                                .sortedWith(compareBy(partNameComparatorSource) { it.partLabel ?: "" }) + blankValues
                        } else {
                            parts.filter { !it.partLabel.isNullOrEmpty() }
                                .sortedWith(compareBy(partNameComparatorSource) { it.partLabel ?: "" })
                                .reversed() + blankValues
                        }
                    }

                    WorkOrderFilter.CODE -> {
                        val blankValues = parts.filter { it.partCode.isNullOrEmpty() }
                        ordered = if (sortOrder == CycleCountStockRow.ASCENDING) {
                            parts.filter { !it.partCode.isNullOrEmpty() }
                                .sortedWith(compareBy(partNameComparatorSource) { it.partCode ?: "" }) + blankValues
                        } else {
                            parts.filter { !it.partCode.isNullOrEmpty() }
                                .sortedWith(compareBy(partNameComparatorSource) { it.partCode ?: "" })
                                .reversed() + blankValues
                        }
                    }

                    else -> Unit
                }

                reorganizedGroups[locationId] = ordered ?: emptyList()
            }

            // Groups are flattened in the order they were met, so the sort works inside each
            // location and not across locations.
            sortedPartList.value = reorganizedGroups.values.flatten()
            CollectionHelpers.replaceAll(displayPartList, sortedPartList.value ?: emptyList())
            uiStateFlow.update { state ->
                state.copy(partList = sortedPartList.value)
            }
        } else {
            // With no stored sort, the site is reloaded with fromBom false to restore the unsorted
            // grouping.
            selectStock(siteId.value, false)
        }
    }

    fun selectSite(siteId: String) {
        this.siteId.value = siteId
    }

    private fun setStockGroups(stockGroups: Map<String, String?>) {
        uiStateFlow.update { state ->
            state.copy(
                stockGroups = stockGroups
            )
        }
    }

    /**
     * A single asset is chosen automatically. With none or several, the choice is reset only if
     * nothing is selected yet, and the reset sets the ui asset id to null after selectAsset has
     * written "".
     */
    private fun updateSelectedAsset(selectedAssets: Map<String, String?>) {
        if (selectedAssets.size == 1) {
            val assetId = selectedAssets.keys.firstOrNull() ?: ""
            selectAsset(assetId)
            uiStateFlow.update { state -> state.copy(assetId = assetId) }
        } else if (assetId.value.isNullOrEmpty()) {
            selectAsset("")
            uiStateFlow.update { state -> state.copy(assetId = null) }
        }
    }

    /**
     * The cache is written before updateSummary reads it. There is no loop with loadPartList,
     * because loadPartList calls this only when a sort is stored, and rebuildDisplayList falls
     * back to selectStock only when none is.
     */
    private fun applySortDetails(sortDetails: Map<WorkOrderFilter, CycleCountStockRow>?) {
        sortProvider = sortDetails

        updateSummary()
        filterSelectionFlow.update { state ->
            state.copy(
                sortApplied = !getSortDetails().isNullOrEmpty()
            )
        }
        rebuildDisplayList()
    }

    fun recordPartUsage(suggestedQuantity: String, quantityUsed: String, isManualQtyChange: Boolean, context: Context) {
        val previousSuggestedQty = if (suggestedQuantity.isNotEmpty()) suggestedQuantity.toDouble() else 0.0
        var existingPlannedQty = 0.0
        var deltaUsedQty = 0.0

        selectedPartLive.value?.apply {
            existingPlannedQty = this.deltaQuantity
            deltaUsedQty = (quantityUsed.toDouble() - this.consumedQuantity)
            workOrderPartRepository.updateQuantities(this.remoteId, previousSuggestedQty, deltaUsedQty)
        }
        selectedStockLive.value?.apply {
            this.quantityOnHand = existingPlannedQty + this.quantityOnHand - deltaUsedQty
            // Only automatic changes are clamped at zero; a manual quantity change may leave stock
            // negative.
            if (!isManualQtyChange && this.quantityOnHand < 0) {
                this.quantityOnHand = 0.0
            }
            workOrderPartRepository.updateStockQuantity(this.remoteId, this.quantityOnHand)
            stockRepository.touchStock(this)
        }
        // Analytics are sent only when the selected part has a planned quantity, which is passed
        // on as the remaining quantity.
        selectedPartLive.value?.plannedQuantity?.toDouble()?.let {
            selectedPartLive.value?.let { part ->
                trackPartQuantityChanged(
                    context,
                    part.consumedQuantity,
                    quantityUsed,
                    it,
                    previousSuggestedQty
                )
            }
        }
    }

    /**
     * A row matches only when every space-separated term is found in at least one of its fields,
     * ignoring case: "pump 12" matches label "Pump" with code "12-A". The matching and
     * sortedPartList are handed to searchList.
     */
    fun applySearch(searchTerm: String) {
        searchTermLive.value = searchTerm

        if (displayPartList.isNotEmpty()) {
            val groupedByPartId = displayPartList.groupBy { it.partId }
            searchList(displayPartList, { stock: StockDetails ->
                val binLocation = (groupedByPartId[stock.partId]?.mapNotNull { it.locationLabel } ?: emptyList()).toString()
                // split(" ") turns a double space into an empty term, and an empty term is
                // contained in any string.
                val terms = searchTerm.trim().split(" ")
                var matchCount = 0
                for (term in terms) {
                    if (stock.partLabel?.contains(term, ignoreCase = true) == true ||
                        stock.partCode?.contains(term, ignoreCase = true) == true ||
                        stock.description?.contains(term, ignoreCase = true) == true ||
                        (binLocation.isNotEmpty() && binLocation.contains(term, ignoreCase = true)) ||
                        stock.inventoryCode?.contains(term, ignoreCase = true) == true ||
                        stock.make?.contains(term, ignoreCase = true) == true ||
                        stock.model?.contains(term, ignoreCase = true) == true
                    ) {
                        matchCount++
                    }
                }
                matchCount == terms.size
            }, sortedPartList)
        }
    }

    /**
     * Reapplies only a non-empty search, so list rebuilds keep the user's narrowing.
     */
    private fun reapplySearch() {
        if (!searchTermLive.value.isNullOrEmpty()) {
            applySearch(searchTermLive.value.toString())
        }
    }

    private fun trackPartAdded(context: Context, suggestedQty: String, usedQty: String) {
        val suggestedQtyTitle = context.getString(StringIds.analyticsSuggestedQuantity)
        val usedQtyTitle = context.getString(StringIds.analyticsQuantityUsed)
        val addedDuration = System.currentTimeMillis() - startTimeMillis

        val attributes = HashMap<String, Any>()

        attributes[suggestedQtyTitle] = if (suggestedQty.isNotEmpty()) {
            suggestedQty.toDouble()
        } else {
            0.0
        }

        attributes[usedQtyTitle] = if (usedQty.isNotEmpty()) {
            usedQty.toDouble()
        } else {
            0.0
        }

        attributes[context.getString(StringIds.analyticsScanned)] = scanned
        attributes[context.getString(StringIds.analyticsDuration)] = addedDuration.toInt()

        val eventLabel = context.getString(StringIds.eventPartAdded)
        AnalyticsTracker.trackEvent(context, eventLabel, attributes)
    }

    /**
     * Each attribute says whether that value changed. Example: previous used 1, used "3",
     * remaining 5 and suggested 5 send suggested=false and used=true; when neither changed, no
     * event is sent.
     */
    private fun trackPartQuantityChanged(
        context: Context,
        previousUsedQty: Double,
        usedQty: String,
        remainingQty: Double,
        suggestedQty: Double
    ) {
        val suggestedQtyTitle = context.getString(StringIds.analyticsSuggestedQuantity)
        val usedQtyTitle = context.getString(StringIds.analyticsQuantityUsed)
        val parsedUsedQty = usedQty.toDouble()

        val attributes = HashMap<String, Any>()
        when {
            previousUsedQty == parsedUsedQty && remainingQty == suggestedQty -> {
                //Do nothing
            }

            previousUsedQty == parsedUsedQty && remainingQty != suggestedQty -> {
                attributes[suggestedQtyTitle] = true
                attributes[usedQtyTitle] = false
                val eventLabel = context.getString(StringIds.eventPartQuantityChanged)
                AnalyticsTracker.trackEvent(context, eventLabel, attributes)
            }

            previousUsedQty != parsedUsedQty && remainingQty == suggestedQty -> {
                attributes[suggestedQtyTitle] = false
                attributes[usedQtyTitle] = true
                val eventLabel = context.getString(StringIds.eventPartQuantityChanged)
                AnalyticsTracker.trackEvent(context, eventLabel, attributes)
            }

            else -> {
                attributes[suggestedQtyTitle] = true
                attributes[usedQtyTitle] = true
                val eventLabel = context.getString(StringIds.eventPartQuantityChanged)
                AnalyticsTracker.trackEvent(context, eventLabel, attributes)
            }
        }
    }

    /**
     * The ui asset id is written before updateSummary and loadPartList, because both return early
     * or count zero while it is empty.
     */
    fun selectAsset(assetId: String) {
        this.assetId.value = assetId
        uiStateFlow.update { state -> state.copy(assetId = assetId) }
        updateSummary()
        loadPartList()
        reapplySearch()
    }

    fun setScanned(fromBarCodeScanner: Boolean) {
        scanned = fromBarCodeScanner
    }

    fun setBusy(busy: Boolean) {
        isBusy = busy
    }

    fun selectPartStock(partStockId: String) {
        this.partStockId.value = partStockId
    }

    fun setPartName(partName: String) {
        searchTermLive.value = partName
    }

    fun setStartTime(startTime: Long) {
        startTimeMillis = startTime
    }

    fun setDeletePartId(partId: String?) {
        deletePartId.value = partId
    }

    /**
     * Returns null when nothing is stored or the stored text is empty; otherwise it parses the
     * JSON saved by setSortDetails.
     */
    fun getSortDetails(): Map<WorkOrderFilter, CycleCountStockRow>? {
        val sortDataPref = fiixPrefs.getStringSetting(PART_SORT_TEXT_KEY, "")
        if (!sortDataPref.isNullOrEmpty()) {
            return fromJsonMap(sortDataPref, WorkOrderFilter::class.java, CycleCountStockRow::class.java)
        }
        return null
    }

    private fun flattenPartGroups() {
        val grouped = groupedPartsByStock.value
        // Keeps the group order of groupedPartsByStock, and gives null when there are no groups.
        sortedPartList.value = grouped?.flatMap { (_, parts) -> parts }
    }

    fun refreshList() {
        uiStateFlow.update { state -> state.copy(partList = sortedPartList.value) }
        updateSummary()
    }

    /**
     * The count is 0 while no asset is chosen. The sort summary joins the first sort key's tag
     * with its order's tag in lowercase, separated by ", ".
     */
    private fun updateSummary() {
        val postSortList = sortedPartList.value
        val count = if (uiStateFlow.value.assetId.isNullOrEmpty() || postSortList == null) {
            0
        } else {
            postSortList.size
        }

        val currentSort = sortProvider
        val sortText = if (!currentSort.isNullOrEmpty()) {
            val sortTag = sortProvider?.keys?.firstOrNull()?.tag
            val orderTag = (sortProvider ?: emptyMap())[sortProvider?.keys?.firstOrNull()]?.tag?.lowercase()
            "$sortTag, $orderTag"
        } else {
            ""
        }

        val labels = SortFilterSearchLabels(
            sortEnabledLabel = FormattedText(StringIds.sortOptionsTitle),
            sortBadgeLabel = FormattedText(StringIds.filterAppliedBadge, "BOM"),
            sortSummaryLabel = FormattedText(StringIds.sortAppliedSummary, sortText),
            filterEnabledLabel = FormattedText(StringIds.filterLabel),
            summaryLabel = FormattedText(StringIds.partsCount, count),
            enableClearSearch = !uiStateFlow.value.assetId.isNullOrEmpty(),
            enableClearFilter = hasActiveFilter(),
            enableClearSort = !currentSort.isNullOrEmpty()
        )
        uiStateFlow.update { state -> state.copy(filterLabels = labels) }
    }

    /**
     * The filter counts as active only when an asset is chosen as well.
     */
    private fun hasActiveFilter(): Boolean {
        return !uiStateFlow.value.assetId.isNullOrEmpty() && !searchTerm().isNullOrEmpty()
    }

    // Rebuilds the grouped list, limited to the asset's BOM parts when that filter is selected.
    private fun loadPartList() {
        // Does nothing until an asset is chosen.
        if (!uiStateFlow.value.assetId.isNullOrEmpty()) {
            if (!searchTerm().isNullOrEmpty()) {
                // While the BOM rows are still loading, the previous grouping is left in place.
                if (sortedDetailsLive.value != null) {
                    groupedPartsByStock.value = sortedDetailsLive.value
                    val bomParts = sortedDetailsLive.value?.flatMap { it.value }
                    CollectionHelpers.replaceAll(displayPartList, bomParts ?: emptyList())
                }
            } else if (!partsList.value.isNullOrEmpty()) {
                CollectionHelpers.replaceAll(displayPartList, sourcePartList)
                groupedPartsByStock.value = (partsList.value as List<StockDetails>).groupBy { it.locationId.orEmpty() }
            }
            flattenPartGroups()
            uiStateFlow.update { state -> state.copy(partList = sortedPartList.value) }
            // Sorting runs after the unsorted list is published, so a stored sort replaces it.
            if (!getSortDetails().isNullOrEmpty()) {
                applySortDetails(getSortDetails())
            }
        }
    }

    /**
     * Both known keys reapply the stored sort, which also rebuilds the display list; other keys
     * are ignored.
     */
    private fun onPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        searchTerm()
        when (key) {
            PART_SORT_TEXT_KEY -> {
                applySortDetails(getSortDetails())
            }

            PART_FILTER_SELECTION_KEY -> {
                applySortDetails(getSortDetails())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        fiixPrefs.unregisterPreferenceListener(preferenceListener)
    }

    /**
     * Does nothing without an asset or a selected stock. Otherwise it inserts the part, lowers
     * on-hand stock by the part's deltaQuantity (clamped at zero unless the change is manual),
     * saves the stock and sends the part-added event.
     */
    fun addPartToWorkOrder(
        suggestedQuantity: String,
        quantityUsed: String,
        workOrderId: String,
        isManualQtyChange: Boolean,
        context: Context
    ) {
        if (assetId.value == null) {
            return
        }
        selectedStockLive.value?.let { stock ->
            val part = woPartInteractor.createWorkOrderPartFromStock(assetId.value, workOrderId, stock.remoteId)
            part.plannedQuantity = if (suggestedQuantity.isNotEmpty()) suggestedQuantity.toDouble() else 0.0
            part.consumedQuantity = if (quantityUsed.isNotEmpty()) quantityUsed.toDouble() else 0.0
            workOrderPartRepository.insertPart(part)
            stock.quantityOnHand = stock.quantityOnHand - part.deltaQuantity
            if (!isManualQtyChange && stock.quantityOnHand < 0) {
                stock.quantityOnHand = 0.0
            }
            workOrderPartRepository.updateStockQuantity(stock.remoteId, stock.quantityOnHand)
            stockRepository.touchStock(stock)
            trackPartAdded(context, suggestedQuantity, quantityUsed)
        }
    }

    fun onSearchCleared() {
        // A null search does not count as cleared; only the empty string reloads the list, and
        // only when a sort or filter is active.
        if (searchTermLive.value?.isEmpty() == true) {
            val currentSortDetail = getSortDetails()
            if (!currentSortDetail.isNullOrEmpty() || hasActiveFilter()) {
                loadPartList()
            }
        }
    }

    /**
     * The stored filter is cleared first, so the updateSummary, loadPartList and
     * rebuildDisplayList calls that follow all see no filter.
     */
    fun clearFilters() {
        fiixPrefs.putStringSetting(PART_FILTER_SELECTION_KEY, "")
        filterStateFlow.update { state ->
            state.copy(
                selectedItemId = "",
                clearFilterEnabled = false,
                selected = searchTerm()?.isNotEmpty()
            )
        }
        updateSummary()
        loadPartList()
        rebuildDisplayList()
        reapplySearch()
    }

    fun getSelectedStockPartId(): String? = selectedStockLive.value?.partId

    /**
     * Acts only when the tapped stock is the one already selected: it alerts and disables submit
     * if that stock is already on the work order for this asset, and navigates otherwise.
     */
    fun resolveStockNavigation(selectedStockId: String): PartsNavigationAction {
        val currentStockId = selectedStockLive.value?.remoteId
        return if (!currentStockId.isNullOrEmpty() && currentStockId == selectedStockId) {
            if (isStockAlreadyAdded()) {
                canSubmitLive.value = false
                PartsNavigationAction.SHOW_ALERT
            } else {
                PartsNavigationAction.NAVIGATE_TO_FRAGMENT
            }
        } else {
            PartsNavigationAction.NO_ACTION
        }
    }

    fun resolveNavigation(destinationId: String?): PartsNavigationAction {
        // Navigation needs a work order, an asset and a destination; an empty asset id still
        // passes.
        return if (workOrderId.value != null && assetId.value != null && destinationId != null) {
            PartsNavigationAction.NAVIGATE_TO_FRAGMENT
        } else {
            PartsNavigationAction.NO_ACTION
        }
    }

    fun isBusyState(): Boolean {
        return isBusy
    }

    fun isStockAlreadyAdded(): Boolean {
        val currentStockId = selectedStockLive.value?.remoteId
        return containsPartForStock(currentStockId)
    }

    fun isQuantityValid(used: Editable?, remaining: Editable?): Boolean {
        // Only the remaining quantity must parse as a number; the used quantity only has to be
        // non-blank.
        return !(used.isNullOrBlank() || remaining.isNullOrBlank() || remaining.toString().toNumberOrNull() == null)
    }

    /**
     * Without stock tracking any quantity passes. Otherwise "5" with 4 on hand fails, a missing
     * stock compares against 0.0, and unparseable text fails.
     */
    fun isQuantityWithinStock(quantityUsed: String, hasStock: Boolean): Boolean {
        return if (!hasStock) {
            true
        } else {
            try {
                quantityUsed.toDouble() <= (selectedStockLive.value?.quantityOnHand ?: 0.0)
            } catch (e: NumberFormatException) {
                false
            }
        }
    }

    // The work order editor's calls.

    /** The work order part to edit: it is read with its asset and becomes the selected part. */
    fun setWorkorderPartId(workOrderPartId: String?) = setDeletePartId(workOrderPartId)

    /** The asset the part is picked for. */
    fun setSelectedAssetId(assetId: String) = selectAsset(assetId)

    /**
     * Keys of the two entries in the settings store that the listener, getSortDetails and
     * searchTerm read.
     */
    companion object {
        private const val PART_SORT_TEXT_KEY = "fiix_part_sort_detail"
        private const val PART_FILTER_SELECTION_KEY = "fiix_part_filter_selection_id_"
    }
}
