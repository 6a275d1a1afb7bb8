package workorder.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fiix.tech.TechActivity
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppState
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer

/** The home screen opens on the work order list: the technician's own open work orders from the server. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderListTest {

    companion object {
        private lateinit var server: ApiServer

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
    fun start() {
        SyncRig.startWorkManager()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHomeScreenListsMyWorkOrdersFromTheServer() {
        SyncRig.signIn()
        val me = AuthManager.getUserProfile(SyncRig.app)!!
        val siteId = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"
        server.putJson("workorders", """{"id":"301","code":"WO-301","siteId":"$siteId","description":"Replace the belt on press 4","assignedId":"${me.id}","statusControl":"ACTIVE"}""")
        server.putJson("workorders", """{"id":"302","code":"WO-302","siteId":"$siteId","description":"Paint the loading dock","assignedId":"9999","statusControl":"ACTIVE"}""")
        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)

        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()

        // The list opens on "my work orders": one assigned to somebody else is not in it.
        SyncRig.waitFor {
            val shown = texts(home.window.decorView)
            "Replace the belt on press 4" in shown && "Paint the loading dock" !in shown
        }
        assertTrue(home.supportFragmentManager.fragments.any { it is WorkOrderListFragment })
    }
}
