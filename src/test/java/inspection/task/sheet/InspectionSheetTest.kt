package inspection.task.sheet

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.task.dao.TaskStatus
import app.tasks.ui.TasksTab
import app.tasks.ui.TasksTab.find
import fiix.storage.DaoProviders
import fiix.storage.inspection.InspectParser
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.time.Duration

/**
 * An inspection task completed as the user completes it on a work order's tasks tab: a swipe of
 * its row opens the inspection sheet, the option picked and the sheet's save complete the task
 * with that result, and the task's single sync brings it to the server.
 */
@RunWith(RobolectricTestRunner::class)
class InspectionSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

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

    /** A finger drawn from the row's right edge to its left, as a swipe to complete. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val from = list.width - 4f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, from - step * list.width * 0.09f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 176L, MotionEvent.ACTION_UP, from - list.width * 0.9f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun anInspectionCompletedInItsSheetStoresTheResultAndReachesTheServer() {
        SyncRig.startWorkManager()
        server.putJson("workorders", """{"id":"105","code":"WO-105","siteId":"1","description":"Inspect the pump"}""")
        server.putJson("workorders/tasks", """{"id":"it1","workOrderId":"105","description":"Check the seal","type":"INSPECTION","config":"{\"options\":[{\"id\":\"1\",\"label\":\"Pass\",\"type\":\"PASS\"},{\"id\":\"2\",\"label\":\"Fail\",\"type\":\"FAIL\"}]}"}""")
        SyncRig.signIn()

        val (_, tab) = TasksTab.open("105")
        val row = TasksTab.row(tab, "Check the seal")
        swipeLeft(tab.requireView().find(RecyclerView::class.java)!!, row)
        SyncRig.waitFor { tab.parentFragmentManager.fragments.any { it is InspectionTaskBottomSheetDialogFragment } }

        compose.onNodeWithText("Fail").performClick()
        compose.onNodeWithText("Save").performClick()

        val tasks = DaoProviders.provideTaskRepository(SyncRig.app)
        SyncRig.waitFor { tasks.getTask("it1").state == TaskStatus.COMPLETE }
        assertEquals("2", InspectParser.parseResult(tasks.getTask("it1").result)!!.option!!.id)
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("COMPLETE", server.get("workorders/tasks", "it1")!!["state"])
    }
}
