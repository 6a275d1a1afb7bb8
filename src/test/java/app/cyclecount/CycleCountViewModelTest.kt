/*
 * Checks that a cycle count's lines are split apart by count filter. Two stock rows and two count
 * lines are written to the database, a view model made by its factory selects the count, and after
 * each applyFilter call its stocks LiveData is polled until it holds the expected number of lines.
 * Line A carries a counted quantity and line B none, and that difference is what the counted and
 * not-counted filters tell apart.
 */
package app.cyclecount

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.testing.WorkManagerTestInitHelper
import app.cyclecount.dao.CycleCountDetails
import app.cyclecount.filter.CountFilter
import app.storage.convert.SyncState
import fiix.filter.LocationFilter
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.cyclecount.CycleCount
import fiix.storage.cyclecount.CycleCountStocks
import fiix.storage.stock.FiixStock
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Counting the stock of a cycle count: the lines shown by count filter.
 */
@RunWith(RobolectricTestRunner::class)
class CycleCountViewModelTest {

    /**
     * Read anew on each use, so the database, the repositories and WorkManager all get
     * Robolectric's application for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before any view model or repository is made, so a WorkManager call from the code
        // under test finds an initialised test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    private fun storeCycleCount(id: String) {
        val database = FiixDatabase.getDatabase(context)
        // Two stock rows, bins A and B on different shelves. Their remote ids, "$id-stock-A" and
        // "$id-stock-B", are the stockId values the count lines below point at.
        listOf("A" to "Shelf 1", "B" to "Shelf 2").forEach { (bin, location) ->
            database.stockDao().insertOrReplace(FiixStock().apply {
                remoteId = "$id-stock-$bin"
                siteId = "site-1"
                partId = "part-$bin"
                partLabel = "Part $bin"
                locationId = "loc-$bin"
                locationLabel = location
                this.bin = bin
                syncState = SyncState.SYNCED
            })
        }
        DaoProviders.provideCycleCountRepository(context).deleteByRemoteIds("ref", listOf(CycleCount().apply {
            remoteId = id
            siteId = "site-1"
        }))
        DaoProviders.provideCycleCountStockRepository(context).deleteByRemoteIds("ref", listOf(
            CycleCountStocks().apply {
                remoteId = "$id-line-A"
                cycleCountId = id
                stockId = "$id-stock-A"
                // Only line A has a quantity, 4.0. Line B leaves quantityStockCount unset, so it
                // is the line the not-counted filter must keep.
                quantityStockCount = 4.0
            },
            CycleCountStocks().apply {
                remoteId = "$id-line-B"
                cycleCountId = id
                stockId = "$id-stock-B"
            },
        ))
    }

    /**
     * A fresh view model on each call, built on the same repositories the rows were stored
     * through.
     */
    private fun viewModel() = CycleCountViewModelFactory(
        DaoProviders.provideCycleCountRepository(context),
        DaoProviders.provideCycleCountStockRepository(context),
        context,
    ).create(CycleCountViewModel::class.java)

    /**
     * The value once it holds [size] lines, after the view model's background work.
     */
    private fun LiveData<List<CycleCountDetails>>.awaitSize(size: Int): List<CycleCountDetails> {
        // An observer that does nothing still makes the LiveData active, and a transformed
        // LiveData only updates while it has an active observer. The observer is removed in
        // finally even when the wait fails.
        val observer = Observer<List<CycleCountDetails>> { }
        observeForever(observer)
        try {
            // Up to 300 rounds of about 10 ms each, so the wait gives up after roughly three
            // seconds plus idling. Each round runs the main looper's queued tasks, where LiveData
            // values are delivered. A value of another size, such as the two lines before a filter
            // takes effect, is passed over.
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.takeIf { it.size == size }?.let { return it }
                Thread.sleep(10)
            }
            // Reports the last size seen, or null if no value ever arrived.
            throw AssertionError("expected $size lines, had ${value?.size}")
        } finally {
            removeObserver(observer)
        }
    }

    @Test
    fun countedAndNotCountedLinesAreFilteredApart() {
        storeCycleCount("count-1")
        val cycleCountViewModel = viewModel()
        cycleCountViewModel.selectCycleCount("count-1")
        cycleCountViewModel.getStocksLiveData().awaitSize(2)

        // LocationFilter.ALL.uid leaves the location out, so only the count filter narrows the two
        // lines.
        cycleCountViewModel.applyFilter(CountFilter.COUNTED, LocationFilter.ALL.uid)
        val counted = cycleCountViewModel.getStocksLiveData().awaitSize(1)
        cycleCountViewModel.applyFilter(CountFilter.NOT_COUNTED, LocationFilter.ALL.uid)
        val notCounted = cycleCountViewModel.getStocksLiveData().awaitSize(1)

        // Line A, counted 4.0, must be the counted line, and line B, with no count, the other one.
        assertEquals("count-1-line-A", counted.single().cycleCountStock?.remoteId)
        assertEquals("count-1-line-B", notCounted.single().cycleCountStock?.remoteId)
    }
}
