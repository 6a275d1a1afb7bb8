package app.tasks.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.task.dao.TaskStatus
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import app.tasks.ui.TasksTab.find
import server.ApiServer

/**
 * The tasks tab of a work order's screen, opened as the program opens it, on a work order the
 * server stand-in gave: quick complete completes its general and text tasks in the database, and
 * their single sync brings them to the server.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderTasksTabTest {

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

    @Test
    fun quickCompleteFromTheTasksTabCompletesTheTasksAndSyncsThem() {
        SyncRig.startWorkManager()
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"t1","workOrderId":"101","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t2","workOrderId":"101","description":"Note the seal's wear","type":"TEXT"}""")
        SyncRig.signIn()

        val screen = Robolectric.buildActivity(WODetailsActivity::class.java, IntentLauncher.buildWorkOrderDetailIntent("101")).setup().get()
        ShadowLooper.idleMainLooper()
        screen.window.decorView.find(TabLayout::class.java)!!.getTabAt(1)!!.select()
        SyncRig.waitFor { screen.supportFragmentManager.fragments.any { it is WorkOrderTasksFragment && it.isResumed } }
        val tab = screen.supportFragmentManager.fragments.single { it is WorkOrderTasksFragment }

        tab.requireView().findViewById<View>(R.id.quickCompleteButton)!!.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val tasks = DaoProviders.provideTaskRepository(SyncRig.app)
        SyncRig.waitFor { tasks.getTask("t1").state == TaskStatus.COMPLETE && tasks.getTask("t2").state == TaskStatus.COMPLETE }
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("COMPLETE", server.get("workorders/tasks", "t1")!!["state"])
        assertEquals("COMPLETE", server.get("workorders/tasks", "t2")!!["state"])
    }
}
