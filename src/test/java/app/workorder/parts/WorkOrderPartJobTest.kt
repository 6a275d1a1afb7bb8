package app.workorder.parts

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.esignature.WorkOrderEditType
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.core.AppState
import fiix.tech.network.sync2.SyncRig
import fiix.tech.workorder.edit.WOEditActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Adding a part to a work order as the work order screen starts it (WOEditActivity.startSelectPart):
 * the site's stock from the server, the picked stock, the quantity used, and the part in the
 * database, waiting for its sync.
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

    @Test
    fun aPickedStockIsAddedToTheWorkOrderWithTheQuantityUsed() {
        server.putJson("equipments", """{"id":"a1","name":"Pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        // The intent WOEditActivity.startSelectPart builds.
        val intent = Intent(SyncRig.app, WOEditActivity::class.java)
            .putExtra("remote_id", "101")
            .putExtra("wo_edit_type", WorkOrderEditType.SELECT_PART)
            .putExtra("selected_assset_id", "a1")
        val activity = Robolectric.buildActivity(WOEditActivity::class.java, intent).setup().get()
        compose.onNodeWithText("Drive belt").performClick()
        SyncRig.waitFor { activity.supportFragmentManager.fragments.any { it is WorkOrderPartFragment } }
        activity.findViewById<EditText>(R.id.part_used_input)!!.setText("2")
        shadowOf(activity).clickMenuItem(fiix.tech.core.R.id.action_save)

        val part = DaoProviders.provideWorkOrderPartRepository(SyncRig.app).getPendingPartsByWorkorder("101").single()
        assertEquals("s1", part.stockId)
        assertEquals("a1", part.assetId)
        assertEquals(2.0, part.consumedQuantity, 0.0)
    }
}
