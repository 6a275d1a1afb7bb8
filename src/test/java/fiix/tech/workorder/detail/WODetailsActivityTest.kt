package fiix.tech.workorder.detail

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsRig.leave
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A work order's detail screen as the program opens it: signed in, the first sync brings the work
 * order from the server stand-in, and IntentLauncher.openWorkOrderDetail opens the screen on it.
 * (The stand-in's "title" is not a field of the app's work order: the overview shows its description.)
 */
@RunWith(RobolectricTestRunner::class)
class WODetailsActivityTest : ServerRig() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun putData() {
            server.putJson("workorders/statuses", """{"id":"s1","name":"Open","control":"PENDING","siteId":"1"}""")
            server.putJson("workorders/statuses", """{"id":"s2","name":"In progress","control":"ACTIVE","siteId":"1"}""")
            server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","statusId":"s1","title":"Pump seal","description":"Replace the pump seal"}""")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        signIn()
    }

    @Test
    fun theDetailScreenShowsTheWorkOrderFromTheServerInItsTabs() {
        val activity = WODetailsRig.open("101").get()
        compose.waitForText("Replace the pump seal")
        val tabs = activity.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("Details", "Tasks", "Files"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aStatusPickedOnTheOverviewIsStoredAndReachesTheServerOnItsSync() {
        val screen = WODetailsRig.open("101")
        compose.waitForText("Replace the pump seal")
        compose.onNodeWithTag("Work Order Status Menu").performClick()
        compose.onNodeWithText("In progress").performClick()

        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")?.statusId == "s2" }
        screen.leave()
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("s2", server.get("workorders", "101")!!["statusId"])
    }
}
