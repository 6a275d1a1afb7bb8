/*
 * Robolectric tests of PartQuantityUpdater.adjustPartQuantity against the app database. Each test
 * writes a stock row and a work order part with consumed 1 and stock quantity 10, applies a change
 * to the part, and reads back the stock's on-hand count and the part's delta, stock quantity and
 * sync state.
 */
package app.workorder.parts2

import app.storage.convert.SyncState
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.stock.FiixStock
import fiix.storage.workorder.FiixWorkorderPart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The quantity a technician sets on the part sheet: the change is added to the part's pending
 * delta and taken from its stock, in the database.
 */
@RunWith(RobolectricTestRunner::class)
class PartQuantityUpdaterTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun stock(remoteId: String, onHand: Double) = FiixStock().apply {
        this.remoteId = remoteId
        siteId = "site-1"
        partId = "part-$remoteId"
        partLabel = "Bearing"
        quantityOnHand = onHand
        syncState = SyncState.SYNCED
    }

    /**
     * Consumed 1 and stockQuantity 10 whatever the stock row holds; only the delta differs between
     * tests.
     */
    private fun workOrderPart(remoteId: String, stockId: String, delta: Double) = FiixWorkorderPart().apply {
        this.remoteId = remoteId
        workorderId = "wo-1"
        this.stockId = stockId
        partId = "part-$stockId"
        consumedQuantity = 1.0
        deltaQuantity = delta
        stockQuantity = 10.0
        syncState = SyncState.SYNCED
    }

    @Test
    fun usingTwoMoreTakesThemFromStockAndAddsThemToThePartDelta() {
        val stocks = DaoProviders.provideStockRepository(context)
        val parts = DaoProviders.provideSyncDaoSecondary(context)
        listOf(stock("s1", 10.0)).forEach { FiixDatabase.getDatabase(context).stockDao().insertOrReplace(it) }
        parts.upsertPart(workOrderPart("wp1", "s1", 1.0))

        // Using 2 more means stock 10 - 2 = 8 and delta 1 + 2 = 3; the part's stock quantity
        // follows to 8 and the part is marked MODIFIED.
        PartQuantityUpdater().adjustPartQuantity(context, "wp1", 2.0)

        assertEquals(8.0, stocks.getStock("s1").quantityOnHand, 0.0)
        val part = parts.getPart("wp1")
        assertEquals(3.0, part.deltaQuantity, 0.0)
        assertEquals(8.0, part.stockQuantity, 0.0)
        assertEquals(SyncState.MODIFIED, part.syncState)
    }

    @Test
    fun aPartWithoutItsStockOnlyChangesItsDelta() {
        val parts = DaoProviders.provideSyncDaoSecondary(context)
        // No stock row has the id missing-stock.
        parts.upsertPart(workOrderPart("wp2", "missing-stock", 0.0))

        // Lowering by 1 from delta 0 gives -1, with no stock to change.
        PartQuantityUpdater().adjustPartQuantity(context, "wp2", -1.0)

        assertEquals(-1.0, parts.getPart("wp2").deltaQuantity, 0.0)
    }

    @Test
    fun anUnknownPartChangesNothing() {
        val stocks = DaoProviders.provideStockRepository(context)
        listOf(stock("s3", 5.0)).forEach { FiixDatabase.getDatabase(context).stockDao().insertOrReplace(it) }

        // No part has this id, so stock s3 keeps its 5.
        PartQuantityUpdater().adjustPartQuantity(context, "no-such-part", 2.0)

        assertEquals(5.0, stocks.getStock("s3").quantityOnHand, 0.0)
    }
}
