/*
 * Links per-site stock details into stock entries and keeps the linked list as a shared cache for
 * lookups by part id. It also tracks the current stock item, taken from single-entity updates, and
 * writes aisle, row, bin and quantity-on-hand edits back through StockRepository.
 * subscribeSingleStockUpdates must deliver an item before setARBValues or updateQoH can change
 * anything, and setTransientQoH must come before updateQoH.
 */
package fiix.tech.part

import asset.AssetSingle
import app.data.DbError
import app.data.ItemSelection
import app.storage.convert.SyncState
import app.part.dao.StockDetails
import app.stock.dao.StockRepository

import fiix.storage.interactors.EntityUpdateSubscriber
import fiix.storage.stock.FiixStock
import androidx.lifecycle.Observer

class StockInteractor(
    private val repo: StockRepository
) : EntityUpdateSubscriber() {

    /**
     * Set only by the single-entity observer, so it stays null until the first update arrives.
     */
    var currentStockItem: FiixStock? = null
        private set
    /**
     * Held aside until updateQoH writes it, and never cleared, so repeated calls write the same
     * value again.
     */
    private var transientQoH: Double? = null
    /**
     * Each read and write locks on the list itself.
     */
    private val stocks = mutableListOf<FiixStock>()

    /**
     * Each emission is republished through the superclass's update holders, and the single item
     * also becomes the current one.
     */
    init {
        setSingleObserver { stock ->
            mutableSingleEntityUpdates.value = stock
            currentStockItem = stock
        }
        setObserver { listOfStock ->
            mutableEntityUpdates.value = listOfStock
        }
    }

    fun linkStockDetails(stockData: List<FiixStock>, siteId: String): List<FiixStock> {
        val details = repo.loadStockDetails(siteId)
            .associateBy({ it.partId }, { it })
        return linkStockDetails(details, stockData)
    }

    private fun linkStockDetails(
        details: Map<String, StockDetails>,
        stockData: List<FiixStock>
    ): List<FiixStock> {
        // A fresh list is built and returned; the shared list then takes over its contents.
        val linked = mutableListOf<FiixStock>()
        // Only the first stock entry of each part is kept
        val stockGroups = stockData.groupBy { it.partId }
        // Stock entries for parts A, A and B give two linked items: the first A and B. The second
        // A is dropped.
        for (group in stockGroups.values) {
            group.first().also { stock ->
                details[stock.partId].let { details ->
                    stock.barcodeUrl = details?.barcodeUrl
                    stock.inventoryCode = details?.inventoryCode
                    stock.description = details?.description
                    stock.hasMultipleFacilities = details?.hasMultipleFacilities ?: false
                    stock.barcode = details?.barcode
                    stock.make = details?.make
                    stock.model = details?.model
                    stock.lastPrice = details?.lastPrice ?: 0.0
                    stock.imageUrl = details?.imageUrl
                    linked.add(stock)
                }
            }
        }
        // The cache is swapped under the lock, so getStockByPartId never sees a half-filled list.
        synchronized(stocks) {
            stocks.clear()
            stocks.addAll(linked)
        }
        return linked
    }

    private fun saveStockToDb(stock: FiixStock): ItemSelection {
        val rowsAffected = repo.updateStockState(stock, null)
        // Zero affected rows maps to DB_UPDATE_FAILED.
        return if (rowsAffected > 0) {
            ItemSelection.Success()
        } else {
            ItemSelection.Failure(DbError.DB_UPDATE_FAILED)
        }
    }

    fun getModifiedStock(partId: String, siteId: String): AssetSingle =
        repo.getListBySyncStateAndId(SyncState.MODIFIED, partId, siteId)

    /**
     * Returns null when the part is not in the most recently linked list.
     */
    fun getStockByPartId(partId: String): FiixStock? {
        return synchronized(stocks) { stocks.firstOrNull { it.partId == partId } }
    }

    /**
     * Does nothing when there is no current item; the values stay in memory until updateStockARB
     * saves them.
     */
    fun setARBValues(aisle: String, row: String, bin: String) {
        currentStockItem?.also {
            it.aisle = aisle
            it.row = row
            it.bin = bin
        }
    }

    fun setTransientQoH(qoh: Double) {
        transientQoH = qoh
    }

    fun subscribeSingleStockUpdates(stockItemId: String) {
        subscribeSingleEntityUpdates(
            block = { repo.loadByRemoteId(stockItemId) }
        )
    }

    /**
     * Returns false without touching the repository when no transient value is set. Otherwise it
     * writes to the current item and saves with SYNCED, returning true when at least one row
     * changed.
     */
    fun updateQoH(): Boolean = transientQoH?.let { transient ->
        currentStockItem?.apply {
            quantityOnHand = transient
        }
        repo.updateStockState(currentStockItem, SyncState.SYNCED) > 0
    } ?: false

    fun updateStockARB(stockToUpdate: FiixStock? = currentStockItem) =
        stockToUpdate?.let { update ->
            // true signals that the stock would duplicate existing data
            when (repo.updateStock(update)) {
                true -> ItemSelection.Failure(DbError.DB_DUPLICATE_DATA)
                else -> saveStockToDb(update)
            }
        } ?: ItemSelection.Failure(DbError.NULL_ITEM)


    /**
     * The details keyed by part id; details without a part id match no stock.
     */
    @JvmName("linkStockDetailsOfParts")
    private fun linkStockDetails(
        details: Map<String?, StockDetails>,
        stockData: List<FiixStock>
    ): List<FiixStock> {
        // Dropping null keys gives the Map<String, …> type the main overload needs. JvmName keeps
        // both overloads apart because they erase to the same JVM signature.
        val detailsByPart: Map<String, StockDetails> =
            details.entries.mapNotNull { (partId, detail) -> partId?.let { it to detail } }.toMap()
        return linkStockDetails(detailsByPart, stockData)
    }

    private fun setSingleObserver(block: (FiixStock) -> Unit) {
        // A non-FiixStock emission throws ClassCastException here.
        singleObserver = Observer { block(it as FiixStock) }
    }

    private fun setObserver(block: (List<FiixStock>) -> Unit) {
        // Only the List type is checked at runtime, so elements of a wrong type fail later, where
        // they are used.
        @Suppress("UNCHECKED_CAST")
        observer = Observer { block(it as List<FiixStock>) }
    }
}
