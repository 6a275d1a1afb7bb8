package fiix.tech.workrequests

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import fiix.tech.R
import fiix.tech.TechActivity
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

/** The work requests tab of the home screen lists the requests the first sync brought from the server. */
@RunWith(RobolectricTestRunner::class)
class WorkRequestListTest {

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
    fun start() = SyncRig.startWorkManager()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theTabListsTheRequestsFromTheServer() {
        server.putJson("workorders", """{"id":"201","code":"WR-201","siteId":"1","description":"Light out in hall B"}""")
        SyncRig.signIn()

        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.tech_navigation)!!.selectedItemId = R.id.nav_work_requests
        SyncRig.waitFor { "Light out in hall B" in texts(home.window.decorView) }
        assertTrue(home.supportFragmentManager.fragments.any { it is WorkRequestListFragment })
    }
}
