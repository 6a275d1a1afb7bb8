package workorder.list

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.filter.WorkOrderFilterSheet
import app.workorder.assignment.WorkAssignmentFragment
import app.workorder.filter.WorkOrdersFragment
import app.storage.convert.SyncState
import app.resources2.StringIds
import app.workorder5.WorkorderStatus
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppStrings
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.workorder.list.WorkOrderFilterFragment
import maintenance2.MaintenanceTypesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import priorityfilter.PriorityFilterFragment
import java.util.Calendar

/**
 * The home screen opens on the work order list: the technician's own open work orders from the
 * server, narrowed by the filters its chips and filter sheet save.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderListTest : ServerRig() {

    private lateinit var home: TechActivity
    private val me get() = AuthManager.getUserProfile(SyncRig.app)!!.id

    @Before
    fun signIn() = SyncRig.signIn()

    /** The server gains these work orders (their own fields) in the selected site. */
    private fun serverGains(vararg workOrders: String) {
        val siteId = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"
        workOrders.forEachIndexed { i, fields ->
            server.putJson("workorders", """{"id":"${401 + i}","code":"WO-${401 + i}","siteId":"$siteId","statusControl":"ACTIVE",$fields}""")
        }
    }

    /** The work orders above synced, the home screen opens; the descriptions of the list's rows. */
    private fun openList(vararg workOrders: String): () -> List<String?> {
        serverGains(*workOrders)
        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)
        home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        return { (home.findViewById<RecyclerView>(R.id.mainRecyclerView)!!.adapter as WorkorderAdapter).currentList.map { it.description } }
    }

    /** The chip list above the work order list. */
    private fun chips(): View {
        val list = home.supportFragmentManager.fragments.first { it is WorkOrderListFragment }
        return list.childFragmentManager.fragments.first { it is WorkOrderFilterFragment }.requireView()
    }

    private fun tapChip(title: String) {
        SyncRig.waitFor { texts(chips()).contains(title) }
        SyncRig.tap(chips().find(RecyclerView::class.java)!!.children.first { title in texts(it) })
    }

    private val urgentLeak get() = """"description":"Urgent leak","priorityId":"p-high","typeId":"mt-1","statusId":"s-open","dueDate":${Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis},"assignedId":"$me""""
    private val greasing get() = """"description":"Routine greasing","priorityId":"p-low","typeId":"mt-2","statusId":"s-wait","assignedId":"$me""""

    @Test
    fun theNextSyncBringsMyNewWorkOrderIntoTheOpenList() {
        val rows = openList()
        serverGains(""""description":"Replace the belt on press 4","assignedId":"$me"""", """"description":"Paint the loading dock","assignedId":"9999"""")

        // The scheduled sync the home screen set going: its starter's delay passes, its runner syncs.
        val driver = WorkManagerTestInitHelper.getTestDriver(SyncRig.app)!!
        WorkManager.getInstance(SyncRig.app).getWorkInfosForUniqueWork("SCHEDULE_INITIALIZER").get().forEach { driver.setInitialDelayMet(it.id) }
        SyncRig.runWork(SyncFactory.Request.SCHEDULE.name)

        // The list shows "my work orders": one assigned to somebody else is not in it.
        SyncRig.waitFor { rows() == listOf("Replace the belt on press 4") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aClosedWorkOrdersRowShowsTheDayItWasClosedOn() {
        val closed = Calendar.getInstance().apply { set(2025, Calendar.MARCH, 9, 10, 0, 0) }.timeInMillis
        server.putJson("workorders", """{"id":"402","code":"WO-402","siteId":"${AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"}","statusControl":"CLOSED","completed":$closed,"description":"Mend the fence","assignedId":"$me"}""")
        val rows = openList(urgentLeak)
        SyncRig.waitFor { rows().toSet() == setOf("Urgent leak", "Mend the fence") }

        val list = home.findViewById<RecyclerView>(R.id.mainRecyclerView)!!
        val row = { (0 until list.childCount).map(list::getChildAt).firstOrNull { "Mend the fence" in texts(it) } }
        SyncRig.waitFor { row() != null }
        SyncRig.picture(home.window.decorView, "work-order-list-closed")
        assertTrue(texts(row()).toString(), "Closed on Mar 9, 2025" in texts(row()))
    }

    @Test
    fun theAddButtonStaysHiddenWhileTheCompanyHasNoDefaultWorkRequestStatus() {
        // The site lets the technician see work orders; the company has set no default status for new ones.
        val siteId = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"
        server.setValueJson("settings", """{"updated":1,"siteSettings":{"$siteId":{"allowV6WorkOrderView":true}}}""")
        val rows = openList(urgentLeak)
        SyncRig.waitFor { "Urgent leak" in rows() }

        assertFalse(home.findViewById<View>(R.id.addButton)!!.isShown)
    }

    /** The text [text] on the filter sheet's page of class [page], once it shows. */
    private fun onSheet(page: Class<out Fragment>, text: String): TextView {
        val shown = { home.supportFragmentManager.fragments.filterIsInstance<WorkOrderFilterSheet>().firstOrNull()?.childFragmentManager?.fragments
            ?.firstOrNull { page.isInstance(it) }?.view?.find(TextView::class.java) { it.text == text } }
        SyncRig.waitFor { shown() != null }
        return shown()!!
    }

    /** The chip opens the filter sheet on its page, whose [option] is ticked. */
    private fun pickInSheet(chip: String, page: Class<out Fragment>, option: String) {
        tapChip(chip)
        SyncRig.tap(onSheet(page, option))
    }

    @Test
    fun aPriorityPickedInTheFilterSheetNarrowsTheList() {
        server.putJson("workorders/priorities", """{"id":"p-high","name":"High","ordinal":2}""")
        val rows = openList(urgentLeak, greasing)
        SyncRig.waitFor { rows().toSet() == setOf("Urgent leak", "Routine greasing") }

        pickInSheet("Priority", PriorityFilterFragment::class.java, "High")

        SyncRig.waitFor { rows() == listOf("Urgent leak") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aStatusPickedInTheFilterSheetNarrowsTheList() {
        server.putJson("workorders/statuses", """{"id":"s-wait","name":"Waiting","control":"ACTIVE"}""")
        val rows = openList(urgentLeak, greasing)
        SyncRig.waitFor { rows().size == 2 }

        pickInSheet("Status", app.workorder.WorkOrderListFragment::class.java, "Waiting")
        // The page's button applies the pick and goes back to the sheet's sections.
        SyncRig.picture(home.supportFragmentManager.fragments.filterIsInstance<WorkOrderFilterSheet>().first().dialog!!.window!!.decorView, "filter-status")
        SyncRig.tap(onSheet(app.workorder.WorkOrderListFragment::class.java, "Apply"))
        onSheet(WorkOrdersFragment::class.java, home.getString(AppStrings.maintenanceTypeFilterTitle))

        SyncRig.waitFor { rows() == listOf("Routine greasing") }
    }

    @Test
    fun allWorkOrdersPickedInTheSheetWithTheUnassignedChipShowOnlyUnassignedOnes() {
        // The company lists all active work orders, on site 1, whose work order administration the technician may access.
        server.setValueJson("settings", """{"allActiveWorkOrdersEnabled":true,"siteSettings":{"1":{"canAccessWorkOrdersAdministration":true}}}""")
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")
        val rows = openList(urgentLeak, """"description":"Nobody's job"""")
        SyncRig.waitFor { rows() == listOf("Urgent leak") }

        pickInSheet("My work orders", WorkAssignmentFragment::class.java, "All work orders")
        SyncRig.waitFor { rows().toSet() == setOf("Urgent leak", "Nobody's job") }
        SyncRig.tap(home.supportFragmentManager.fragments.filterIsInstance<WorkOrderFilterSheet>().first().requireView().findViewById(R.id.actionButton)!!)
        tapChip("Unassigned")

        SyncRig.waitFor { rows() == listOf("Nobody's job") }
        // The filter button opens the sheet on its sections, not on the scope page last seen.
        SyncRig.tap(chips().findViewById(R.id.thumbnail)!!)
        onSheet(WorkOrdersFragment::class.java, home.getString(AppStrings.workOrderScopeFilterTitle))
    }

    @Test
    fun aDueDateRangePickedInTheFilterSheetNarrowsTheList() {
        val rows = openList(urgentLeak, greasing)
        SyncRig.waitFor { rows().size == 2 }

        pickInSheet("Due date", app.workorder.filter2.WorkOrderFilterFragment::class.java, "Today")

        SyncRig.waitFor { rows() == listOf("Urgent leak") }
    }

    @Test
    fun aMaintenanceTypePickedInTheFilterSheetNarrowsTheList() {
        server.putJson("workorders/maintenancetypes", """{"id":"mt-2","name":"Preventive"}""")
        val rows = openList(urgentLeak, greasing)
        SyncRig.waitFor { rows().size == 2 }

        // The filter button beside the chips opens the sheet on its sections; a section's row opens its page.
        SyncRig.tap(chips().findViewById(R.id.thumbnail)!!)
        SyncRig.tap(onSheet(WorkOrdersFragment::class.java, home.getString(AppStrings.maintenanceTypeFilterTitle)).parent as View)
        SyncRig.tap(onSheet(MaintenanceTypesFragment::class.java, "Preventive"))

        SyncRig.waitFor { rows() == listOf("Routine greasing") }
    }

    @Test
    fun rowsAreSectionedByStartDateAndShowTheirWorkOrder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rows = WorkorderAdapter(activity)
        val start = 1_700_000_000_000L
        rows.submitList(listOf(
            FiixWorkorder().apply { remoteId = "1"; description = "Fix pump"; code = "WO-1"; priorityLabel = "High"; statusControl = WorkorderStatus.ACTIVE; suggestedStartDate = start; syncState = SyncState.SYNCED },
            FiixWorkorder().apply { remoteId = "2"; description = "Oil belt"; statusControl = WorkorderStatus.ACTIVE; suggestedStartDate = start; syncState = SyncState.MODIFIED },
            FiixWorkorder().apply { remoteId = "3"; description = "Old job"; statusControl = WorkorderStatus.CLOSED; syncState = SyncState.SYNCED },
        ))
        val holders = (0 until rows.itemCount).map { position ->
            rows.createViewHolder(FrameLayout(activity), rows.getItemViewType(position)).also { rows.onBindViewHolder(it, position) }
        }

        // A header opens the first row and the closed one; the second open row shares the first's date.
        assertEquals(listOf(true, false, true), holders.map { it is HeaderViewHolder })
        assertEquals(listOf("Fix pump", "WO-1"), (holders[0] as HeaderViewHolder).let { listOf(it.label.text, it.code.text).map(Any::toString) })
        assertEquals(activity.getString(StringIds.closedHeader), (holders[2] as HeaderViewHolder).header.text.toString())
        // Only the row with changes not yet on the server shows the pending mark.
        assertEquals(listOf(false, true), holders.take(2).map { (it as WorkorderViewHolder).statusHeader.visibility == View.VISIBLE })
        // The closed row's holder, recycled for an open one, shows that one's priority.
        rows.onBindViewHolder(holders[2], 0)
        assertEquals(View.VISIBLE, (holders[2] as WorkorderViewHolder).priority.visibility)
    }
}
