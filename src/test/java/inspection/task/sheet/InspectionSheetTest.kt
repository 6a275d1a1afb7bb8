/*
 * The test puts a work order and its inspection task on the fake server before SyncRig.signIn. It
 * then drives the tasks tab and sheet through the UI and checks the stored task through the task
 * repository. It also checks the server's copy only after it runs the task's update work by name.
 */
package inspection.task.sheet

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import fiix.tech.workorder.detail.WODetailsRig
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import app.task.dao.TaskStatus
import app.tasks.ui.TasksTab
import fiix.storage.DaoProviders
import fiix.storage.inspection.InspectParser
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * An inspection task completed as the user completes it on a work order's tasks tab: a swipe of
 * its row opens the inspection sheet, the option picked and the sheet's save complete the task
 * with that result, and the task's single sync brings it to the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InspectionSheetTest : ServerRig() {

    /**
     * The rule is empty because the sheet fragment hosts the Compose content; the rule only finds
     * nodes in it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun anInspectionCompletedInItsSheetStoresTheResultAndReachesTheServer() {
        // The work order's id 105 matches the task's workOrderId and the tab opened below.
        server.putJson("workorders", """{"id":"105","code":"WO-105","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Inspect the pump"}""")
        // config is JSON escaped inside JSON. Option id 1 is Pass and id 2 is Fail, and the test
        // picks Fail below.
        server.putJson("workorders/tasks", """{"id":"it1","workOrderId":"105","description":"Check the seal","type":"INSPECTION","config":"{\"options\":[{\"id\":\"1\",\"label\":\"Pass\",\"type\":\"PASS\"},{\"id\":\"2\",\"label\":\"Fail\",\"type\":\"FAIL\"}]}"}""")
        SyncRig.signIn()

        val (_, tab) = TasksTab.open("105")
        // The swipe repeats until the predicate finds the inspection sheet among the parent
        // fragment manager's fragments.
        TasksTab.swipeUntil(row = { TasksTab.row(tab, "Check the seal") }) {
            tab.parentFragmentManager.fragments.any { it is InspectionTaskBottomSheetDialogFragment }
        }
        val sheet = tab.parentFragmentManager.fragments.first { it is InspectionTaskBottomSheetDialogFragment } as InspectionTaskBottomSheetDialogFragment

        // The option is clicked through touch input on its text node.
        compose.onNodeWithText("Fail").performTouchInput { click() }
        SyncRig.picture(sheet.requireDialog().window!!.decorView, "inspection-sheet")
        compose.onNodeWithText("Save").performTouchInput { click() }

        val tasks = DaoProviders.provideTaskRepository(SyncRig.app)
        // This polls until the saved task's state reads COMPLETE, rather than assuming the save
        // lands at once.
        SyncRig.waitFor { tasks.getTask("it1").state == TaskStatus.COMPLETE }
        // The result is stored as a string that InspectParser decodes. The option id "2" is Fail
        // from the task's config.
        assertEquals("2", InspectParser.parseResult(tasks.getTask("it1").result)!!.option!!.id)
        // Only this named work sends the task's change, so the server shows COMPLETE only after it
        // runs.
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("COMPLETE", server.get("workorders/tasks", "it1")!!["state"])
    }
}
