/*
 * Covers the home screen's more tab in TechActivity against ServerRig. The first test puts two
 * sites and three cycle counts on the server and selects s1, checks that the cycle count tab shows
 * one count, then picks South plant in the Compose site picker. It then checks AppState, the cycle
 * count list of s2, and the server profile's lastSiteId after the user preference work runs. The
 * second test opens the more tab and presses Back, then checks the work order list, the toolbar
 * title and the bottom navigation selection that come back.
 */
package app.more

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.cyclecount.CycleCountFragment
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import workorder.list.WorkOrderListFragment

/**
 * The current site as the technician chooses it on the home screen's "more" tab: the user's sites
 * from the server, the picked one in AppState and on the server (the user's preference, after its
 * single sync), and the home screen's list of the new site.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SiteSelectionJobTest : ServerRig() {

    /**
     * An empty rule, since Robolectric builds the activity; it finds the Compose content of
     * whatever activity is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The cycle counts the home screen lists, once the list is up. */
    private fun TechActivity.cycleCounts(rows: Int) = SyncRig.waitFor {
        // Only a resumed CycleCountFragment is read, so an earlier instance still held by the
        // manager does not count.
        val screen = supportFragmentManager.fragments.firstOrNull { it is CycleCountFragment && it.isResumed }
        // Compares the adapter's item count, so the rows need not be laid out.
        screen?.view?.let { findList(it) }?.adapter?.itemCount == rows
    }

    @Test
    fun aPickedSiteBecomesTheCurrentOneOnTheHomeScreenAndTheServer() {
        server.putJson("sites", """{"id":"s1","name":"North plant"}""")
        server.putJson("sites", """{"id":"s2","name":"South plant"}""")
        // cc1 belongs to s1, while cc2 and cc3 belong to s2: one row before the switch, two after
        // it.
        server.putJson("cyclecounts", """{"id":"cc1","siteId":"s1","created":"1700000000000","isCompleted":false,"cycleCountStocks":[]}""")
        server.putJson("cyclecounts", """{"id":"cc2","siteId":"s2","created":"1700000000000","isCompleted":false,"cycleCountStocks":[]}""")
        server.putJson("cyclecounts", """{"id":"cc3","siteId":"s2","created":"1700000100000","isCompleted":false,"cycleCountStocks":[]}""")
        SyncRig.signIn()
        // s1 is chosen before the activity starts, so its counts are the first shown.
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "s1")

        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        val tabs = home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.tech_navigation)!!
        // The cycle counts tab is opened, so the current site's counts can be checked.
        tabs.selectedItemId = R.id.nav_cycle_counts
        home.cycleCounts(1)
        tabs.selectedItemId = R.id.nav_more
        compose.onNodeWithText("North plant").assertExists()
        compose.onNodeWithText("South plant").performClick()
        // The picker shows the choice a moment before it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // The choice is stored in AppState as soon as the picker has closed.
        assertEquals("s2", AppState.SiteSelection2.getSelectedSiteId(SyncRig.app))
        home.cycleCounts(2)
        // The preference reaches the server only when this unique work runs.
        SyncRig.runWork("UPDATE_USER_PREF")
        // Read from the server's stored profile of the signed-in account.
        assertEquals("s2", server.profile("tech@acme.com")!!["lastSiteId"])
    }

    @Test
    fun backFromMoreShowsTheTabBeneathWithItsTitleAndSelection() {
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        val tabs = home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.tech_navigation)!!
        // Advances the main looper by 2 seconds in 20 steps of 100 ms, so fragment transactions
        // and animations settle.
        fun frames() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        frames()
        SyncRig.tap(home.findViewById(R.id.nav_more)!!)
        frames()
        // The toolbar's Select site title shows that the more tab is up.
        SyncRig.waitFor { "Select site" in texts(home.findViewById(R.id.toolbar)) }

        // The system's Back, as the activity's dispatcher receives it.
        home.onBackPressedDispatcher.onBackPressed()
        frames()
        // Back returns to the tab beneath, the work orders list in the content frame.
        SyncRig.waitFor { home.supportFragmentManager.findFragmentById(R.id.tech_content) is WorkOrderListFragment }
        SyncRig.picture(home.window.decorView, "back-from-more")
        // The toolbar holds only the app name again.
        assertEquals(listOf(home.getString(R.string.app_name)), texts(home.findViewById(R.id.toolbar)))
        // The bottom navigation selects the work orders item again.
        assertEquals(R.id.nav_work_orders, tabs.selectedItemId)
    }
}
