package app.workorder.parts

import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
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
 * Picking stock for a work order as the work order screen starts it (WOEditActivity.startSelectPart):
 * the site's stock from the server, filtered to the asset's bill of materials, and the picked stock
 * added with the quantity used, in the database and on the server after its sync.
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
        assertEquals(listOf("101", "s1"), listOf(posted["workOrderId"], posted["stockId"]))
    }

    /** The picker over the site's two stocks, once both show. */
    private fun openPickerWithTwoStocks() {
        server.putJson("equipments", """{"id":"a1","name":"Pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","partCode":"DB-1","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        server.putJson("parts/stock", """{"id":"s2","siteId":"1","partId":"p2","partName":"Air filter","partCode":"AF-1","locationId":"l1","locationName":"Main store","quantityOnHand":3}""")
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        openStockPicker()
        SyncRig.waitFor { isShown("(DB-1) Drive belt") && isShown("(AF-1) Air filter") }
    }

    @Test
    fun theBomFilterKeepsOnlyTheAssetsBillOfMaterialsParts() {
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
        compose.onNodeWithTag("Search").performTextInput("belt")
        SyncRig.waitFor { !isShown("(AF-1) Air filter") }
        assertEquals(true, isShown("(DB-1) Drive belt"))
    }
}
