package inspection.task.sheet

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.ItemTouchHelper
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
import server.ApiServer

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

    /**
     * The row swiped left to complete: the list's ItemTouchHelper asks its callback for the row's
     * swipe directions and hands a swipe past its threshold to the callback's onSwiped.
     */
    private fun swipeLeft(list: RecyclerView, row: View) {
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val holder = list.getChildViewHolder(row)
        val left = ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.LEFT)
        assertEquals(left, callback.getMovementFlags(list, holder) and left)
        callback.onSwiped(holder, ItemTouchHelper.LEFT)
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
