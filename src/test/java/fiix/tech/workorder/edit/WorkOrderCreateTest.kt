package fiix.tech.workorder.edit

import androidx.lifecycle.ViewModelProvider
import app.esignature.WorkOrderDetailViewModel
import app.lanralio.convert.SyncState
import app.resources2.ViewIds
import fiix.storage.DaoProviders
import fiix.tech.TechActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import server.ApiServer

/**
 * A work order made in the editor the list's add button opens: its description and its asset,
 * then Submit; it is stored as created and goes to the server with its single sync.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderCreateTest {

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

    @Before
    fun start() = SyncRig.startWorkManager()

    @Test
    fun aWorkOrderMadeInTheEditorIsStoredAndSentToTheServer() {
        server.putJson("equipments", """{"id":"501","code":"PUMP-1","name":"Feed pump","siteId":"7"}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()

        // What the list's add button does.
        IntentLauncher.openWorkOrderEditForResult(home, 65347)
        val opened = shadowOf(home).nextStartedActivityForResult
        assertEquals(65347, opened.requestCode)
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, opened.intent).setup().get()

        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is WorkOrderEditFragment } }
        val form = editor.supportFragmentManager.fragments.first { it is WorkOrderEditFragment } as WorkOrderEditFragment
        val model = ViewModelProvider(editor)[WorkOrderDetailViewModel::class.java]
        SyncRig.waitFor { model.getWorkOrderLive().value != null }

        // The description typed in the form, and the asset picked in the asset search.
        model.setWorkOrderDescription("Replace the seal on the feed pump")
        form.onSelectionsChanged(listOf("501"))
        SyncRig.waitFor { model.getTasksLive().value?.isNotEmpty() == true }

        editor.onOptionsItemSelected(RoboMenuItem(ViewIds.MENU_SUBMIT))
        assertTrue(editor.isFinishing)

        val created = DaoProviders.provideWorkOrderRepository(SyncRig.app).findByState(SyncState.CREATED)
        assertTrue(created.any { it.description == "Replace the seal on the feed pump" })

        SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER.name)
        assertTrue(server.list("workorders").any { it["description"] == "Replace the seal on the feed pump" })
    }
}
