/*
 * Exercises the tasks tab of WODetailsActivity end to end, using the records put on ServerRig's
 * server and TasksTab's helpers that open the screen, find rows, filter, swipe and pull. Each test
 * puts equipment, work orders, work order assets and tasks on the server, signs in so they sync,
 * opens the tab and drives it with taps, swipes or popup menus. Results are checked in the task or
 * asset repository and, after the named single sync work runs, in the server's stored records. The
 * tests that draw use native graphics on a fixed screen size, so pictures and pixel reads work.
 */
package app.tasks.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.convert.reading.ReadingParser
import app.asset.dao.AssetStatus
import app.data.UxKeeper
import app.edittask.EditTaskFragment
import app.resources2.ViewIds
import app.task.dao.TaskStatus
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.auth.AuthManager
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.edit.WOEditActivity
import fiix.tech.core.IntentLauncher
import org.robolectric.Robolectric
import fiix.ui.assetstate.AssetStateUpdateDialog
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The tasks tab of a work order's screen, opened as the program opens it, on a work order the
 * server stand-in gave: its tasks listed (with their estimates, the completed ones under their
 * header), fetched again by a pull and quick-completed, completed by swipes (a reading with the
 * value typed in its row), filtered by asset (a lone asset shown, with a task added on it), the
 * status of the asset picked changed from it, and its what's-new tour.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderTasksTabTest : ServerRig() {

    /**
     * A getter, so each use asks DaoProviders for the task repository of the running application.
     */
    private val tasks get() = DaoProviders.provideTaskRepository(SyncRig.app)

    /** The shown text view of [tab] with [text]. */
    private fun shows(tab: WorkOrderTasksFragment, text: String) = tab.requireView().find(TextView::class.java) { it.isShown && it.text.toString() == text } != null

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun quickCompleteFromTheTasksTabCompletesTheListedTasksAndSyncsThem() {
        // Quick complete is turned on for the company through the settings record.
        server.setValueJson("settings", """{"quickCompleteTasksEnabled":true}""")
        server.putJson("equipments", """{"id":"qa1","code":"PUMP-1","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"qa2","code":"DRAIN-1","name":"Drain pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("workorders", """{"id":"101","code":"WO-101","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/assets", """{"id":"wa1011","workOrderId":"101","assetId":"qa1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/assets", """{"id":"wa1012","workOrderId":"101","assetId":"qa2","assetLabel":"Drain pump"}""")
        // t1 is GENERAL and t2 is TEXT, both types the button completes; t3 is a READING and stays
        // open.
        server.putJson("workorders/tasks", """{"id":"t1","workOrderId":"101","assetId":"qa1","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t2","workOrderId":"101","assetId":"qa2","description":"Note the seal's wear","type":"TEXT"}""")
        server.putJson("workorders/tasks", """{"id":"t3","workOrderId":"101","assetId":"qa2","description":"Read the pressure","type":"READING","config":"{\"unitsId\":\"u7\",\"unitsSymbol\":\"psi\",\"unitsLabel\":\"Pressure\"}"}""")
        SyncRig.signIn()

        val (screen, tab) = TasksTab.open("101")
        TasksTab.row(tab, "Drain the pump")
        TasksTab.row(tab, "Note the seal's wear")
        TasksTab.row(tab, "Read the pressure")
        // Reads 0 of 3 before anything is completed.
        SyncRig.waitFor { shows(tab, tab.getString(R.string.v2_tasks_x_of_y_complete, "0", "3")) }
        SyncRig.picture(screen.window.decorView, "tasks-tab")

        // The button completes the quick tasks (not the reading), with no dialog in between.
        SyncRig.tap(tab.requireView().findViewById<View>(R.id.quickCompleteButton)!!)
        // No alert dialog is showing after the tap.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true)

        // The database is checked first; the summary line follows it.
        SyncRig.waitFor { tasks.getTask("t1").state == TaskStatus.COMPLETE && tasks.getTask("t2").state == TaskStatus.COMPLETE }
        // Reads 2 of 3, since the reading still counts toward the total.
        SyncRig.waitFor { shows(tab, tab.getString(R.string.v2_tasks_x_of_y_complete, "2", "3")) }
        SyncRig.picture(screen.window.decorView, "tasks-tab-quick-completed")
        // The reading stays incomplete.
        assertEquals(TaskStatus.INCOMPLETE, tasks.getTask("t3").state)
        // Running the task update work sends the new states to the server.
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("COMPLETE", server.get("workorders/tasks", "t1")!!["state"])
        assertEquals("COMPLETE", server.get("workorders/tasks", "t2")!!["state"])
    }

    @Test
    fun aTaskRowReadsItsEstimateInHoursAndMinutes() {
        server.putJson("workorders", """{"id":"108","code":"WO-108","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Service the fan"}""")
        // Trace: 5400000 ms is 5400 s, or 90 minutes, read as 01:30.
        server.putJson("workorders/tasks", """{"id":"t81","workOrderId":"108","description":"Grease the bearings","type":"GENERAL","effortEstimate":5400000}""")
        SyncRig.signIn()

        val (_, tab) = TasksTab.open("108")
        val row = SyncRig.texts(TasksTab.row(tab, "Grease the bearings"))
        // The row's texts are printed if the estimate is missing.
        assertTrue(row.toString(), "Estimated time: 01:30" in row)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun theCompletedTasksShowTheirHeaderAboveThem() {
        server.putJson("workorders", """{"id":"109","code":"WO-109","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Service the fan"}""")
        server.putJson("workorders/tasks", """{"id":"t91","workOrderId":"109","description":"Grease the bearings","type":"GENERAL"}""")
        // t92 arrives already complete, so it sits under the completed header.
        server.putJson("workorders/tasks", """{"id":"t92","workOrderId":"109","description":"Stop the fan","type":"GENERAL","state":"COMPLETE"}""")
        SyncRig.signIn()

        val (screen, tab) = TasksTab.open("109")
        val done = TasksTab.row(tab, "Stop the fan")
        SyncRig.picture(screen.window.decorView, "tasks-completed-header")
        // The band of 40dp above the first completed task holds the header's word: more than the list's one background colour.
        val list = done.parent as RecyclerView
        // The list is drawn into a bitmap, so the pixels above the completed row can be read.
        val picture = Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)
        list.draw(Canvas(picture))
        // Collects every pixel of each line from 40dp above the completed row down to its top,
        // turning dp into pixels with the display density.
        val band = (done.top - (40 * list.resources.displayMetrics.density).toInt() until done.top).flatMap { y -> (0 until list.width).map { picture.getPixel(it, y) } }
        // More than one distinct colour means something is drawn in the band besides the
        // background.
        assertTrue(band.toSet().size > 1)
        // The adapter's header view carries the title Tasks.
        assertEquals("Tasks", (list.adapter as HeaderProvider).header().view.findViewById<TextView>(R.id.sectionTitle)!!.text.toString())
    }

    @Test
    fun aWorkOrderNotYetOnTheDeviceListsItsTasksOnceFetched() {
        // Signed in and synced before the work order exists on the server.
        SyncRig.signIn()
        // On the server after the sync: the screen finds it nowhere on the device and fetches it.
        server.putJson("workorders", """{"id":"631","code":"WO-631","siteId":"1","description":"Align the shaft"}""")
        // The task comes back with the work order once the screen fetches it.
        server.putJson("workorders/tasks", """{"id":"ot1","workOrderId":"631","description":"Check the coupling","type":"GENERAL"}""")
        // The tab's spinner shows while it is fetched: its endless animation runs frame by frame.
        WODetailsRig.withPausedFrames()
        // Opened as a tapped notification opens it: the home list does not hold it yet.
        IntentLauncher.openWorkOrderDetail(SyncRig.app, "631")
        // Built from the intent the app started, as Android would start it.
        val screen = Robolectric.buildActivity(WODetailsActivity::class.java, shadowOf(SyncRig.app).nextStartedActivity).setup().get()
        val tabs = screen.window.decorView.find(TabLayout::class.java)!!
        // Frames are advanced until the screen shows more than one tab.
        WODetailsRig.waitForFrames { tabs.tabCount > 1 }
        tabs.getTabAt(1)!!.select()
        // The tasks fragment must be resumed and show the fetched task's description.
        WODetailsRig.waitForFrames { screen.supportFragmentManager.fragments.any { it is WorkOrderTasksFragment && it.isResumed && shows(it, "Check the coupling") } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aPullDownOnTheListFetchesTheWorkOrderAgainAndTheSpinnerStops() {
        server.putJson("workorders", """{"id":"107","code":"WO-107","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Service the fan"}""")
        server.putJson("workorders/tasks", """{"id":"t71","workOrderId":"107","description":"Grease the bearings","type":"GENERAL"}""")
        SyncRig.signIn()

        // The spinner's views animate as they are drawn, as on a device; while it turns, frames run as the clock moves.
        ShadowView.setUseRealDrawTraversals(true)
        try {
            val (_, tab) = TasksTab.open("107")
            TasksTab.row(tab, "Grease the bearings")
            // Counts GET requests for work order 107 on any API version, with or without a query.
            fun fetches() = server.requests.toList().count { it.matches(Regex("GET /v\\d+/workorders/107(\\?.*)?")) }
            // The count before the pull, so fetches made while opening are not taken for the
            // refresh.
            val before = fetches()
            // Frames are paused, so the spinner advances only as waitForFrames steps it.
            WODetailsRig.withPausedFrames()
            TasksTab.pullDown(tab.requireView().find(RecyclerView::class.java)!!)
            // First the refresh must fetch, then the refresh layout must stop its spinner.
            WODetailsRig.waitForFrames { fetches() > before }
            WODetailsRig.waitForFrames { !tab.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isRefreshing }
        } finally {
            ShadowView.setUseRealDrawTraversals(false)
        }
    }

    @Test
    fun theTasksOfTheAssetPickedInTheFilterAreListed() {
        server.putJson("equipments", """{"id":"fa1","code":"PUMP-7","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"fa2","code":"DRAIN-7","name":"Drain pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("workorders", """{"id":"103","code":"WO-103","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Service the pumps"}""")
        server.putJson("workorders/assets", """{"id":"wa1031","workOrderId":"103","assetId":"fa1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/assets", """{"id":"wa1032","workOrderId":"103","assetId":"fa2","assetLabel":"Drain pump"}""")
        // Each task is on a different asset, so the filter has one to hide.
        server.putJson("workorders/tasks", """{"id":"t31","workOrderId":"103","assetId":"fa1","description":"Check the seal","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t32","workOrderId":"103","assetId":"fa2","description":"Clear the drain","type":"GENERAL"}""")
        SyncRig.signIn()

        val (_, tab) = TasksTab.open("103")
        TasksTab.row(tab, "Check the seal")
        // Picks the Drain pump entry from the asset filter's popup menu.
        TasksTab.filterBy(tab, "Drain pump")

        // Both conditions are checked in one poll, so the wait ends only once the list has
        // switched.
        SyncRig.waitFor { shows(tab, "Clear the drain") && !shows(tab, "Check the seal") }
        // The filter's label shows the picked asset.
        assertTrue(tab.requireView().findViewById<TextView>(R.id.selectedAssetName)!!.text.toString().contains("Drain pump"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aWorkOrderWithOneAssetShowsItOnTheTasksTabAndATaskAddedThereReachesTheServerOnIt() {
        server.putJson("equipments", """{"id":"oa1","code":"PUMP-5","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("workorders", """{"id":"105","code":"WO-105","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Service the pump"}""")
        // The work order's only asset.
        server.putJson("workorders/assets", """{"id":"wa105","workOrderId":"105","assetId":"oa1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/tasks", """{"id":"t51","workOrderId":"105","assetId":"oa1","description":"Check the seal","type":"GENERAL"}""")
        SyncRig.signIn()

        // The lone asset, with no filter to pick it from, is the header's, and the add button shows.
        val (screen, tab) = TasksTab.open("105")
        TasksTab.row(tab, "Check the seal")
        // The add button, which shows once the lone asset is known.
        val add = tab.requireView().findViewById<View>(R.id.fab)!!
        // Waits for both the header's asset name and the add button.
        SyncRig.waitFor { tab.requireView().findViewById<TextView>(R.id.selectedAssetName)!!.text.toString() == "Feed pump" && add.visibility == View.VISIBLE }
        SyncRig.picture(screen.window.decorView, "tasks-one-asset")
        SyncRig.tap(add)
        // The add button starts WOEditActivity, which is built from that intent.
        val editor = TasksTab.follow<WOEditActivity>(screen)
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is EditTaskFragment && it.isResumed } }
        SyncRig.type(editor.findViewById<EditText>(R.id.descriptionInput)!!, "Grease the bearings")
        val toolbar = editor.findViewById<Toolbar>(ViewIds.TOOLBAR)!!
        // Save is enabled only once the description is typed.
        SyncRig.waitFor { toolbar.menu.findItem(ViewIds.action_save)?.let { it.isVisible && it.isEnabled } == true }
        SyncRig.tap(toolbar.findViewById<View>(ViewIds.action_save)!!)

        // The new task is stored locally on the work order first.
        SyncRig.waitFor { tasks.findByWorkOrderId("105").any { it.description == "Grease the bearings" } }
        // ADD_TASK work posts it to the server.
        SyncRig.runWork(SingleSyncType.ADD_TASK.name)
        val posted = server.list("workorders/tasks").single { it["description"] == "Grease the bearings" }
        // The post carries the work order id and the lone asset's id.
        assertEquals(listOf("105", "oa1"), listOf(posted["workOrderId"], posted["assetId"]))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aSwipeCompletesAGeneralTaskAtOnceAndAReadingOnceItsValueIsTypedInItsRow() {
        server.putJson("workorders", """{"id":"106","code":"WO-106","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Read the pump's pressure"}""")
        // A GENERAL task completed by one swipe, and a READING task whose swipe opens a value
        // field in its row.
        server.putJson("workorders/tasks", """{"id":"t60","workOrderId":"106","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t61","workOrderId":"106","description":"Read the pressure","type":"READING","config":"{\"unitsId\":\"u7\",\"unitsSymbol\":\"psi\",\"unitsLabel\":\"Pressure\"}"}""")
        SyncRig.signIn()

        val (_, tab) = TasksTab.open("106")
        // swipeUntil swipes again while the list rebinds its rows.
        TasksTab.swipeUntil(row = { TasksTab.row(tab, "Drain the pump") }) { tasks.getTask("t60").state == TaskStatus.COMPLETE }

        // The reading's row opens its field, and is swiped back, then opened again.
        val list = tab.requireView().find(RecyclerView::class.java)!!
        // The reading's field, only while it is shown.
        fun reading(): EditText? = list.findViewById<EditText>(R.id.txtSwipeReading)?.takeIf { it.isShown }
        // The row holding the field: its ancestor whose parent is the list.
        fun readingRow() = generateSequence(reading() as View) { it.parent as? View }.first { it.parent === list }
        TasksTab.swipeUntil(row = { TasksTab.row(tab, "Read the pressure") }) { reading() != null }
        // A swipe to the right closes the field.
        TasksTab.swipeUntil(ItemTouchHelper.RIGHT, { readingRow() }) { reading() == null }
        TasksTab.swipeUntil(row = { TasksTab.row(tab, "Read the pressure") }) { reading() != null }
        // The value is typed before the final swipe, which completes the task.
        reading()!!.setText("42")
        SyncRig.picture(tab.requireActivity().window.decorView, "tasks-reading")
        // The row is found through the field, since its contents have changed.
        TasksTab.swipeUntil(row = { readingRow() }) { tasks.getTask("t61").state == TaskStatus.COMPLETE }

        // compareTo ignores scale, so 42 and 42.0 match; the stored result is parsed by
        // ReadingParser.
        assertEquals(0, BigDecimal("42").compareTo(ReadingParser.parseResult(tasks.getTask("t61").result)!!.value))
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        // Both tasks reach the server as COMPLETE.
        assertEquals(listOf("COMPLETE", "COMPLETE"), listOf("t60", "t61").map { server.get("workorders/tasks", it)!!["state"] })
    }

    /** The list of the popup window that shows [item] (the reason picker's). */
    private fun popupList(item: String): ListView? {
        // Searches every window root WindowManagerGlobal holds for a ListView whose adapter has an
        // item with that text; null when none shows it.
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it)?.find(ListView::class.java) { list -> (0 until list.adapter.count).any { list.adapter.getItem(it).toString() == item } } }.firstOrNull()
    }

    @Test
    fun anAssetTakenOfflineFromTheTasksTabIsOfflineInTheDatabaseAndOnTheServerWithItsWorkOrder() {
        // Asset status change is allowed on site 1.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentStatusChange":true}}}""")
        server.putJson("equipments", """{"id":"sa1","code":"PUMP-9","name":"Feed pump","siteId":"1","type":"EQUIPMENT","state":"ONLINE"}""")
        // The reason's coreId, not its id, is what the status change post sends.
        server.putJson("assets/statuschangereasons", """{"id":"r1","coreId":"core-r1","name":"Broken belt","statusChangeType":"OFFLINE"}""")
        server.putJson("workorders", """{"id":"104","code":"WO-104","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Service the pump"}""")
        server.putJson("workorders/assets", """{"id":"wa104","workOrderId":"104","assetId":"sa1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/tasks", """{"id":"t41","workOrderId":"104","assetId":"sa1","description":"Check the seal","type":"GENERAL"}""")
        // t42 has no asset, so the work order also has tasks outside the filter.
        server.putJson("workorders/tasks", """{"id":"t42","workOrderId":"104","description":"Sign the permit","type":"GENERAL"}""")
        SyncRig.signIn()

        val (screen, tab) = TasksTab.open("104")
        TasksTab.row(tab, "Check the seal")
        // Picking the asset in the filter brings up its options icon.
        TasksTab.filterBy(tab, "Feed pump")
        // The latest popup is kept, so the next one can be told apart.
        val filter = ShadowPopupMenu.getLatestPopupMenu()
        SyncRig.waitFor {
            // The icon is tapped on each poll until a new popup menu shows.
            SyncRig.tap(tab.requireView().findViewById<View>(R.id.assetOptionsIcon)!!)
            ShadowPopupMenu.getLatestPopupMenu() !== filter
        }
        val actions = ShadowPopupMenu.getLatestPopupMenu()!!
        // The first item of the asset options menu opens the status dialog.
        shadowOf(actions).onMenuItemClickListener.onMenuItemClick(actions.menu.getItem(0))
        SyncRig.waitFor { screen.supportFragmentManager.fragments.any { it is AssetStateUpdateDialog } }
        val dialog = (screen.supportFragmentManager.fragments.first { it is AssetStateUpdateDialog } as AssetStateUpdateDialog).requireDialog()
        // The dialog carries the work order's code.
        assertEquals("WO-104", dialog.findViewById<TextView>(R.id.remoteIdField)!!.text.toString())
        SyncRig.tap(dialog.findViewById<View>(R.id.reasonField)!!)
        SyncRig.waitFor { popupList("Broken belt") != null }
        // Taps the first row of the reason list.
        SyncRig.tap(popupList("Broken belt")!!.getChildAt(0))
        // The list hands the tap to its item after the pressed state's delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The picked reason shows in its field.
        SyncRig.waitFor { dialog.findViewById<TextView>(R.id.reasonField)!!.text.toString() == "Broken belt" }
        SyncRig.tap(dialog.findViewById<Toolbar>(R.id.toolbar)!!.findViewById<View>(R.id.menuSave)!!)
        // Saving queues the asset update, which runs here.
        SyncRig.runWork("UPDATE_ASSET")

        // Exactly one status change is posted.
        val posted = server.list("assets/statuschange").single()
        assertEquals("sa1", posted["assetId"])
        assertEquals("core-r1", posted["changeReasonId"])
        // The post ties the asset, the reason and the work order together.
        assertEquals("104", posted["workOrderId"])
        // The local asset is offline too.
        assertEquals(AssetStatus.OFFLINE, DaoProviders.provideAssetRepository(SyncRig.app).findAsset("sa1").state)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun theTasksTourShowsUntilTheUserClosesIt() {
        // With quick complete on, the tour includes its page.
        server.setValueJson("settings", """{"quickCompleteTasksEnabled":true}""")
        server.putJson("workorders", """{"id":"102","code":"WO-102","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"t21","workOrderId":"102","description":"Drain the pump","type":"GENERAL"}""")
        SyncRig.signIn()

        TasksTab.open("102")
        // The tour opens as a popup window without any tap.
        SyncRig.waitFor { shadowOf(SyncRig.app).latestPopupWindow?.isShowing == true }
        val tour = shadowOf(SyncRig.app).latestPopupWindow!!
        assertTrue(SyncRig.texts(tour.contentView).toString(), "New in tasks" in SyncRig.texts(tour.contentView))
        // Its pages: the tasks tip's first, quick complete's (on for this company) and the last.
        val pager = tour.contentView.findViewById<ViewPager>(R.id.view_pager)!!
        // Three pages.
        assertEquals(3, pager.adapter!!.count)
        // Each says what the tab does: log work opens from a task's clock, quick complete leaves readings and inspections open.
        assertTrue(SyncRig.texts(pager).any { "tap the clock on a task" in it })
        SyncRig.picture(tour.contentView.rootView, "tasks-tour")
        // Tapping the second tab moves the pager to that page.
        SyncRig.tap(tour.contentView.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view)
        SyncRig.waitFor { pager.currentItem == 1 }
        assertTrue(SyncRig.texts(pager).any { "Reading and inspection tasks stay open" in it })
        SyncRig.picture(tour.contentView.rootView, "tasks-tour-quick-complete")
        val close = tour.contentView.findViewById<View>(R.id.close_button)!!
        assertEquals(listOf("Close"), SyncRig.texts(close))
        // Closing hides the popup.
        SyncRig.tap(close)
        assertFalse(tour.isShowing)
        // Kept for the user: the tour is not offered again.
        assertFalse(UxKeeper(SyncRig.app).shouldShowTaskCompleteTooltip(AuthManager.getAuthToken(SyncRig.app)!!))
    }
}
