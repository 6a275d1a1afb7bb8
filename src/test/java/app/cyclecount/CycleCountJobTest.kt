package app.cyclecount

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import fiix.cyclecount.CycleCountCountFragment
import app.storage.convert.SyncState
import fiix.filter.FilterFragment
import app.asset.detail.AssetScreens.menuItem
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A cycle count as the technician counts it from the home screen: the counts of the site, a count's
 * stock locations, a quantity typed or counted for a scanned part, and the submitted count on the
 * server after its single sync.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CycleCountJobTest : ServerRig() {

    /** The list of the screen of type [T] once it shows [rows] rows. */
    private inline fun <reified T : Fragment> TechActivity.rowsOf(rows: Int): RecyclerView {
        var list: RecyclerView? = null
        SyncRig.waitFor {
            val screen = supportFragmentManager.fragments.firstOrNull { it is T && it.isResumed }
            list = screen?.view?.let { findList(it) }
            (list?.childCount ?: 0) == rows
        }
        return list!!
    }

    /**
     * The site's counts cc1 (with the stock location s1, and s2 when [twoLines]; s2 counted 3 earlier)
     * and cc2 from the server; the cycle-counts tab of the home screen, and cc1 opened on its stock screen.
     */
    private fun openCount(twoLines: Boolean = false): org.robolectric.android.controller.ActivityController<TechActivity> {
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","partCode":"DB-1","locationName":"Main store","aisle":"A","row":"2","bin":"3","quantityOnHand":5}""")
        server.putJson("cyclecounts/stocks", """{"id":"ccs1","cycleCountId":"cc1","stockId":"s1"}""")
        var lines = """{"id":"ccs1","cycleCountId":"cc1","stockId":"s1"}"""
        if (twoLines) {
            server.putJson("parts", """{"id":"p2","name":"Air filter","code":"AF-1","siteId":"1"}""")
            server.putJson("parts/stock", """{"id":"s2","siteId":"1","partId":"p2","partName":"Air filter","locationName":"Main store","aisle":"B","row":"1","bin":"1","quantityOnHand":2}""")
            server.putJson("cyclecounts/stocks", """{"id":"ccs2","cycleCountId":"cc1","stockId":"s2","quantityStockCount":3}""")
            lines += """,{"id":"ccs2","cycleCountId":"cc1","stockId":"s2","quantityStockCount":3}"""
        }
        server.putJson("cyclecounts", """{"id":"cc1","siteId":"1","created":"1700000000000","isCompleted":false,"cycleCountStocks":[$lines]}""")
        server.putJson("cyclecounts", """{"id":"cc2","siteId":"1","created":"1600000000000","isCompleted":false,"cycleCountStocks":[]}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        val controller = Robolectric.buildActivity(TechActivity::class.java).setup()
        val home = controller.get()
        SyncRig.tap(home.findViewById(R.id.nav_cycle_counts)!!)
        val counts = home.rowsOf<CycleCountFragment>(2)
        SyncRig.picture(home.window.decorView, "cycle-counts")
        // cc1, created in 2023.
        SyncRig.tap((0 until 2).map { counts.getChildAt(it) }.single { row -> texts(row).any { "2023" in it } })
        home.rowsOf<CycleCountStockFragment>(if (twoLines) 2 else 1)
        return controller
    }

    /** The count line of [part] on the stock screen. */
    private fun TechActivity.line(part: String): View {
        var row: View? = null
        SyncRig.waitFor {
            val list = supportFragmentManager.fragments.firstOrNull { it is CycleCountStockFragment && it.isResumed }?.view?.let { findList(it) }
            row = list?.let { (0 until it.childCount).map { i -> it.getChildAt(i) } }.orEmpty().singleOrNull { texts(it).any { part in it } }
            row != null
        }
        return row!!
    }

    /** [count] typed in the line of [part], after a tap on its field. */
    private fun TechActivity.type(part: String, count: String) {
        val field = line(part).findViewById<EditText>(R.id.input_field)
        SyncRig.tap(field)
        field.setText(count)
    }

    /**
     * 7 typed for the count's stock location and saved in the stock room without signal: the
     * count waits for its single sync.
     */
    private fun submitACountOffline() {
        val home = openCount().get()
        home.type("Drive belt", "7")
        val connectivityManager = SyncRig.app.getSystemService(ConnectivityManager::class.java)
        val network = connectivityManager.activeNetworkInfo
        val connectivity = shadowOf(connectivityManager)
        connectivity.setActiveNetworkInfo(null)
        SyncRig.tap(home.findViewById(R.id.add_button)!!)
        connectivity.setActiveNetworkInfo(network)
    }

    private fun countedOnTheServer(): Map<Any?, Double?> =
        (server.get("cyclecounts", "cc1")!!["cycleCountStocks"] as List<*>).map { it as Map<*, *> }
            .associate { it["id"] to (it["quantityStockCount"] as Number?)?.toDouble() }

    @Test
    fun aTypedCountIsSubmittedToTheServer() {
        submitACountOffline()
        SyncRig.runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)
        assertEquals(mapOf("ccs1" to 7.0), countedOnTheServer())
        val stored = DaoProviders.provideCycleCountStockRepository(SyncRig.app).findBySyncStateAndCycleCount(SyncState.SYNCED, "cc1")
        assertEquals(listOf(7.0), stored.map { it.quantityStockCount })
    }

    /** The dialog shown last, once it is up, and its [button] tapped. */
    private fun tapDialogButton(button: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        SyncRig.tap(dialog.getButton(button))
    }

    @Test
    fun aCountWithALineEmptiedIsRefusedAndOnceCountedIsCompletedOnTheServer() {
        val home = openCount(twoLines = true).get()
        SyncRig.picture(home.window.decorView, "cycle-count-lines")
        home.type("Drive belt", "7")
        // The line counted earlier emptied: the submit is refused.
        home.type("Air filter", "")
        SyncRig.tap(home.findViewById(R.id.retry_button)!!)
        val refused = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(true, refused.isShowing)
        SyncRig.picture(refused.window!!.decorView, "cycle-count-refused")
        SyncRig.tap(refused.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(mapOf("ccs1" to null, "ccs2" to 3.0), countedOnTheServer())

        home.type("Air filter", "4")
        SyncRig.tap(home.findViewById(R.id.retry_button)!!)
        tapDialogButton(AlertDialog.BUTTON_POSITIVE)
        SyncRig.runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)
        assertEquals(true, server.get("cyclecounts", "cc1")!!["isCompleted"])
        assertEquals(mapOf("ccs1" to 7.0, "ccs2" to 4.0), countedOnTheServer())
        val stored = DaoProviders.provideCycleCountStockRepository(SyncRig.app).findBySyncStateAndCycleCount(SyncState.SYNCED, "cc1")
        assertEquals(setOf(7.0, 4.0), stored.map { it.quantityStockCount }.toSet())
    }

    @Test
    fun theFilterOpensFromTheCountsMenu() {
        val home = openCount().get()
        SyncRig.tap(home.findViewById(R.id.action_filter)!!)
        SyncRig.waitFor { home.supportFragmentManager.fragments.any { it is FilterFragment && it.isResumed } }
        SyncRig.picture(home.window.decorView, "cycle-count-filter")
        // Its apply button says what it does, and takes the technician back to the count's lines.
        val apply = home.findViewById<Button>(R.id.submitButton)!!
        assertTrue(apply.text.isNotBlank())
        SyncRig.tap(apply)
        home.rowsOf<CycleCountStockFragment>(1)
    }

    @Test
    fun aSubmittedCountIsNotLostToASyncThatPullsBeforeItIsSent() {
        submitACountOffline()
        // Back in signal, the technician's manual sync pulls the count as the server still holds it.
        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)
        SyncRig.runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)
        assertEquals(mapOf("ccs1" to 7.0), countedOnTheServer())
    }

    @Test
    fun aCountForAScannedPartIsSubmittedToTheServer() {
        val controller = openCount()
        val home = controller.get()
        // The device has a rear camera, which the scan checks for. The camera, a screen over the
        // app, first reads a code that names no stock location: the app says so and scans again.
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "ZZ-9", "ZZ-9"))
        SyncRig.tap(home.menuItem(R.id.action_scan))
        controller.pause().resume()
        SyncRig.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        SyncRig.picture(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView, "cycle-count-scan-unknown")
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "DB-1", "DB-1"))
        tapDialogButton(AlertDialog.BUTTON_POSITIVE)
        controller.pause().resume()

        // The scanned part's stock location opens to be counted.
        var counting: CycleCountCountFragment? = null
        SyncRig.waitFor {
            counting = home.supportFragmentManager.fragments.filterIsInstance<CycleCountCountFragment>().firstOrNull { it.isResumed }
            counting?.view?.let { texts(it) }.orEmpty().contains("Drive belt")
        }
        SyncRig.picture(home.window.decorView, "cycle-count-scan")
        assertTrue(texts(counting!!.requireView()).any { "DB-1" in it })
        val field = counting!!.requireView().findViewById<EditText>(R.id.input_field)
        SyncRig.tap(field)
        field.setText("7")
        SyncRig.tap(counting!!.requireView().findViewById(R.id.cancel_button))
        home.rowsOf<CycleCountStockFragment>(1)
        SyncRig.tap(home.findViewById(R.id.add_button)!!)
        SyncRig.runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)
        assertEquals(mapOf("ccs1" to 7.0), countedOnTheServer())
    }
}
