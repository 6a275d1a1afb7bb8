package fiix.tech.workorder.edit

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.esignature.WorkOrderEditType
import fiix.storage.DaoProviders
import fiix.tech.network.sync2.SyncRig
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
import server.ApiServer

/** The one-field editor the detail screen opens for the priority: the pick is saved and goes to the server. */
@RunWith(RobolectricTestRunner::class)
class PriorityEditTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The stand-in as SyncRig starts it, with the technician's last site: the site the app selects at sign-in.
            server = ApiServer().start()
            System.setProperty("fiix.apiHost", server.url)
            server.addTenant("acme", mapOf("name" to "Acme"))
            server.addUser("acme", "tech@acme.com", "secret", mapOf("lastSiteId" to "7"))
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
    }

    @Test
    fun aPriorityPickedInTheEditorIsSavedAndSentToTheServer() {
        server.putJson("workorders/priorities", """{"id":"p-low","name":"Low","ordinal":1}""")
        server.putJson("workorders/priorities", """{"id":"p-high","name":"High","ordinal":2}""")
        server.putJson("workorders", """{"id":"601","code":"WO-601","siteId":"7","description":"Check the chiller","priorityId":"p-low","priorityLabel":"Low","statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        val editor = Robolectric.buildActivity(
            WOEditActivity::class.java,
            WOEditActivity.createIntentForRemote(SyncRig.app, "601", WorkOrderEditType.PRIORITY)
        ).setup().get()
        // The picker lists the stored priorities once it has read them.
        SyncRig.waitFor { runCatching { compose.onAllNodesWithText("High").fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodesWithText("High")[0].performClick()
        SyncRig.waitFor { editor.isFinishing }

        val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        SyncRig.waitFor { workOrders.findByRemoteId("601").priorityId == "p-high" }
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("p-high", server.get("workorders", "601")!!["priorityId"])
    }
}
