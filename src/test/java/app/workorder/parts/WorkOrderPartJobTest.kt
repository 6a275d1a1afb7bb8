/*
 * Robolectric tests of the parts flow on the work order screen, run against ServerRig's server.
 * signInWithStock seeds site settings, asset a1, stock s1 and work orders 101 and 102; each test
 * adds its own records first and then signs in. partRows opens the parts tab and waits for a given
 * number of rows, openPartSheet opens the one row's sheet, and openStockPicker builds the picker
 * that the add button starts. A test changes or adds a part, checks the database, runs the
 * matching sync work and checks what the server holds; the picker tests check what the Compose
 * list shows after a search, filter, sort or scan.
 */
package app.workorder.parts

import android.content.pm.PackageManager
import fiix.tech.workorder.detail.WODetailsRig
import android.widget.EditText
import android.widget.ImageView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WorkOrderTabsAdapter
import fiix.tech.workorder.edit.WOEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The parts used on a work order: the work order screen's parts tab, its part sheet, and the stock
 * picker (search, filter, sort, scan, location) the tab's add button opens; what is added or
 * changed is stored and reaches the server after its sync.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class WorkOrderPartJobTest : ServerRig() {

    /**
     * Lets the tests find and click the picker's Compose nodes by their text or tag.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Counts the matching nodes, so an absent text gives false instead of a failed assertion, and
     * the check can be polled inside a wait.
     */
    private fun isShown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The work orders 101 (on the asset a1) and 102, the site's stock Drive belt and [stocks], parts allowed on the site, signed in. */
    private fun signInWithStock(vararg stocks: String) {
        // Site 1 allows viewing, editing and adding work order parts.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowWorkOrderPartView":true,"allowWorkOrderPartEdit":true,"allowWorkOrderPartAdd":true}}}""")
        server.putJson("workorders/assets", """{"id":"wa101","workOrderId":"101","assetId":"a1","assetLabel":"Pump"}""")
        server.putJson("equipments", """{"id":"a1","name":"Pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","partCode":"DB-1","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        // Extra stock records are written after s1 and before sign-in, so they are in place when
        // the app signs in.
        stocks.forEach { server.putJson("parts/stock", it) }
        server.putJson("workorders", """{"id":"101","code":"WO-101","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders", """{"id":"102","code":"WO-102","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump belt"}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")
    }

    /** The work order's parts tab on its screen, once it lists [rows] parts. */
    private fun WODetailsActivity.partRows(rows: Int): RecyclerView {
        val tabs = findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        // The parts tab is found by its tag once it exists; its position among the tabs is not
        // relied on.
        SyncRig.waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.tag == WorkOrderTabsAdapter.WorkOrderTab.PART } }
        SyncRig.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == WorkOrderTabsAdapter.WorkOrderTab.PART }.view)
        var list: RecyclerView? = null
        // The list is looked up again on each try, since the fragment and its view may not exist
        // yet.
        SyncRig.waitFor {
            list = supportFragmentManager.fragments.firstOrNull { it is WorkOrderPartsFragment }?.view?.let { findList(it) }
            (list?.childCount ?: 0) == rows
        }
        return list!!
    }

    /** The sheet of the tab's one part row, opened by its card button, with its quantity shown. */
    private fun WODetailsActivity.openPartSheet(): android.app.Dialog {
        val rows = partRows(1)
        // The sheet is looked up on each try; the wait ends once its quantity field has text, that
        // is, once the part has loaded into it.
        var sheet: WorkOrderPartSheet? = null
        SyncRig.waitFor {
            sheet = supportFragmentManager.fragments.filterIsInstance<WorkOrderPartSheet>().firstOrNull()
            // A tap that the list lost while it laid its rows out again is tapped again, as a user would.
            if (sheet == null) SyncRig.tap(rows.getChildAt(0).findViewById(R.id.actionCardButton)!!)
            sheet?.dialog?.findViewById<EditText>(R.id.qty_input)?.text?.isNotEmpty() == true
        }
        return sheet!!.dialog!!
    }

    /** The stock picker that the add button of the work order 101's parts tab opens (for its asset a1). */
    private fun openStockPicker(): WOEditActivity {
        // signInWithStock links work order 101 to a1, so the picker opens for that asset; the tab
        // is empty until a part is added.
        val detail = WODetailsRig.open("101").get()
        detail.partRows(0)
        SyncRig.tap(detail.findViewById(R.id.fab)!!)
        // Robolectric only records the started intent, so the picker activity is built and set up
        // from it here.
        return Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    /** The quantity used typed on the add part screen and saved. */
    private fun WOEditActivity.saveQuantityUsed(quantity: String) {
        // The field belongs to the part fragment, so that fragment's view must exist before the
        // field is looked up.
        SyncRig.waitFor { supportFragmentManager.fragments.any { it is WorkOrderPartFragment && it.view != null } }
        val used = findViewById<EditText>(R.id.part_used_input)!!
        // The field is tapped before its text is set, as a user would focus it.
        SyncRig.tap(used)
        used.setText(quantity)
        SyncRig.picture(window.decorView, "part-add")
        SyncRig.tap(findViewById(fiix.tech.core.R.id.action_save)!!)
    }

    @Test
    fun aPartAddedFromThePartsTabIsStoredListedAndPosted() {
        // Links 102 to asset a1 in this test only, so the added part takes a1 as its asset.
        server.putJson("workorders/assets", """{"id":"wa102","workOrderId":"102","assetId":"a1","assetLabel":"Pump"}""")
        signInWithStock()
        val detail = WODetailsRig.open("102").get()
        detail.partRows(0)
        // The add button shows its icon.
        assertNotNull(detail.findViewById<ImageView>(R.id.fab)!!.drawable)
        SyncRig.tap(detail.findViewById(R.id.fab)!!)

        val picker = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // Stock rows read as (code) name; this one is s1.
        compose.onNodeWithText("(DB-1) Drive belt").performClick()
        picker.saveQuantityUsed("2")

        // Before any sync the part is pending on 102, with the picked stock and the tab's asset.
        val part = DaoProviders.provideWorkOrderPartRepository(SyncRig.app).getPendingPartsByWorkorder("102").single()
        assertEquals(listOf("s1", "a1"), listOf(part.stockId, part.assetId))
        assertEquals(2.0, part.consumedQuantity, 0.0)
        // The tab now lists the new part as its one row.
        detail.partRows(1)
        SyncRig.picture(detail.window.decorView, "part-rows")
        // The home screen's scheduled work order check runs before the part is sent, and keeps it.
        SyncRig.runScheduled("SCHEDULE_WORK_ORDER_INITIALIZER", "SCHEDULE_WORK_ORDER_RUNNER", SyncFactory.Request.SCHEDULE_WORK_ORDER.name)
        SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER_PART.name)
        // The server's parts are filtered to 102, so parts that other tests post do not count.
        val posted = server.list("workorders/parts").single { it["workOrderId"] == "102" }
        assertEquals(listOf("s1", 2.0), listOf(posted["stockId"], (posted["consumedQuantity"] as Number).toDouble()))
    }

    @Test
    fun aPartsQuantityChangedOnItsSheetReachesTheServer() {
        // A work order of its own: the server stand-in serves the class's tests, and the scan test posts a part to 101.
        server.putJson("workorders", """{"id":"103","code":"WO-103","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the fan belt"}""")
        // The part carries aisle B, row 4 and bin 1, which the sheet joins into one label.
        server.putJson("workorders/parts", """{"id":"wp1","workOrderId":"103","stockId":"s1","partId":"p1","partCode":"DB-1","partName":"Drive belt","consumedQuantity":1,"aisle":"B","row":"4","bin":"1"}""")
        signInWithStock()
        val detail = WODetailsRig.open("103").get()
        val dialog = detail.openPartSheet()
        // The stock location reads as the tab's row reads it.
        assertEquals("Aisle B, Row 4, Bin 1", dialog.findViewById<android.widget.TextView>(R.id.part_bin)!!.text.toString())
        // Up, up and down from the consumed 1: 1 + 1 + 1 - 1 = 2.
        listOf(R.id.qty_increment, R.id.qty_increment, R.id.qty_decrement).forEach { SyncRig.tap(dialog.findViewById(it)!!) }
        SyncRig.picture(dialog.window!!.decorView, "part-sheet")
        SyncRig.tap(dialog.findViewById(R.id.save_button)!!)

        val stored = DaoProviders.provideSyncDaoSecondary(SyncRig.app).getPart("wp1")
        // Only the sum is checked: 1 consumed and a pending 1 make 2, and so would 2 and 0.
        assertEquals(2.0, stored.consumedQuantity + stored.deltaQuantity, 0.0)
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER_PART.name)
        val patched = server.get("workorders/parts", "wp1")!!
        // A missing deltaQuantity on the server counts as 0.
        assertEquals(2.0, (patched["consumedQuantity"] as Number).toDouble() + ((patched["deltaQuantity"] as? Number)?.toDouble() ?: 0.0), 0.0)
    }

    @Test
    fun aFractionalQuantityStepsAndSavesWhereTheDecimalSeparatorIsAComma() {
        // The default locale is saved before switching to Germany, where the decimal separator is
        // a comma, and it is restored in finally so that later tests see it unchanged.
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            server.putJson("workorders", """{"id":"104","code":"WO-104","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Oil the fan"}""")
            server.putJson("workorders/parts", """{"id":"wp2","workOrderId":"104","stockId":"s1","partId":"p1","partCode":"DB-1","partName":"Drive belt","consumedQuantity":1.5}""")
            signInWithStock()
            val detail = WODetailsRig.open("104").get()
            val dialog = detail.openPartSheet()
            // The field shows 1,5; two steps up make it 3,5, which is saved.
            listOf(R.id.qty_increment, R.id.qty_increment).forEach { SyncRig.tap(dialog.findViewById(it)!!) }
            assertEquals("3,5", dialog.findViewById<EditText>(R.id.qty_input)!!.text.toString())
            SyncRig.tap(dialog.findViewById(R.id.save_button)!!)

            val stored = DaoProviders.provideSyncDaoSecondary(SyncRig.app).getPart("wp2")
            // The comma text is saved as the number 3.5.
            assertEquals(3.5, stored.consumedQuantity + stored.deltaQuantity, 0.0)
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    /** The picker over the site's two stocks, once both show. */
    private fun openPickerWithTwoStocks() {
        // Adds s2, a second part at the same location, so two rows show.
        signInWithStock("""{"id":"s2","siteId":"1","partId":"p2","partName":"Air filter","partCode":"AF-1","locationId":"l1","locationName":"Main store","quantityOnHand":3}""")
        val picker = openStockPicker()
        // Both rows must show before a test searches, filters or sorts.
        SyncRig.waitFor { isShown("(DB-1) Drive belt") && isShown("(AF-1) Air filter") }
        SyncRig.picture(picker.window.decorView, "stock-picker")
    }

    @Test
    fun theBomFilterKeepsOnlyTheAssetsBillOfMaterialsParts() {
        // Asset a1's bill of materials lists only p1, so only the Drive belt stock passes the
        // filter.
        server.putJson("assets/parts", """{"id":"b1","assetId":"a1","partId":"p1","quantity":2}""")
        openPickerWithTwoStocks()
        compose.onNodeWithTag("Filter").performClick()
        compose.onNodeWithTag("Filter 123").performClick()
        compose.onNodeWithTag("Apply filter button").performClick()
        SyncRig.waitFor { !isShown("(AF-1) Air filter") }
        assertEquals(true, isShown("(DB-1) Drive belt"))
    }

    @Test
    fun theSearchKeepsOnlyTheMatchingStock() {
        openPickerWithTwoStocks()
        // The text belt matches Drive belt but not Air filter.
        compose.onNodeWithTag("Search").performTextInput("belt")
        SyncRig.waitFor { !isShown("(AF-1) Air filter") }
        assertEquals(true, isShown("(DB-1) Drive belt"))
    }

    /**
     * The top edge of the node with this text within the root; a smaller value is higher on the
     * screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun theSortByCodeOrdersTheStock() {
        openPickerWithTwoStocks()
        compose.onNodeWithTag("Sort").performClick()
        // The code's ascending option (AF-1 before DB-1).
        compose.onAllNodesWithText("Ascending")[0].performClick()
        compose.onNodeWithTag("Apply sort button").performClick()
        // By code, AF-1 sorts before DB-1, so Air filter must end up above Drive belt.
        SyncRig.waitFor { top("(AF-1) Air filter") < top("(DB-1) Drive belt") }
    }

    @Test
    fun aScannedPartKeptInTwoLocationsIsAddedFromThePickedLocation() {
        // A part record for p1 with code DB-1, which the scanned value is expected to match.
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        // s3 keeps the same part p1 at a second location, Back store, with 4 on hand.
        signInWithStock("""{"id":"s3","siteId":"1","partId":"p1","partName":"Drive belt","partCode":"DB-1","locationId":"l2","locationName":"Back store","quantityOnHand":4}""")
        val picker = openStockPicker()
        // The device has a rear camera, and the scan reads the part's label.
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        // Set before the Scan button is tapped, with DB-1 as the scanned value.
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "DB-1", "DB-1"))
        compose.onNodeWithTag("Scan").performClick()

        var locations: RecyclerView? = null
        // A part found in two stocks opens the location list; the wait lasts until that list shows
        // both rows.
        SyncRig.waitFor {
            locations = picker.supportFragmentManager.fragments.firstOrNull { it is SelectStockLocationFragment }?.view?.let { findList(it) }
            locations?.childCount == 2
        }
        SyncRig.picture(picker.window.decorView, "picker-locations")
        // The row is chosen by its text, not by its position.
        val backStore = (0 until 2).map { locations!!.getChildAt(it) }.single { row -> texts(row).any { "Back store" in it } }
        SyncRig.tap(backStore)
        picker.saveQuantityUsed("1")

        // The pending part on 101 takes the stock s3 of the picked location, and after its sync so
        // does the server's record.
        assertEquals("s3", DaoProviders.provideWorkOrderPartRepository(SyncRig.app).getPendingPartsByWorkorder("101").single().stockId)
        SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER_PART.name)
        assertEquals("s3", server.list("workorders/parts").single { it["workOrderId"] == "101" }["stockId"])
    }
}
