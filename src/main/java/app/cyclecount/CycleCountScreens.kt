package app.cyclecount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.cyclecount.dao.CycleCountDetails
import fiix.filter.FilterRegistry
import fiix.storage.cyclecount.CycleCount

/**
 * A stock line of a cycle count as the count screen submits it.
 */
typealias CycleCountStocks = CycleCountDetails

val CycleCountViewModel.cycleCountsLiveData: LiveData<List<CycleCount>>
    get() = getCycleCountsLiveData()

val CycleCountViewModel.stocksLiveData: MediatorLiveData<List<CycleCountDetails>>
    get() = getStocksLiveData()

val CycleCountViewModel.hasChangesLiveData: LiveData<Boolean>
    get() = getHasChangesLiveData()

val CycleCountViewModel.filterKeysLive: LiveData<FilterRegistry>
    get() = getFilterKeysLive()

/**
 * The counted quantities by position in the shown list.
 */
val CycleCountViewModel.quantityMap: HashMap<Int, Double?>
    get() = getCountsByPosition()

