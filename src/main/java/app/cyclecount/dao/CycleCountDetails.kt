package app.cyclecount.dao

import fiix.storage.cyclecount.CycleCountStocks
import fiix.storage.stock.FiixStock

/**
 * A stock line of a cycle count with the stock records it counts.
 */
open class CycleCountDetails {
    var cycleCountStock: CycleCountStocks? = null

    var stocks: List<FiixStock> = emptyList()

    /**
     * The stored cycle count stock row of these details.
     */
    val entity: CycleCountStocks? get() = cycleCountStock
}
