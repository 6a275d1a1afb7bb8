package fiix.tech.workorder.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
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
 * A work order's detail screen as the program opens it: signed in, the first sync brings the work
 * order from the server stand-in, and IntentLauncher.openWorkOrderDetail opens the screen on it.
 */
@RunWith(RobolectricTestRunner::class)
class WODetailsActivityTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
            server.putJson("workorders/statuses", """{"id":"s1","name":"Open","control":"PENDING","siteId":"1"}""")
            server.putJson("workorders/statuses", """{"id":"s2","name":"In progress","control":"ACTIVE","siteId":"1"}""")
            server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","statusId":"s1","title":"Pump seal","description":"Replace the pump seal"}""")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        SyncRig.startWorkManager()
        signIn()
    }

    /** Opens the detail screen the way the lists and notifications do. */
    private fun openDetails(remoteId: String): WODetailsActivity {
        IntentLauncher.openWorkOrderDetail(app, remoteId)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(remoteId, intent.getStringExtra("remote_id"))
        return Robolectric.buildActivity(WODetailsActivity::class.java, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDetailScreenShowsTheWorkOrderFromTheServerInItsTabs() {
        val activity = openDetails("101")
        waitFor { texts(activity.window.decorView).contains("Pump seal") }
        val tabs = activity.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("Details", "Tasks", "Files"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aStatusPickedOnTheOverviewIsStoredAndReachesTheServerOnItsSync() {
        openDetails("101")
        compose.onNodeWithTag("Work Order Status Menu").performClick()
        compose.onNodeWithText("In progress").performClick()

        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")?.statusId == "s2" }
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("s2", server.get("workorders", "101")!!["statusId"])
    }
}
