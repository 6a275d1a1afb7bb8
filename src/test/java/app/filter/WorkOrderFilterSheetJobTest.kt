/*
 * Drives the work order list's filter sheet through TechActivity as a user would, against the
 * ServerRig server. Two active work orders of different priorities are synced to the device, the
 * Priority chip is clicked, High is picked on the priority page and applied, and the sheet's own
 * button closes it. The helpers look the sheet up among the activity's fragments each time and
 * poll for a given text on one of its child pages, since the sheet and its pages appear only after
 * their transactions run. The test passes once the sheet is gone and the list holds only the high
 * priority work order.
 */
package app.filter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.workorder.list.WorkOrderFilterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import priorityfilter.PriorityFilterFragment
import workorder.list.WorkOrderListFragment
import workorder.list.WorkorderAdapter

/** The work order list's filter sheet as a user taps it: a chip opens its page, a pick and Apply narrow the list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class WorkOrderFilterSheetJobTest : ServerRig() {

    /**
     * Set once the activity is built; sheet() and onSheet read through it, so they must not run
     * before.
     */
    private lateinit var home: TechActivity

    /**
     * Null while no WorkOrderFilterSheet is attached to the activity, which is how the closing is
     * detected below.
     */
    private fun sheet() = home.supportFragmentManager.fragments.filterIsInstance<WorkOrderFilterSheet>().firstOrNull()

    /** The text [text] on the sheet's page of class [page], once it shows. */
    private fun onSheet(page: Class<out Fragment>, text: String): TextView {
        // Null until the sheet, its child page of the given class, that page's view and a TextView
        // whose text equals the given text all exist.
        val shown = { sheet()?.childFragmentManager?.fragments?.firstOrNull { page.isInstance(it) }?.view?.find(TextView::class.java) { it.text == text } }
        // Polls first, so the non-null assertion on the next line runs only once the text has
        // shown.
        SyncRig.waitFor { shown() != null }
        return shown()!!
    }

    @Test
    fun aPriorityPickedOnItsPageAndAppliedClosesTheSheetAndNarrowsTheList() {
        // Only p-high is put on the server; work order 402 names p-low, for which no record is
        // put.
        server.putJson("workorders/priorities", """{"id":"p-high","name":"High","ordinal":2}""")
        SyncRig.signIn()
        val me = AuthManager.getUserProfile(SyncRig.app)!!.id
        // Falls back to site 1 when no site is selected after sign-in.
        val siteId = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"
        // Both work orders are ACTIVE, in the selected site and assigned to the signed-in user, so
        // both should show on the home list before the filter.
        server.putJson("workorders", """{"id":"401","code":"WO-401","siteId":"$siteId","statusControl":"ACTIVE","description":"Urgent leak","priorityId":"p-high","assignedId":"$me"}""")
        server.putJson("workorders", """{"id":"402","code":"WO-402","siteId":"$siteId","statusControl":"ACTIVE","description":"Routine greasing","priorityId":"p-low","assignedId":"$me"}""")
        // A manual sync is requested and its work run by name, so the server's records are in the
        // database before the activity opens.
        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)
        home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        // Reads the descriptions from the adapter's current list, so the checks compare what the
        // list holds rather than which rows are laid out.
        val rows = { (home.findViewById<RecyclerView>(R.id.mainRecyclerView)!!.adapter as WorkorderAdapter).currentList.map { it.description } }
        // Both rows must be present first, or the single row seen at the end would prove nothing.
        SyncRig.waitFor { rows().size == 2 }

        val list = home.supportFragmentManager.fragments.first { it is WorkOrderListFragment }
        val chips = list.childFragmentManager.fragments.first { it is WorkOrderFilterFragment }.requireView()
        // The chips' texts are polled until Priority shows among them.
        SyncRig.waitFor { "Priority" in texts(chips) }
        val chipList = chips.find(RecyclerView::class.java)!!
        // The chip row's layout (detail_list.xml) is the home screen's issue: its chip is clicked, the sheet tapped.
        (0 until chipList.childCount).map(chipList::getChildAt).first { "Priority" in texts(it) }.performClick()
        // Waiting for High on the priority page also waits for the sheet to open and for its page
        // to list the priorities.
        val high = onSheet(PriorityFilterFragment::class.java, "High")
        // Captures the sheet dialog's window as a picture.
        SyncRig.picture(sheet()!!.dialog!!.window!!.decorView, "filter-priority")
        SyncRig.tap(high)
        // The page's Apply, with its word and its page's only button, goes back to the sheet's
        // sections; the sheet's own button closes it.
        val page = sheet()!!.childFragmentManager.fragments.first { it is PriorityFilterFragment }.requireView()
        // Of the three buttons the page can show, Apply is the only one shown here.
        assertEquals(listOf(R.id.apply_button), listOf(R.id.retry_button, R.id.action_button, R.id.apply_button).filter { page.findViewById<View>(it)!!.isShown })
        // The Apply button carries a word, not an empty label.
        assertTrue(page.findViewById<TextView>(R.id.apply_button)!!.text.isNotBlank())
        SyncRig.tap(page.findViewById(R.id.apply_button)!!)
        // Waiting for the maintenance type title on WorkOrdersFragment confirms the sheet is back
        // on its sections page.
        onSheet(app.workorder.filter.WorkOrdersFragment::class.java, home.getString(fiix.tech.core.AppStrings.maintenanceTypeFilterTitle))
        SyncRig.picture(sheet()!!.dialog!!.window!!.decorView, "filter-sections")
        // actionButton is the sheet's own button, found in the sheet's view rather than the
        // page's.
        SyncRig.tap(sheet()!!.requireView().findViewById<View>(R.id.actionButton)!!)

        // The sheet must be detached before the list is read.
        SyncRig.waitFor { sheet() == null }
        // Only Urgent leak remains, so work order 402 is filtered out by priority.
        SyncRig.waitFor { rows() == listOf("Urgent leak") }
    }
}
