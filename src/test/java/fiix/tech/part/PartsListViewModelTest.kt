/*
 * Writes stock rows straight into the app's Robolectric database through the stock DAO, then
 * builds a PartsListViewModel over the same repository and reads its flows once with first(). Each
 * test sets the site, and the part where needed, before it reads, so the flows see those filters.
 */
package fiix.tech.part

import app.storage.convert.SyncState
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.stock.FiixStock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A part's stock at the selected site, as the part info screens read it: the total on hand and the
 * search over the site's parts.
 */
@RunWith(RobolectricTestRunner::class)
class PartsListViewModelTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Writes one stock row marked SYNCED. With insertOrReplace, a reused remoteId overwrites the
     * earlier row. The site defaults to site-1, so only the other-site case has to name one.
     */
    private fun storeStock(remoteId: String, partId: String, label: String, location: String, onHand: Double, site: String = "site-1") {
        FiixDatabase.getDatabase(context).stockDao().insertOrReplace(FiixStock().apply {
            this.remoteId = remoteId
            siteId = site
            this.partId = partId
            partLabel = label
            locationLabel = location
            quantityOnHand = onHand
            syncState = SyncState.SYNCED
        })
    }

    private fun viewModel(): PartsListViewModel {
        // The view model and its stock interactor share this one repository, so both see the rows
        // that storeStock wrote.
        val stocks = DaoProviders.provideStockRepository(context)
        return PartsListViewModel(
            stocks,
            StockInteractor(stocks),
            PartInteractor(DaoProviders.providePartRepository(context), TenantSettingsStore(context)),
        )
    }

    @Test
    fun theTotalStockAddsThePartsLocationsAtTheSite() = runBlocking {
        storeStock("t1", "pump", "Pump", "Shelf 1", 2.0)
        storeStock("t2", "pump", "Pump", "Shelf 2", 3.5)
        storeStock("t3", "valve", "Valve", "Shelf 1", 7.0)
        // t4 is the same part at site-2 and t3 is another part at site-1, so both must be left
        // out: 2.0 + 3.5 = 5.5.
        storeStock("t4", "pump", "Pump", "Shelf 9", 10.0, site = "site-2")
        val partsListViewModel = viewModel()

        partsListViewModel.setSiteId("site-1")
        partsListViewModel.setSelectedPartId("pump")

        assertEquals(5.5, partsListViewModel.totalStock.first(), 0.0)
    }

    @Test
    fun everySearchWordMustMatchThePartOrItsLocations() = runBlocking {
        storeStock("w1", "bolt", "Hex bolt", "Bin A1", 1.0, site = "site-3")
        storeStock("w2", "nut", "Hex nut", "Bin B2", 1.0, site = "site-3")
        val partsListViewModel = viewModel()
        partsListViewModel.setSiteId("site-3")

        // "hex" matches both part labels but "a1" matches only the bolt's location "Bin A1", so a
        // row needs every word. The mixed-case labels still match lowercase words.
        partsListViewModel.searchParts("hex a1")
        assertEquals(listOf("bolt"), partsListViewModel.stockBySiteId.first().map { it.partId })

        partsListViewModel.searchParts("hex")
        assertEquals(setOf("bolt", "nut"), partsListViewModel.stockBySiteId.first().map { it.partId }.toSet())
    }
}
