/*
 * Tests of the home screen's work requests tab, run with Robolectric against the server that the
 * ServerRig base serves. The first two tests put settings and work orders on that server before
 * openTab, because the sign-in inside it runs the first sync that brings them to the device. Each
 * test then builds the home activity, switches its bottom navigation to the requests tab, and
 * polls with SyncRig.waitFor until the rendered texts or the list adapter match. The last test
 * signs in first, writes the site selection, the default status setting and the rows straight to
 * local storage, and then calls openTab with signIn false, so SyncRig.signIn runs only once.
 */
package fiix.tech.workrequests

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.filter.WorkOrderFilterSheet
import app.storage.convert.SyncState
import com.google.android.material.bottomnavigation.BottomNavigationView
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.workorder.list.WorkRequestFilterFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import priorityfilter.PriorityFilterFragment

/** The work requests tab of the home screen lists the requests the first sync brought from the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class WorkRequestListTest : ServerRig() {

    /**
     * Signs in by default, so the tab can show whatever the server holds at that moment; setting
     * selectedItemId on the bottom navigation switches the home screen to the requests tab.
     */
    private fun openTab(signIn: Boolean = true): TechActivity {
        if (signIn) SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.tech_navigation)!!.selectedItemId = R.id.nav_work_requests
        return home
    }

    @Test
    fun theTabListsTheRequestsFromTheServer() {
        // A request is a work order in the tenant's default request status; an active work order is not one.
        server.setValueJson("settings", """{"defaultWorkRequestStatusId":"wr-new"}""")
        server.putJson("workorders", """{"id":"201","code":"WR-201","siteId":"1","statusId":"wr-new","description":"Light out in hall B","requestorName":"Sam Poe"}""")
        server.putJson("workorders", """{"id":"202","code":"WO-202","siteId":"1","statusId":"s-open","statusControl":"ACTIVE","description":"Replace the belt"}""")
        server.putJson("workorders", """{"id":"204","code":"WR-204","siteId":"1","statusId":"wr-new","description":"Window cracked"}""")
        val home = openTab()
        // The test waits until both request descriptions render, so the absence of 202's
        // description below is checked only after the list has loaded, not before.
        SyncRig.waitFor { texts(home.window.decorView).containsAll(listOf("Light out in hall B", "Window cracked")) }
        assertTrue("Replace the belt" !in texts(home.window.decorView))
        assertTrue(home.supportFragmentManager.fragments.any { it is WorkRequestListFragment })
        // The row names its requester, and the chips above the requests read as what they filter.
        SyncRig.picture(home.window.decorView, "work-requests")
        // Only request 201 has a requestorName, so exactly one "Requested by" line is expected.
        assertTrue(texts(home.window.decorView).containsAll(listOf("Requested by Sam Poe", "Priority", "Due date")))
        // The request naming no requester shows none (its line read "Requested by null").
        assertTrue(texts(home.window.decorView).none { it.endsWith("null") })
    }

    @Test
    fun aPriorityPickedFromTheRequestChipsNarrowsTheRequests() {
        // Only p-high is put as a priority; request 203 names p-low, which is never put on the
        // server, so High is the one priority that is listed.
        server.putJson("workorders/priorities", """{"id":"p-high","name":"High","ordinal":2}""")
        server.setValueJson("settings", """{"defaultWorkRequestStatusId":"wr-new"}""")
        server.putJson("workorders", """{"id":"202","code":"WR-202","siteId":"1","statusId":"wr-new","description":"Door sticks","priorityId":"p-high"}""")
        server.putJson("workorders", """{"id":"203","code":"WR-203","siteId":"1","statusId":"wr-new","description":"Tap drips","priorityId":"p-low"}""")
        val home = openTab()
        SyncRig.waitFor { home.supportFragmentManager.fragments.any { it is WorkRequestListFragment && it.view != null } }
        val list = home.supportFragmentManager.fragments.first { it is WorkRequestListFragment }
        // Reads the adapter's currentList rather than the row views, so rows scrolled off screen
        // still count.
        val rows = { (list.requireView().findViewById<RecyclerView>(R.id.listRecyclerView)!!.adapter as WorkOrderAdapter).currentList.map { it.description } }
        SyncRig.waitFor { rows().containsAll(listOf("Door sticks", "Tap drips")) }

        // The first chip above the requests is their priority: it opens the filter sheet on the priorities.
        val chips = list.childFragmentManager.fragments.first { it is WorkRequestFilterFragment }.requireView()
        chips.find(RecyclerView::class.java)!!.getChildAt(0).performClick()
        SyncRig.waitFor { home.supportFragmentManager.fragments.any { it is WorkOrderFilterSheet } }
        val sheet = home.supportFragmentManager.fragments.first { it is WorkOrderFilterSheet }
        // The priority page and its checkboxes may appear after the sheet itself, so each step
        // waits for them before clicking.
        SyncRig.waitFor { sheet.childFragmentManager.fragments.any { it is PriorityFilterFragment && it.view != null } }
        val page = sheet.childFragmentManager.fragments.first { it is PriorityFilterFragment }.requireView()
        SyncRig.waitFor { page.find(CheckBox::class.java) { it.text == "High" } != null }
        page.find(CheckBox::class.java) { it.text == "High" }!!.performClick()
        page.findViewById<View>(R.id.apply_button)!!.performClick()

        // Comparing to a one-item list proves that 203 was dropped, not merely that 202 is still
        // present.
        SyncRig.waitFor { rows() == listOf("Door sticks") }
    }

    /** The tab lists the selected site's stored requests in the tenant's default request status, drafts left out. */
    @Test
    fun theTabKeepsTheSitesRequestsInTheDefaultStatusWithoutDrafts() {
        // Sign-in runs here, before the local writes; openTab below skips it.
        SyncRig.signIn()
        val site = "s1"
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, site)
        TenantSettingsStore(SyncRig.app).putStringSetting("fiix_defaultWorkRequestStatusId", "new")
        val repository = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        // Traced by index: wr-1 (i=0) is at the site, in status new and synced, so it is shown;
        // wr-2 is at another site; wr-3 (i=2) is a draft; wr-4 (i=3) has status done, not the
        // default status. Only wr-1 should be listed.
        listOf("wr-1" to site, "wr-2" to "other site", "wr-3" to site, "wr-4" to site).forEachIndexed { i, (id, siteId) ->
            repository.insert(FiixWorkorder().apply {
                remoteId = id
                this.siteId = siteId
                statusId = if (i == 3) "done" else "new"
                description = "Request $id"
                syncState = if (i == 2) SyncState.DRAFT else SyncState.SYNCED
            })
            // The synced ones are on the server too (the id check removes those that are not).
            if (i != 2) server.putJson("workorders", """{"id":"$id","siteId":"$siteId","statusId":"${if (i == 3) "done" else "new"}","description":"Request $id"}""")
        }
        val home = openTab(signIn = false)
        // Keeping only texts that start with "Request " ignores other labels, and the exact list
        // equality fails on any extra row.
        SyncRig.waitFor { texts(home.window.decorView).filter { it.startsWith("Request ") } == listOf("Request wr-1") }
    }
}
