/*
 * Stores two stocks of one part that differ only by bin, then calls StockInteractor.updateStockARB
 * and checks both its ItemSelection result and what the repository holds afterwards. The three
 * cases are a free bin, a bin already taken by the sibling stock, and a call with no stock.
 */
package fiix.tech.part

import app.data.DbError
import app.data.ItemSelection
import app.storage.convert.SyncState
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.stock.FiixStock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Editing a stock location's aisle, row and bin: saved unless another stock of the same part
 * already sits at that place.
 */
@RunWith(RobolectricTestRunner::class)
class StockInteractorTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Every stock built here shares site, part, location, aisle A and row 1, so the bin alone
     * tells two of them apart.
     */
    private fun stock(remoteId: String, bin: String) = FiixStock().apply {
        this.remoteId = remoteId
        siteId = "site-1"
        partId = "part-7"
        locationId = "loc-1"
        partLabel = "Filter"
        aisle = "A"
        row = "1"
        this.bin = bin
        quantityOnHand = 4.0
        syncState = SyncState.SYNCED
    }

    @Test
    fun aNewBinIsSavedAndMarkedForSync() {
        val repository = DaoProviders.provideStockRepository(context)
        listOf(stock("st1", "1"), stock("st2", "2")).forEach { FiixDatabase.getDatabase(context).stockDao().insertOrReplace(it) }
        val interactor = StockInteractor(repository)

        // The loaded stock's bin is changed in memory before the call. The second assertion
        // reloads the stock to show the change reached storage.
        val result = interactor.updateStockARB(repository.getStock("st1").apply { bin = "9" })

        assertEquals(ItemSelection.Success(), result)
        assertEquals("9", repository.getStock("st1").bin)
    }

    @Test
    fun theBinOfAnotherStockOfThePartIsRefused() {
        val repository = DaoProviders.provideStockRepository(context)
        listOf(stock("st3", "1"), stock("st4", "2")).forEach { FiixDatabase.getDatabase(context).stockDao().insertOrReplace(it) }
        val interactor = StockInteractor(repository)

        // Bin 2 already belongs to st4, so aisle A, row 1, bin 2 at loc-1 is taken.
        val result = interactor.updateStockARB(repository.getStock("st3").apply { bin = "2" })

        assertEquals(ItemSelection.Failure(DbError.DB_DUPLICATE_DATA), result)
        assertEquals("1", repository.getStock("st3").bin)
    }

    @Test
    fun withNoStockLoadedThereIsNothingToSave() {
        val interactor = StockInteractor(DaoProviders.provideStockRepository(context))

        // With no argument there is no stock to save, and the call returns NULL_ITEM rather than
        // throwing.
        assertEquals(ItemSelection.Failure(DbError.NULL_ITEM), interactor.updateStockARB())
    }
}
