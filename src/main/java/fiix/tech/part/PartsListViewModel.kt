/*
 * Turns a site, a part selection and search text into the stock flows shown in a parts list.
 * Setters write into private MutableStateFlows, and the public flows are built from them. Nothing
 * loads until setSiteId is called, and stock-based outputs recompute whenever the site, the
 * selected part or the search term changes. Part details come from PartInteractor, sync state from
 * StockInteractor, and raw stock and unsynced part IDs from StockRepository.
 */
package fiix.tech.part

import dispatch.CoroutineDispatchers
import dispatch.AuthSession as PlatformDispatchers
import app.stock.dao.StockRepository
import fiix.storage.part.FiixPart
import fiix.storage.stock.FiixStock
import fiix.tech.core.BaseViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform

class PartsListViewModel(
    private val stockRepository: StockRepository,
    private val stockInteractor: StockInteractor,
    private val partInteractor: PartInteractor,
    dispatchers: CoroutineDispatchers = PlatformDispatchers()
) : BaseViewModel(dispatchers) {

    private val searchTerm = MutableStateFlow<String?>(null)
    private val siteId = MutableStateFlow<String?>(null)
    private val selectedPartId = MutableStateFlow<String?>(null)
    private val _selectedStockId = MutableStateFlow<String?>(null)
    /**
     * Nulls are filtered out, so reset() clearing the stock ID emits nothing, and selecting the
     * same stock again is not delivered twice.
     */
    val selectedStockId: Flow<String> = _selectedStockId.filterNotNull().distinctUntilChanged()

    /**
     * Switching sites cancels the previous site's load, and null results from the repository are
     * dropped.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val stockData: Flow<List<FiixStock>> =
        siteId.flatMapLatest { stockRepository.loadFromSiteId(it) }.filterNotNull()

    /**
     * Looks up the part for each new ID, and clearing the selection emits null.
     */
    val selectedPart: Flow<FiixPart?> =
        selectedPartId.transform { if (it != null) emit(partInteractor.getSelectedPart(it)) else emit(null) }
            .distinctUntilChanged()

    /**
     * Recomputed when either the stock list or the selected part ID changes, and repeated equal
     * totals are suppressed.
     */
    val totalStock = combine(stockData, selectedPartId) { stock, partId ->
        PartInteractor.calculateTotalStock(stock, partId)
    }.distinctUntilChanged()

    /**
     * Waits until both a site and a part are set and restarts the modified-stock query when either
     * changes. It emits true only when that query returns an empty list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val isStockSynced =
        combine(siteId.filterNotNull(), selectedPartId.filterNotNull()) { site, part -> Pair(part, site) }
            .distinctUntilChanged()
            .flatMapLatest { stockInteractor.getModifiedStock(it.first, it.second) }
            .transform { emit(it.isEmpty()) }
            .distinctUntilChanged()

    /**
     * Keeps stock whose partId equals the selected part's remoteId, so with no part selected it
     * compares against null.
     */
    val selectedStockList = combine(stockData, selectedPart) { all, part ->
        all.filter { it.partId == part?.remoteId }
    }

    /**
     * Links use the site of the first stock item, so an empty stock list gives an empty list.
     */
    val stockBySiteId = combine(stockData, searchTerm) { stock, search ->
        val links = stock.firstOrNull()?.siteId?.let { stockInteractor.linkStockDetails(stock, it) } ?: emptyList()

        // Here the raw stock list goes through searchList, so the links computed above are not
        // returned.
        if (search != null && !search.isBlank()) {
            val groupedStock = stock.groupBy { it.partId }
            // Every search word has to match one of the stock's text fields or the locations of its part
            return@combine searchList(stock) { item ->
                val seq = groupedStock[item.partId]?.map { it.locationName }.toString()
                // For "pump valve" the words are "pump" and "valve", and an item is kept only when
                // both match some field.
                val words = search.trim().split(" ")
                words.count { t ->
                    item.partLabel?.contains(t, ignoreCase = true) == true ||
                        item.partCode?.contains(t, ignoreCase = true) == true ||
                        item.description?.contains(t, ignoreCase = true) == true ||
                        (seq.isNotEmpty() && seq.contains(t, ignoreCase = true)) ||
                        item.inventoryCode?.contains(t, ignoreCase = true) == true ||
                        item.make?.contains(t, ignoreCase = true) == true ||
                        item.model?.contains(t, ignoreCase = true) == true
                } == words.size
            }
        }
        links
    }.flowOn(dispatchers.io())

    private val searchQueryFlow = MutableStateFlow<String?>(null)
    val searchQuery: Flow<String?> = searchQueryFlow

    /**
     * Reads siteId when accessed, so the flow stays on that site and does not follow later
     * setSiteId calls.
     */
    val notSyncedPartIds: Flow<List<String>>
        get() = stockRepository.getNotSyncedPartIds(siteId.value)

    fun getSelectedPartId(): String? = selectedPartId.value

    fun clearSelectedPart() {
        selectedPartId.value = null
    }

    fun closeSearch() {
        searchTerm.value = null
    }

    fun isAddingFileAllowed() = partInteractor.isAddingFileAllowedInCurrentSite()

    /**
     * searchQueryFlow is not cleared here, so searchQuery keeps its last value.
     */
    fun reset() {
        siteId.value = null
        _selectedStockId.value = null
        selectedPartId.value = null
        searchTerm.value = null
    }

    fun searchParts(term: String) {
        searchTerm.value = term
    }

    fun setQuery(query: String) {
        searchQueryFlow.value = query
    }

    fun setSelectedPartId(partId: String) {
        selectedPartId.value = partId
    }

    fun setSelectedStockId(stockId: String) {
        _selectedStockId.value = stockId
    }

    fun setSiteId(siteId: String) {
        this.siteId.value = siteId
    }
}
