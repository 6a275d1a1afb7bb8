package app.edittask

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.resources2.ViewIds
import app.tasks.ui.TasksTab
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.edit.WOEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A task edited as the user edits it: the row of the work order's tasks tab opens the editor on
 * the task, the description changed in its form is stored with the form's save item, and the
 * task's single sync brings it to the server.
 */
@RunWith(RobolectricTestRunner::class)
class EditTaskScreenTest : ServerRig() {

    private val tasks get() = DaoProviders.provideTaskRepository(SyncRig.app)

    @Test
    fun aTaskEditedFromTheTasksTabIsStoredAndReachesTheServer() {
        server.putJson("workorders", """{"id":"611","code":"WO-611","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/assets", """{"id":"wa611","workOrderId":"611","assetId":"a1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/tasks", """{"id":"et1","workOrderId":"611","assetId":"a1","description":"Drain the pump","type":"GENERAL"}""")
        SyncRig.signIn()

        val (screen, tab) = TasksTab.open("611")
        TasksTab.row(tab, "Drain the pump").findViewById<View>(ViewIds.task_status)!!.performClick()
        val editor = TasksTab.follow<WOEditActivity>(screen)
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is EditTaskFragment && it.isResumed } }
        val description = editor.findViewById<EditText>(R.id.descriptionInput)!!
        SyncRig.waitFor { description.text.toString() == "Drain the pump" }
        description.setText("Drain and flush the pump")

        val menu = editor.findViewById<Toolbar>(ViewIds.TOOLBAR)!!.menu
        SyncRig.waitFor { menu.findItem(ViewIds.action_save)?.let { it.isVisible && it.isEnabled } == true }
        assertTrue(menu.performIdentifierAction(ViewIds.action_save, 0))
        assertTrue(editor.isFinishing)

        SyncRig.waitFor { tasks.getTask("et1").description == "Drain and flush the pump" }
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("Drain and flush the pump", server.get("workorders/tasks", "et1")!!["description"])
    }
}
