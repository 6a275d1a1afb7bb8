package app.workorder.parts

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Where picking a stock location for a part leads.
 */
typealias PartCodeResult = PartsNavigationAction

/**
 * Where picking a stock from the stock picker leads.
 */
typealias PartsStockViewModel = PartsNavigationAction

/**
 * Selects the stock the user picked from the part's stock locations.
 */
fun PartsViewModel.setPartCode(stockId: String) = selectPartStock(stockId)

/**
 * Waits for the picked stock to load, then tells whether the part can be added from it, is on the
 * work order already, or was not found.
 */
suspend fun PartsViewModel.lookupPartCode(stockId: String): PartsNavigationAction {
    withTimeoutOrNull(STOCK_LOOKUP_TIMEOUT_MS) {
        selectedStock.asFlow().first { it?.remoteId == stockId }
    } ?: return PartsNavigationAction.NO_ACTION
    return resolveStockNavigation(stockId)
}

private const val STOCK_LOOKUP_TIMEOUT_MS = 5_000L
