/*
 * Drives the work-order editor's log work form end to end against a fake server. Each test puts a
 * work order and its tasks on the server, signs in, taps the task row's action in the tasks tab
 * and waits for the log work fragment. Values are entered in the form and the toolbar save item is
 * tapped. The test then waits for the local task repository to show the change, runs the named
 * single-sync work and reads what the server received. Two tests instead open the list of work
 * logged earlier and look for a labor entry's duration, formatted as the app formats it.
 */
package app.edittask

import android.widget.CheckBox
import fiix.tech.workorder.detail.WODetailsRig
import android.widget.EditText
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import fiix.storage.inspection.InspectParser
import app.resources2.ViewIds
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import app.tasks.ui.TasksTab
import app.convert.reading.ReadingParser
import java.math.BigDecimal
import android.widget.TextView
import app.resources2.StringIds
import app.util.DurationFormat
import fiix.tech.core.AppStrings
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.edit.WOEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Work logged from a work order's tasks tab, as the user does it: the row's log work action opens
 * the editor on the task, the time, notes and completion typed in its form (a reading, an
 * inspection's result) are stored with the form's save item, and the single syncs bring them to
 * the server; the work logged before is listed from the form.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LogWorkScreenTest : ServerRig() {

    /**
     * A Compose rule with no content of its own, used to find and click the Compose nodes the
     * editor shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Read again on each use, always against the test application.
     */
    private val tasks get() = DaoProviders.provideTaskRepository(SyncRig.app)

    /** The editor opened from the row of the task [description] by the row's log work action. */
    private fun logWorkOn(workOrderId: String, description: String): WOEditActivity {
        // open returns both the hosting screen and the tab. The row is found by its description,
        // and only its task action view is tapped.
        val (screen, tab) = TasksTab.open(workOrderId)
        SyncRig.tap(TasksTab.row(tab, description).findViewById<View>(ViewIds.task_action)!!)
        // follow gives the editor started from screen. The form's fragment must be resumed before
        // any of its views are looked up.
        val editor = TasksTab.follow<WOEditActivity>(screen)
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is LogWorkFragment && it.isResumed } }
        return editor
    }

    /** The form's save item tapped in the toolbar, once it is shown and enabled; [picture] names the form's picture. */
    private fun save(editor: WOEditActivity, picture: String) {
        val toolbar = editor.findViewById<Toolbar>(ViewIds.TOOLBAR)!!
        // The item can be hidden or disabled while the form loads, and a tap made before this
        // check might do nothing.
        SyncRig.waitFor { toolbar.menu.findItem(ViewIds.task_log_work_save)?.let { it.isVisible && it.isEnabled } == true }
        // The form's own save item is the toolbar's only one.
        assertEquals(listOf(ViewIds.task_log_work_save), (0 until toolbar.menu.size()).map(toolbar.menu::getItem).filter { it.isVisible }.map { it.itemId })
        // The picture is taken before the tap, so it shows the filled form.
        SyncRig.picture(editor.window.decorView, picture)
        SyncRig.tap(toolbar.findViewById<View>(ViewIds.task_log_work_save)!!)
    }

    @Test
    fun workLoggedFromTheTasksTabIsStoredAndReachesTheServer() {
        // The work order is active and assigned to the test technician, and its single GENERAL
        // task lt1 is the one the form logs work on.
        server.putJson("workorders", """{"id":"601","code":"WO-601","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/assets", """{"id":"wa601","workOrderId":"601","assetId":"a1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/tasks", """{"id":"lt1","workOrderId":"601","assetId":"a1","description":"Drain the pump","type":"GENERAL"}""")
        SyncRig.signIn()

        val editor = logWorkOn("601", "Drain the pump")
        val complete = editor.findViewById<CheckBox>(R.id.completeTask)!!
        // The form ticks the complete box itself once it loads, so the test waits for that rather
        // than ticking it.
        SyncRig.waitFor { complete.isChecked }
        // The time field takes digits only: a period is refused, and "115" reads 01:15.
        val time = editor.findViewById<EditText>(R.id.inputTimeSpent)!!
        // Typed one character at a time, so the field's input rules apply. The digits 1 and 5 fill
        // from the right as minutes, giving 00:15. With 115 the extra digit moves the 1 into the
        // hours, giving 01:15.
        SyncRig.type(time, "1.5")
        assertEquals("00:15", time.text.toString())
        // Cleared first, or 115 would be added to the digits already in the field.
        time.text!!.clear()
        SyncRig.type(time, "115")
        assertEquals("01:15", time.text.toString())
        editor.findViewById<EditText>(R.id.inputCompletionNotes)!!.setText("Drained and flushed")
        save(editor, "log-work")

        // Saving completes the task in the local store, and the wait covers that background write.
        SyncRig.waitFor { tasks.getTask("lt1").state == TaskStatus.COMPLETE }
        // The logged time is stored as a separate LABOR task whose parent is lt1. 01:15 is 75
        // minutes, and 75 × 60,000 = 4,500,000 ms.
        val entry = tasks.findByWorkOrderId("601").single { it.parentId == "lt1" && it.type == TaskType.LABOR }
        assertEquals(75 * 60_000L, entry.effortApplied)
        assertEquals("Drained and flushed", entry.completionNotes)

        // The log entry and the task update are each sent by their own single sync, run by name.
        SyncRig.runWork(SingleSyncType.ADD_LOG_WORK.name)
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("COMPLETE", server.get("workorders/tasks", "lt1")!!["state"])
        val posted = server.list("workorders/tasks/log-work").single { it["taskId"] == "lt1" }
        // The posted value comes back as some Number, and it is compared as a double with zero
        // tolerance.
        assertEquals(75 * 60_000.0, (posted["effortApplied"] as Number).toDouble(), 0.0)
    }

    @Test
    fun theWorkLoggedOnATaskIsListedFromItsLogWorkScreen() {
        server.putJson("workorders", """{"id":"602","code":"WO-602","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/assets", """{"id":"wa602","workOrderId":"602","assetId":"a1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/tasks", """{"id":"lt2","workOrderId":"602","assetId":"a1","description":"Flush the pump","type":"GENERAL"}""")
        // An existing LABOR child of lt2 of 5,400,000 ms, which is 90 minutes, completed by user
        // u-9.
        server.putJson("workorders/tasks", """{"id":"lab2","workOrderId":"602","parentTaskId":"lt2","type":"LABOR","state":"COMPLETE","effortApplied":5400000,"completionDate":1700000000000,"completionUserId":"u-9"}""")
        SyncRig.signIn()

        val editor = logWorkOn("602", "Flush the pump")
        SyncRig.tap(editor.findViewById<View>(R.id.previouslyLoggedButton)!!)
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is LoggedWorkFragment && it.isResumed } }
        val list = editor.supportFragmentManager.fragments.single { it is LoggedWorkFragment }.requireView()
        // The expected text is built with the same format string and duration formatter the screen
        // uses.
        val time = editor.getString(StringIds.loggedTimeFormat, DurationFormat.formatTime(5400000L))
        // Waits for a shown TextView, because the list fills only after its data loads.
        SyncRig.waitFor { list.find(TextView::class.java) { it.isShown && it.text.toString() == time } != null }
        SyncRig.picture(editor.window.decorView, "logged-work")
        // u-9 has no name in the app, so its row shows the unknown label instead.
        assertTrue(list.find(TextView::class.java) { it.text.toString() == editor.getString(AppStrings.unknownLabel) } != null)
    }

    @Test
    fun workLoggedOnTheServerStaysListedAfterTheHomeScreensSyncAndOpeningTheWorkOrder() {
        server.putJson("workorders", """{"id":"605","code":"WO-605","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Grease the pump"}""")
        server.putJson("workorders/tasks", """{"id":"lt5","workOrderId":"605","description":"Grease the bearings","type":"GENERAL"}""")
        // Here the earlier work exists only as a log-work entry on the server, not as a LABOR
        // task.
        server.putJson("workorders/tasks/log-work", """{"id":"lw5","taskId":"lt5","workOrderId":"605","effortApplied":5400000,"completionDate":1700000000000,"completedByUser":"u-9"}""")
        SyncRig.signIn()
        // The home screen's work order check, once its schedule is due.
        Robolectric.buildActivity(TechActivity::class.java).setup()
        val workManager = WorkManager.getInstance(SyncRig.app)
        val driver = WorkManagerTestInitHelper.getTestDriver(SyncRig.app)!!
        // The initializer's initial delay and the runner's period are marked as met, so the test
        // driver lets both run now. single() requires the home screen to have enqueued exactly one
        // of each unique work.
        driver.setInitialDelayMet(workManager.getWorkInfosForUniqueWork("SCHEDULE_WORK_ORDER_INITIALIZER").get().single().id)
        driver.setPeriodDelayMet(workManager.getWorkInfosForUniqueWork("SCHEDULE_WORK_ORDER_RUNNER").get().single().id)
        // Runs the work order check while the log work for lt5 is already on the server.
        SyncRig.runWork("SCHEDULE_WORK_ORDER")

        val editor = logWorkOn("605", "Grease the bearings")
        // Waits until the editor has requested work order 605, with or without a query string, so
        // the list is checked after that request.
        SyncRig.waitFor { server.requests.any { it.matches(Regex("GET /v\\d+/workorders/605(\\?.*)?")) } }
        SyncRig.tap(editor.findViewById(R.id.previouslyLoggedButton)!!)
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is LoggedWorkFragment && it.isResumed } }
        val list = editor.supportFragmentManager.fragments.single { it is LoggedWorkFragment }.requireView()
        val time = editor.getString(StringIds.loggedTimeFormat, DurationFormat.formatTime(5400000L))
        // The 90-minute entry must still be listed after both the home screen's check and the
        // editor's request.
        SyncRig.waitFor { list.find(TextView::class.java) { it.text.toString() == time } != null }
    }

    @Test
    fun aMeterReadingLoggedWithADecimalCommaIsStoredAsItsNumber() {
        server.putJson("workorders", """{"id":"603","code":"WO-603","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Read the pump's pressure"}""")
        server.putJson("workorders/assets", """{"id":"wa603","workOrderId":"603","assetId":"a1","assetLabel":"Feed pump"}""")
        // config is a JSON string nested inside the task. Its units give the symbol psi, which the
        // stored result must keep.
        server.putJson("workorders/tasks", """{"id":"lt3","workOrderId":"603","assetId":"a1","description":"Read the pressure","type":"READING","config":"{\"unitsId\":\"u1\",\"unitsSymbol\":\"psi\",\"unitsLabel\":\"Pressure\"}"}""")
        SyncRig.signIn()

        val editor = logWorkOn("603", "Read the pressure")
        SyncRig.waitFor { editor.findViewById<CheckBox>(R.id.completeTask)!!.isChecked }
        // The reading field is looked up inside the footer section. The value 12,5 uses a comma as
        // the decimal separator.
        editor.findViewById<View>(R.id.footerSection)!!.findViewById<EditText>(R.id.inputReading)!!.setText("12,5")
        save(editor, "log-work-reading")

        SyncRig.waitFor { tasks.getTask("lt3").state == TaskStatus.COMPLETE }
        val stored = ReadingParser.parseResult(tasks.getTask("lt3").result)!!
        // compareTo is used rather than equals, because BigDecimal equals also compares scale:
        // 12.5 and 12.50 differ by equals but compare as 0.
        assertEquals(0, BigDecimal("12.5").compareTo(stored.value))
        assertEquals("psi", stored.unitsSymbol)
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        // The result sent to the server is read with the same parser and must carry the same
        // number.
        assertEquals(0, BigDecimal("12.5").compareTo(ReadingParser.parseResult(server.get("workorders/tasks", "lt3")!!["result"] as String)!!.value))
    }

    @Test
    fun anInspectionResultPickedInTheFormCompletesTheTaskWithItAndLogsNoEntry() {
        server.putJson("workorders", """{"id":"604","code":"WO-604","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Inspect the pump"}""")
        server.putJson("workorders/tasks", """{"id":"lt4","workOrderId":"604","description":"Check the seal","type":"INSPECTION","config":"{\"options\":[{\"id\":\"1\",\"label\":\"Pass\",\"type\":\"PASS\"},{\"id\":\"2\",\"label\":\"Fail\",\"type\":\"FAIL\"}]}"}""")
        SyncRig.signIn()

        val editor = logWorkOn("604", "Check the seal")
        // The options are opened by their title and Fail is picked by its label. waitForIdle lets
        // the choice reach the form before the save item is checked.
        compose.onNodeWithText(editor.getString(StringIds.inspection_options_title)).performTouchInput { click() }
        compose.onNodeWithText("Fail").performTouchInput { click() }
        compose.waitForIdle()
        save(editor, "log-work-inspection")

        SyncRig.waitFor { tasks.getTask("lt4").state == TaskStatus.COMPLETE }
        // Fail has option id 2 in the config above, so the stored result must name that option.
        assertEquals("2", InspectParser.parseResult(tasks.getTask("lt4").result)!!.option!!.id)
        // Checks that no LABOR child of lt4 exists: picking a result completes the task without
        // creating a log entry.
        assertTrue(tasks.findByWorkOrderId("604").none { it.parentId == "lt4" && it.type == TaskType.LABOR })
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("COMPLETE", server.get("workorders/tasks", "lt4")!!["state"])
    }
}
