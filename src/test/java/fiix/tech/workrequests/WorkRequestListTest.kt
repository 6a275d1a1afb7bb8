package fiix.tech.workrequests

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The work requests tab of the home screen lists the requests the first sync brought from the server. */
@RunWith(RobolectricTestRunner::class)
class WorkRequestListTest : ServerRig() {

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
