package workorder.list

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.filter.WorkOrderFilterSheet
import fiix.tech.R
import fiix.tech.network.sync2.SyncRig.find
import filterlist.Filter
import filterlist.FilterType
import filterlist.SpecialFilterId
import maintenance.WorkOrderFilterViewModel
import priorityfilter.PriorityFilterFragment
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

    @Test
    fun aPriorityPickedInTheFilterSheetNarrowsTheList() {
        SyncRig.signIn()
        val me = AuthManager.getUserProfile(SyncRig.app)!!
        val siteId = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"
        server.putJson("workorders/priorities", """{"id":"p-high","name":"High","ordinal":2}""")
        server.putJson("workorders", """{"id":"311","code":"WO-311","siteId":"$siteId","description":"Fix the gate","priorityId":"p-high","assignedId":"${me.id}","statusControl":"ACTIVE"}""")
        server.putJson("workorders", """{"id":"312","code":"WO-312","siteId":"$siteId","description":"Sweep the yard","priorityId":"p-low","assignedId":"${me.id}","statusControl":"ACTIVE"}""")
        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        val rows = { (SyncRig.findList(home.window.decorView)!!.adapter as WorkorderAdapter).currentList.map { it.description } }
        SyncRig.waitFor { rows().containsAll(listOf("Fix the gate", "Sweep the yard")) }

        // What the list's priority chip does when tapped: the sheet opens on the priorities.
        ViewModelProvider(home)[WorkOrderFilterViewModel::class.java]
            .onFilterChanged(Filter(SpecialFilterId.PRIORITY_FILTER_ID, "Priority", FilterType.GROUP, false))
        SyncRig.waitFor { home.supportFragmentManager.fragments.any { it is WorkOrderFilterSheet } }
        val sheet = home.supportFragmentManager.fragments.first { it is WorkOrderFilterSheet }
        SyncRig.waitFor { sheet.childFragmentManager.fragments.any { it is PriorityFilterFragment && it.view != null } }
        val page = sheet.childFragmentManager.fragments.first { it is PriorityFilterFragment }.requireView()
        SyncRig.waitFor { page.find(CheckBox::class.java) { it.text == "High" } != null }
        page.find(CheckBox::class.java) { it.text == "High" }!!.performClick()
        page.findViewById<View>(R.id.apply_button)!!.performClick()

        SyncRig.waitFor { rows().let { "Fix the gate" in it && "Sweep the yard" !in it } }
    }
}
