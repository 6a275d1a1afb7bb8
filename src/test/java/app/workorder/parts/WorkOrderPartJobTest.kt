package app.workorder.parts

import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.AppState
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WorkOrderTabsAdapter
import fiix.tech.workorder.edit.WOEditActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/**
 * The parts used on a work order: one added as the work order screen starts it
 * (WOEditActivity.startSelectPart: the site's stock from the server, the picked stock, the quantity
 * used), and one's quantity changed on the parts tab's sheet; each on the server after its sync.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderPartJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        private lateinit var server: ApiServer

        // The stand-in starts before the Application, which reads its address at start.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @Before
    fun start() = SyncRig.startWorkManager()

    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    private fun isShown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * The stock picker as WOEditActivity.startSelectPart opens it for the work order 101 and its
     * asset a1, over the home screen, which stays open under it as on a device.
     */
    private fun openStockPicker(): WOEditActivity {
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        WOEditActivity.startSelectPart(home, "101", "a1")
        return Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun dumpTable(table: String) {
        val c = fiix.storage.FiixDatabase.getDatabase(SyncRig.app).openHelper.readableDatabase.query("SELECT * FROM $table")
        println("== $table: ${c.count} rows")
        while (c.moveToNext()) println((0 until c.columnCount).joinToString { "${c.getColumnName(it)}=${if (c.getType(it) == 0) "null" else c.getString(it)}" })
        c.close()
    }

    @Test
    fun aPickedStockIsAddedToTheWorkOrderWithTheQuantityUsed() {
        server.putJson("equipments", """{"id":"a1","name":"Pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","partCode":"DB-1","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        val activity = openStockPicker()
        compose.onNodeWithText("(DB-1) Drive belt").performClick()
        SyncRig.waitFor { activity.supportFragmentManager.fragments.any { it is WorkOrderPartFragment && it.view != null } }
        activity.findViewById<EditText>(R.id.part_used_input)!!.setText("2")
        shadowOf(activity).clickMenuItem(fiix.tech.core.R.id.action_save)

        val part = DaoProviders.provideWorkOrderPartRepository(SyncRig.app).getPendingPartsByWorkorder("101").single()
        assertEquals("s1", part.stockId)
        assertEquals("a1", part.assetId)
        assertEquals(2.0, part.consumedQuantity, 0.0)
        SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER_PART.name)
        val posted = server.list("workorders/parts").single { it["workOrderId"] == "101" }
        println(posted)
        assertEquals(listOf("101", "s1"), listOf(posted["workOrderId"], posted["stockId"]))
    }

    @Test
    fun theBomFilterKeepsOnlyTheAssetsBillOfMaterialsParts() {
        server.putJson("equipments", """{"id":"a1","name":"Pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("assets/parts", """{"id":"b1","assetId":"a1","partId":"p1","quantity":2}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","partCode":"DB-1","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        server.putJson("parts/stock", """{"id":"s2","siteId":"1","partId":"p2","partName":"Air filter","partCode":"AF-1","locationId":"l1","locationName":"Main store","quantityOnHand":3}""")
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        openStockPicker()
        SyncRig.waitFor { isShown("(DB-1) Drive belt") && isShown("(AF-1) Air filter") }
        compose.onNodeWithTag("Filter").performClick()
        compose.onNodeWithTag("Filter 123").performClick()
        compose.onNodeWithTag("Apply filter button").performClick()
        SyncRig.waitFor { !isShown("(AF-1) Air filter") }
        assertEquals(true, isShown("(DB-1) Drive belt"))
    }

    @Test
    fun aPartsQuantityRaisedOnItsSheetReachesTheServer() {
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowWorkOrderPartView":true,"allowWorkOrderPartEdit":true,"allowWorkOrderPartAdd":true}}}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","partCode":"DB-1","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        server.putJson("workorders", """{"id":"102","code":"WO-102","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/parts", """{"id":"wp1","workOrderId":"102","stockId":"s1","partId":"p1","code":"DB-1","name":"Drive belt","consumedQuantity":1}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        IntentLauncher.openWorkOrderDetail(SyncRig.app, "102")
        val activity = Robolectric.buildActivity(WODetailsActivity::class.java, shadowOf(SyncRig.app).nextStartedActivity).setup().get()
        val tabs = activity.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        SyncRig.waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.tag == WorkOrderTabsAdapter.WorkOrderTab.PART } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == WorkOrderTabsAdapter.WorkOrderTab.PART }.select()
        var rows: RecyclerView? = null
        try {
            SyncRig.waitFor {
                rows = activity.supportFragmentManager.fragments.firstOrNull { it is WorkOrderPartsFragment }?.view?.let { list(it) }
                (rows?.childCount ?: 0) == 1
            }
        } finally {
            dumpTable("fiix_wo_part")
            println(activity.supportFragmentManager.fragments)
            println("rows ${rows?.adapter?.itemCount} ${rows?.childCount} ${rows?.isShown} ${rows?.width}x${rows?.height}")
        }
        rows!!.getChildAt(0).findViewById<View>(R.id.usePartButton)!!.performClick()

        var sheet: WorkOrderPartSheet? = null
        SyncRig.waitFor {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<WorkOrderPartSheet>().firstOrNull()
            sheet?.dialog?.findViewById<EditText>(R.id.qty_input)?.text?.isNotEmpty() == true
        }
        val dialog = sheet!!.dialog!!
        println(dialog.findViewById<EditText>(R.id.qty_input)!!.text)
        dialog.findViewById<View>(R.id.qty_increment)!!.performClick()
        dialog.findViewById<View>(R.id.qty_increment)!!.performClick()
        dialog.findViewById<View>(R.id.save_button)!!.performClick()
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER_PART.name)

        val patched = server.get("workorders/parts", "wp1")!!
        println(patched)
        assertEquals(3.0, (patched["consumedQuantity"] as Number).toDouble() + ((patched["deltaQuantity"] as? Number)?.toDouble() ?: 0.0), 0.0)
    }
}
