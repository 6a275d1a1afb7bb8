/*
 * Holds the state of a cycle count screen: the cycle counts for a site, the stock lines of the
 * selected count, the quantities the user enters, and the filter options built from those lines.
 * Setting the site ID makes the repository query run, and each stock list is then loaded on the IO
 * dispatcher. Selecting a count loads its lines sorted by location. That load resets both quantity
 * maps and rebuilds the filter registry, so it must finish before edits or filters are used. Edits
 * are stored in originalCounts by index in the full list. Filter selections repost a subset of
 * that list to stocksLive.
 */
package app.cyclecount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.cyclecount.dao.CycleCountDetails
import app.cyclecount.dao.CycleCountRepository
import app.cyclecount.dao.CycleCountStocksRepository
import app.cyclecount.filter.CountFilter
import app.stock.dao.LocationKey
import fiix.cyclecount.LocationLookupResult
import fiix.filter.FilterRegistry
import fiix.filter.InventoryFilter
import fiix.filter.LocationFilter
import fiix.storage.cyclecount.CycleCount
import fiix.storage.cyclecount.CycleCountStocks
import fiix.tech.core.AppStrings
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CycleCountViewModel(
    private val cycleCountRepository: CycleCountRepository,
    private val cycleCountStockRepository: CycleCountStocksRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Set to true only when an edited line is left with a null count while its stored quantity is
     * not null; cleared through clearUnsavedChanges.
     */
    private var hasUnsavedChanges = false
    private val siteIdLive = MutableLiveData<String>() // Sets the Cycle Count Site ID.

    private val cycleCountsLive = MediatorLiveData<List<CycleCount>>() // Holds the Cycle Count List when Get Cycle Count is Called.
    private var cycleCounts = emptyList<CycleCountDetails>() // Holds All Stock Information for the Selected Cycle Count in a List
    /**
     * Keys are positions in the list currently posted to stocksLive, which may be filtered, not
     * positions in cycleCounts.
     */
    private val quantityByPosition = HashMap<Int, Double?>() // Holds the Quantity of each Stock for the Selected Cycle Count. Position Mapped to the Quantity Value
    /**
     * Keyed by index in cycleCounts. The map starts with each line's stored quantity, then holds
     * the edited value once the user changes it. Comparing it with the stored quantity is how
     * changes are detected.
     */
    private val originalCounts = HashMap<Int, Double?>()

    private val hasChangesLive = MutableLiveData<Boolean>()

    private val filterSelectionsLive = MutableLiveData<FilterRegistry>()
    private val selectedCycleCountIdLive = MutableLiveData<String>() // Sets the Cycle Count that is Selected.
    private val stocksLive = MediatorLiveData<List<CycleCountDetails>>()
    /**
     * switchMap starts a new repository query each time the site ID changes and drops the previous
     * one.
     */
    private val stockFilterLive: LiveData<List<CycleCount>> = siteIdLive.switchMap {
        cycleCountRepository.observeBySiteId(it)
    }
    private val locationsLive = MutableLiveData<List<CycleCountDetails>>()
    private val selectedStockLive = MutableLiveData<CycleCountDetails>()
    private val filterKeysLive = MutableLiveData<FilterRegistry>()

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    init {
        cycleCountsLive.addSource(stockFilterLive) { list: List<CycleCount> ->
            viewModelScope.launch(ioDispatcher) {
                for (cycleCount: CycleCount in list) {
                    // Fills each cycle count's stock list before the list is published, so
                    // observers never receive counts without their lines.
                    cycleCount.stock = cycleCountStockRepository.findByCycleCountId(cycleCount.remoteId)
                }

                cycleCountsLive.postValue(list)
            }
        }

        stocksLive.addSource(selectedCycleCountIdLive) { cycleCountId: String ->
            viewModelScope.launch(ioDispatcher) {
                val loaded = getStocksForCycleCount(cycleCountId)

                withContext(Dispatchers.Main) {
                    // Drops a load that finished after the user had already selected another
                    // count, so stale lines cannot overwrite the newer selection.
                    if (selectedCycleCountIdLive.value != cycleCountId) return@withContext

                    originalCounts.clear()
                    quantityByPosition.clear()

                    cycleCounts = loaded

                    // Seeds both maps from the stored quantities, so a freshly loaded count shows
                    // no changes.
                    cycleCounts.forEachIndexed { index, item ->
                        originalCounts[index] = item.cycleCountStock?.quantityStockCount
                        quantityByPosition[index] = originalCounts[index]
                    }

                    hasChangesLive.postValue(false)
                    stocksLive.postValue(cycleCounts)

                    // Filter options depend on the locations in the newly loaded lines, so they
                    // are rebuilt after every load.
                    loadFilters()
                }
            }
        }

        // Runs on the main dispatcher, because applyFilter reads and writes the quantity maps that
        // the load callback also changes on the main thread.
        stocksLive.addSource(filterSelectionsLive) { configSelections: FilterRegistry ->
            viewModelScope.launch {
                // Group 1 holds the count options, group 2 the location options.
                val countFilter = when (configSelections.findOption(1)?.uid) {
                    InventoryFilter.COUNTED.uid -> CountFilter.COUNTED
                    InventoryFilter.NOT_COUNTED.uid -> CountFilter.NOT_COUNTED
                    else -> CountFilter.ALL_INVENTORY
                }
                applyFilter(
                    countFilter,
                    configSelections.findOption(2)?.uid
                )
            }
        }
    }

    /**
     * Looks up the line by remoteId in the full list, so the stored value follows the stock
     * whatever filter is applied.
     */
    private fun putOriginalCount(cycleCountStock: CycleCountStocks?, d: Double?) {
        val index = indexOfStock(cycleCounts, cycleCountStock)
        originalCounts[index] = d
    }

    /**
     * Looks up the line in the displayed list, because quantityByPosition is keyed by displayed
     * position.
     */
    private fun putQuantity(cycleCountStock: CycleCountStocks?, d: Double?) {
        val index = indexOfStock(stocksLive.value ?: emptyList(), cycleCountStock)
        quantityByPosition[index] = d
    }

    /**
     * Reports a change if any line's stored quantity differs from its entry. For example, stored
     * 4.0 with an entry of 6.0 makes the result true.
     */
    private fun updateHasChanges() {
        var hasChanges = false

        cycleCounts.forEachIndexed { index: Int, item: CycleCountDetails ->
            if (item.cycleCountStock?.quantityStockCount != originalCounts[index]) {
                hasChanges = true
            }
        }

        hasChangesLive.value = hasChanges
    }

    /**
     * For example, stored 5.0 with a null entry sets the flag, while stored null with an entry of
     * 3.0 does not. indexOf finds the first line that is equal to the item.
     */
    private fun updateHasUnsavedChanges() {
        hasUnsavedChanges = cycleCounts.any { item ->
            item.cycleCountStock?.quantityStockCount != originalCounts[cycleCounts.indexOf(item)] && originalCounts[cycleCounts.indexOf(item)] == null
        }
    }

    private fun loadFilters() {
        viewModelScope.launch(ioDispatcher) {
            val filterRegistry = FilterRegistry()

            filterRegistry.addHeader(getApplication<Application>().getString(AppStrings.filter_cc_title_inventory))
            filterRegistry.addOption(InventoryFilter.ALL_INVENTORY.uid, getApplication<Application>().getString(AppStrings.filter_cc_option_all_inventory), true, true)
            filterRegistry.addOption(InventoryFilter.NOT_COUNTED.uid, getApplication<Application>().getString(AppStrings.filter_cc_option_not_counted))
            filterRegistry.addOption(InventoryFilter.COUNTED.uid, getApplication<Application>().getString(AppStrings.filter_cc_option_counted))


            filterRegistry.addHeader(getApplication<Application>().getString(AppStrings.filter_location_title))

            val keys = collectFilterKeys()
            // Compares distinct location keys, not lines. Ten lines that share one location still
            // count as a single key.
            val hasMultipleLocations = keys.size > 1

            // With two or more locations, an "all" option is added and made the default. With one
            // location, that location's own option becomes the default.
            if (hasMultipleLocations) {
                filterRegistry.addOption(
                    LocationFilter.ALL.uid,
                    getApplication<Application>().getString(AppStrings.filter_location_all),
                    isDefault = true,
                    hasMultipleOptions = true
                )
            }

            keys.forEach {
                filterRegistry.addOption(
                    it.locationId,
                    it.locationName ?: "null",
                    isDefault = !hasMultipleLocations
                )
            }

            filterKeysLive.postValue(filterRegistry)
        }
    }

    /**
     * Each line contributes only its first stock's location. Lines with no stocks are skipped, and
     * toSet removes keys that compare equal.
     */
    private fun collectFilterKeys(): Set<LocationKey> {
        return cycleCounts.mapNotNull { cycleCountStock -> cycleCountStock.stocks?.firstOrNull()
            ?.let { fiixStock -> LocationKey(fiixStock.locationId, fiixStock.locationName) } }.toSet()
    }

    /**
     * Matches on remoteId and returns -1 when no line matches. Two lines whose stock or remoteId
     * is null both compare as null and so match each other.
     */
    private fun indexOfStock(list: List<CycleCountDetails>, cycleCountStock: CycleCountStocks?) =
        list.indexOfFirst { it.cycleCountStock?.remoteId == cycleCountStock?.remoteId }
    fun getLocationsLive(): LiveData<List<CycleCountDetails>> = locationsLive
    fun getStocksLiveData(): MediatorLiveData<List<CycleCountDetails>> = stocksLive
    fun getSelectedStockLive(): LiveData<CycleCountDetails> = selectedStockLive
    /**
     * Sorts by the first stock's location name, then aisle, row and bin. compareBy orders null
     * values before non-null ones.
     */
    fun getStocksForCycleCount(cycleCountId: String): List<CycleCountDetails>  {
        return cycleCountStockRepository.findByCycleCountId(cycleCountId).sortedWith(
            compareBy(
                { it.stocks?.firstOrNull()?.locationName },
                { it.stocks?.firstOrNull()?.aisle },
                { it.stocks?.firstOrNull()?.row },
                { it.stocks?.firstOrNull()?.bin }
            )
        )
    }
    fun getHasChangesLiveData(): LiveData<Boolean> = hasChangesLive
    fun hasUnsavedChangesFlag(): Boolean = hasUnsavedChanges
    fun clearUnsavedChanges() {
        hasUnsavedChanges = false
    }
    /**
     * Marks the count with or without a user, then marks every given line. A line with no remoteId
     * is passed as an empty string.
     */
    fun submitCycleCount(cycleCountStocks: List<CycleCountDetails>, hasCount: Boolean, userId: String) {
        // Does nothing at all when no cycle count is selected.
        val cycleCountId = selectedCycleCountIdLive.value ?: return

        if (hasCount) {
            cycleCountRepository.markModifiedBy(cycleCountId, userId)
        } else {
            cycleCountRepository.markModified(cycleCountId)
        }

        cycleCountStocks.forEach { stock ->
            cycleCountStockRepository.markQuantityModified(
                stock.cycleCountStock?.quantityStockCount,
                stock.cycleCountStock?.remoteId ?: "",
                userId
            )
        }

        // Requested once the counts are marked, so the sync sends them with the cycle count.
        Sync2.singleSync(getApplication(), SingleSyncType.UPDATE_CYCLE_COUNT)
    }

    fun selectCycleCount(cycleCountId: String) {
        selectedCycleCountIdLive.value = cycleCountId
    }

    fun selectStock(scanStock: CycleCountDetails) {
        selectedStockLive.value = scanStock
    }

    /**
     * position is an index into the displayed list, which may be filtered. The quantity is written
     * under that position and also under the line's index in the full list.
     */
    fun updateQuantity(position: Int, d: Double?) {
        if (stocksLive.value?.size == 0) {
            return
        }

        // get throws if position is outside the displayed list.
        val cycleCountStock: CycleCountStocks? = stocksLive.value?.get(position)?.cycleCountStock
        quantityByPosition[position] = d
        putOriginalCount(cycleCountStock, d)
        updateHasChanges()
        updateHasUnsavedChanges()
    }

    /**
     * Copies each edited value back onto its line object before adding the line, so the list and
     * the entities hold the new counts for submission.
     */
    fun collectChangedStocks(listToSubmit: ArrayList<CycleCountDetails>) {
        listToSubmit.clear()
        cycleCounts.forEachIndexed { index, details ->
            if (details.cycleCountStock?.quantityStockCount != originalCounts[index]) {
                details.cycleCountStock?.quantityStockCount = originalCounts[index]
                listToSubmit.add(details)
            }
        }
    }

    /**
     * Does nothing when no stock is selected or the selection has no cycle count stock.
     */
    fun updateSelectedQuantity(d: Double?) {
        val cycleCountStock: CycleCountStocks? = selectedStockLive.value?.cycleCountStock
        cycleCountStock?.let {
            putOriginalCount(cycleCountStock, d)
            putQuantity(cycleCountStock, d)
            updateHasChanges()
            updateHasUnsavedChanges()
        }
    }

    fun setFilterSelections(configSelections: FilterRegistry) {
        filterSelectionsLive.value = configSelections
    }

    /**
     * COUNTED and NOT_COUNTED test the current entries, not the stored quantities, so a line moves
     * between them as soon as the user edits it.
     */
    fun applyFilter(filter: CountFilter, locationId: String?) {
        val filtered: List<CycleCountDetails> = when (filter) {
            CountFilter.ALL_INVENTORY -> cycleCounts
            CountFilter.COUNTED -> cycleCounts.filter {
                originalCounts[cycleCounts.indexOf(it)] != null
            }
            CountFilter.NOT_COUNTED -> cycleCounts.filter {
                originalCounts[cycleCounts.indexOf(it)] == null
            }
        }

        // A null location ID yields an empty list. The "all" option's uid keeps every line that
        // passed the count filter.
        val locationFiltered = if (locationId != null) {
            filtered.filter { stock ->
                stock.stocks?.firstOrNull()?.locationId == locationId || locationId == LocationFilter.ALL.uid
            }
        } else {
            emptyList()
        }

        locationFiltered.forEachIndexed { index, cycleCountDetails ->
            val i = indexOfStock(cycleCounts, cycleCountDetails.cycleCountStock)
            if (i != -1) {
                quantityByPosition[index] = originalCounts[i]
            } else {
                quantityByPosition[index] = cycleCountDetails.cycleCountStock?.quantityStockCount
            }
        }


        // The value is posted rather than set, so observers see the change on a later main-thread
        // pass.
        stocksLive.postValue(locationFiltered)
    }


    fun setSiteId(siteId: String) {
        siteIdLive.value = siteId
    }
    fun getCountsByPosition(): HashMap<Int, Double?> = quantityByPosition

    fun getCycleCountsLiveData(): LiveData<List<CycleCount>> {
        return cycleCountsLive
    }

    fun getFilterKeysLive(): LiveData<FilterRegistry> = filterKeysLive

    fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher

    /**
     * Returns null when the stock is not in the full list or has no entry yet.
     */
    fun getCountForStock(cycleCountStock: CycleCountStocks): Double? = originalCounts[indexOfStock(cycleCounts, cycleCountStock)]

    /**
     * Always posts the matches for the selected count, even when the list is empty. A stock is
     * selected only when exactly one line matches the code.
     */
    fun findLocationByCode(code: String): LocationLookupResult {
        val cycleCountId = selectedCycleCountIdLive.value
        val locations = cycleCountId?.let { cycleCountStockRepository.findByCodeAndCycleCount(code, it) } ?: emptyList()

        locationsLive.postValue(locations)
        if (locations.isEmpty()) {
            return LocationLookupResult.NOT_FOUND
        }

        if (locations.size > 1) {
            return LocationLookupResult.MULTIPLE_LOCATION
        }

        // Sets the value directly, so this branch has to run on the main thread.
        selectedStockLive.value = locations.first()
        return LocationLookupResult.SINGLE_LOCATION
    }

}
