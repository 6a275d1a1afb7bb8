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
 * A part used on a work order: its quantity raised with the plus button of the sheet the parts tab
 * of the work order screen opens, on the server after its sync.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderPartSheetJobTest {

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
        SyncRig.waitFor {
            rows = activity.supportFragmentManager.fragments.firstOrNull { it is WorkOrderPartsFragment }?.view?.let { list(it) }
            (rows?.childCount ?: 0) == 1
        }
        rows!!.getChildAt(0).findViewById<View>(R.id.usePartButton)!!.performClick()

        var sheet: WorkOrderPartSheet? = null
        SyncRig.waitFor {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<WorkOrderPartSheet>().firstOrNull()
            sheet?.dialog?.findViewById<EditText>(R.id.qty_input)?.text?.isNotEmpty() == true
        }
        val dialog = sheet!!.dialog!!
        dialog.findViewById<View>(R.id.qty_increment)!!.performClick()
        dialog.findViewById<View>(R.id.qty_increment)!!.performClick()
        dialog.findViewById<View>(R.id.save_button)!!.performClick()
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER_PART.name)

        val patched = server.get("workorders/parts", "wp1")!!
        assertEquals(3.0, (patched["consumedQuantity"] as Number).toDouble() + ((patched["deltaQuantity"] as? Number)?.toDouble() ?: 0.0), 0.0)
    }
}
