/*
 * Robolectric tests of PartsViewModel, built by its factory over repositories on the test app's
 * database. Stock rows are written straight through the stock DAO. The view model is then pointed
 * at a work order, stock, asset or site through its select calls. Room LiveData only loads while
 * it is observed, so each test keeps an observer on what it reads, and loaded() idles the main
 * looper until a value arrives.
 */
package app.workorder.parts

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.storage.convert.SyncState
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.stock.FiixStock
import fiix.tech.data.interactor.WOPartInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Adding a part to a work order from the stock the technician picked, as the stock location
 * screen builds the parts view model.
 */
@RunWith(RobolectricTestRunner::class)
class PartsViewModelTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the view model as the factory needs it: a part interactor over the stock, part and
     * work order part repositories, plus the repositories and tenant settings the view model reads
     * itself.
     */
    private fun viewModel(): PartsViewModel = PartsViewModelFactory(
        WOPartInteractor(
            DaoProviders.provideStockRepository(context),
            DaoProviders.provideStockInMemoryRepository(context),
            DaoProviders.providePartRepository(context),
            DaoProviders.providePartInMemoryRepository(context),
            DaoProviders.provideWorkOrderPartRepository(context),
            DaoProviders.provideWorkOrderPartInMemoryRepository(context)
        ),
        DaoProviders.provideStockRepository(context),
        DaoProviders.provideWorkOrderPartRepository(context),
        DaoProviders.provideAssetRepository(context),
        DaoProviders.provideWorkOrderAssetRepository(context),
        DaoProviders.provideAssetBOMRepository(context),
        TenantSettingsStore(context),
    ).create(PartsViewModel::class.java)

    /**
     * Writes one synced stock row at site-1, with its part id and code taken from remoteId: s2
     * gives part-s2 and P-s2.
     */
    private fun storeStock(remoteId: String, onHand: Double) {
        FiixDatabase.getDatabase(context).stockDao().insertOrReplace(FiixStock().apply {
            this.remoteId = remoteId
            siteId = "site-1"
            partId = "part-$remoteId"
            partCode = "P-$remoteId"
            partLabel = "Drive belt"
            locationLabel = "Main store"
            quantityOnHand = onHand
            syncState = SyncState.SYNCED
        })
    }

    /**
     * The value once the database query behind it has run.
     */
    private fun <T> LiveData<T>.loaded(): T {
        // An empty observer only makes the LiveData active, which Room needs before it runs its
        // query.
        val observer = Observer<T> { }
        observeForever(observer)
        try {
            // Up to 300 tries 10 ms apart, about three seconds of waiting; each try first runs
            // what the main looper has queued, which is where the loaded value is delivered.
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("nothing loaded")
        } finally {
            removeObserver(observer)
        }
    }

    @Test
    fun withoutAnAssetNothingIsAdded() {
        // A stock and a work order are selected but no asset, so the add must leave no pending
        // part.
        storeStock("s2", 4.0)
        val partsViewModel = viewModel()
        partsViewModel.selectWorkorder("wo-10")
        partsViewModel.selectPartStock("s2")
        // Waits until the stock has loaded, so an empty result cannot come from a stock that was
        // not read yet.
        partsViewModel.selectedStock.loaded()

        partsViewModel.addPartToWorkOrder("1", "1", "wo-10", false, context)

        assertTrue(DaoProviders.provideWorkOrderPartRepository(context).getPendingPartsByWorkorder("wo-10").isEmpty())
    }

    @Test
    fun moreThanTheStockOnHandIsRefusedOnlyWhenStockIsTracked() {
        storeStock("s3", 5.0)
        val partsViewModel = viewModel()
        partsViewModel.selectPartStock("s3")
        val observer = Observer<FiixStock> { }
        partsViewModel.selectedStock.observeForever(observer)
        partsViewModel.selectedStock.loaded()

        // With 5 on hand, 5 is within stock, 5.5 is over and a non-number is refused; without
        // tracked stock even 50 passes.
        assertTrue(partsViewModel.isQuantityWithinStock("5", hasStock = true))
        assertFalse(partsViewModel.isQuantityWithinStock("5.5", hasStock = true))
        assertFalse(partsViewModel.isQuantityWithinStock("five", hasStock = true))
        assertTrue(partsViewModel.isQuantityWithinStock("50", hasStock = false))
        partsViewModel.selectedStock.removeObserver(observer)
    }

    @Test
    fun sortingByNameDescendingKeepsUnnamedPartsLast() {
        // Three stocks at one site and location, labelled b, empty and a, written in that order.
        listOf("b", "", "a").forEachIndexed { index, label ->
            FiixDatabase.getDatabase(context).stockDao().insertOrReplace(FiixStock().apply {
                remoteId = "sort-$index"
                siteId = "site-sort"
                partId = "part-sort-$index"
                partLabel = label
                locationId = "loc-1"
                locationLabel = "Main store"
                syncState = SyncState.SYNCED
            })
        }
        val partsViewModel = viewModel()
        val observer = Observer<List<app.part.dao.StockDetails>> { }
        partsViewModel.parts.observeForever(observer)
        partsViewModel.selectAsset("asset-sort")
        partsViewModel.selectSite("site-sort")
        shadowOf(Looper.getMainLooper()).idle()

        partsViewModel.setSortDetails(mapOf(SortField.NAME to SortOption.DESCENDING))
        shadowOf(Looper.getMainLooper()).idle()

        // The expected order is b, a, then the unnamed part; labels are read with orEmpty, so a
        // null label would show as empty here.
        assertEquals(listOf("b", "a", ""), partsViewModel.uiState.value.partList?.map { it.partLabel.orEmpty() })
        partsViewModel.setSortDetails(null)
        partsViewModel.parts.removeObserver(observer)
    }
}
