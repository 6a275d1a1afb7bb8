package app.edittask

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.resources2.ViewIds
import app.tasks.ui.TasksTab
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.edit.WOEditActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.ApiServer

/**
 * A task created as the user creates it: the add button of a work order's tasks tab opens the task
 * form on the asset picked in the tab, the task saved there is stored on that asset, and its single
 * sync brings it to the server.
 */
@RunWith(RobolectricTestRunner::class)
class CreateTaskScreenTest {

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

    private val tasks get() = DaoProviders.provideTaskRepository(SyncRig.app)

    @Test
    fun aTaskCreatedFromTheTasksTabIsStoredOnTheSelectedAssetAndReachesTheServer() {
        SyncRig.startWorkManager()
        server.putJson("equipments", """{"id":"a1","code":"PUMP-1","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("workorders", """{"id":"612","code":"WO-612","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/assets", """{"id":"wa612","workOrderId":"612","assetId":"a1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/tasks", """{"id":"et2","workOrderId":"612","assetId":"a1","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"et3","workOrderId":"612","description":"Sign the permit","type":"GENERAL"}""")
        SyncRig.signIn()

        val (screen, tab) = TasksTab.open("612")
        TasksTab.row(tab, "Drain the pump")
        // The asset picked in the tab's filter (its other entry: the tasks with no asset).
        val picker = tab.requireView().findViewById<View>(R.id.selectedAssetName)!!
        val earlier = ShadowPopupMenu.getLatestPopupMenu()
        SyncRig.waitFor { picker.performClick(); ShadowPopupMenu.getLatestPopupMenu() !== earlier }
        val filter = ShadowPopupMenu.getLatestPopupMenu()!!
        shadowOf(filter).onMenuItemClickListener.onMenuItemClick(
            (0 until filter.menu.size()).map { filter.menu.getItem(it) }.single { it.title.toString().contains("Feed pump") }
        )
        val add = tab.requireView().findViewById<View>(R.id.fab)!!
        SyncRig.waitFor { add.visibility == View.VISIBLE }
        add.performClick()
        val editor = TasksTab.follow<WOEditActivity>(screen)
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is EditTaskFragment && it.isResumed } }
        editor.findViewById<EditText>(R.id.descriptionInput)!!.setText("Check the seal")

        val menu = editor.findViewById<Toolbar>(ViewIds.TOOLBAR)!!.menu
        SyncRig.waitFor { menu.findItem(ViewIds.action_save)?.let { it.isVisible && it.isEnabled } == true }
        assertTrue(menu.performIdentifierAction(ViewIds.action_save, 0))

        SyncRig.waitFor { tasks.findByWorkOrderId("612").any { it.description == "Check the seal" } }
        assertEquals("a1", tasks.findByWorkOrderId("612").single { it.description == "Check the seal" }.assetId)
        SyncRig.runWork(SingleSyncType.ADD_TASK.name)
        val posted = server.list("workorders/tasks").single { it["description"] == "Check the seal" }
        assertEquals("612", posted["workOrderId"])
        assertEquals("a1", posted["assetId"])
    }
}
