package app.tasks.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.task.dao.TaskStatus
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The tasks tab of a work order's screen, opened as the program opens it, on a work order the
 * server stand-in gave: quick complete completes its general and text tasks in the database, and
 * their single sync brings them to the server.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderTasksTabTest : ServerRig() {

    @Test
    fun quickCompleteFromTheTasksTabCompletesTheTasksAndSyncsThem() {
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"t1","workOrderId":"101","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t2","workOrderId":"101","description":"Note the seal's wear","type":"TEXT"}""")
        SyncRig.signIn()

        val (_, tab) = TasksTab.open("101")

        tab.requireView().findViewById<View>(R.id.quickCompleteButton)!!.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val tasks = DaoProviders.provideTaskRepository(SyncRig.app)
        SyncRig.waitFor { tasks.getTask("t1").state == TaskStatus.COMPLETE && tasks.getTask("t2").state == TaskStatus.COMPLETE }
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("COMPLETE", server.get("workorders/tasks", "t1")!!["state"])
        assertEquals("COMPLETE", server.get("workorders/tasks", "t2")!!["state"])
    }
}
