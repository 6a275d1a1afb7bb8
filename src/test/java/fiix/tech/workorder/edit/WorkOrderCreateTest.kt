package fiix.tech.workorder.edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.edittask.EditTaskFragment
import app.esignature.WorkOrderDetailViewModel
import app.lanralio.convert.SyncState
import app.resources2.ViewIds
import app.tasks.ui.TasksTab
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * A work order made in the editor the list's add button opens: its description and its asset,
 * then Submit; it is stored as created and goes to the server with its single sync. On its tasks
 * page the add button opens the task form on the work order's asset, and the task saved there is
 * stored for the work order and listed on the page.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderCreateTest : ServerRig() {

    companion object {
        // The technician with a last site: the site the app selects at sign-in.
        @JvmStatic
        @BeforeClass
        fun atSite7() {
            stopServer()
            server = SyncRig.startServer(mapOf("lastSiteId" to "7"))
        }
    }

    @Test
    fun aWorkOrderMadeInTheEditorIsStoredAndSentToTheServer() {
        server.putJson("equipments", """{"id":"501","code":"PUMP-1","name":"Feed pump","siteId":"7"}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()

        // What the list's add button does.
        IntentLauncher.openWorkOrderEditForResult(home, 65347)
        val opened = shadowOf(home).nextStartedActivityForResult
        assertEquals(65347, opened.requestCode)
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, opened.intent).setup().get()

        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is WorkOrderEditFragment } }
        val form = editor.supportFragmentManager.fragments.first { it is WorkOrderEditFragment } as WorkOrderEditFragment
        val model = ViewModelProvider(editor)[WorkOrderDetailViewModel::class.java]
        SyncRig.waitFor { model.getWorkOrderLive().value != null }

        // The description typed in the form, and the asset picked in the asset search.
        model.setWorkOrderDescription("Replace the seal on the feed pump")
        form.onSelectionsChanged(listOf("501"))
        SyncRig.waitFor { model.getTasksLive().value?.isNotEmpty() == true }

        editor.onOptionsItemSelected(RoboMenuItem(ViewIds.MENU_SUBMIT))
        assertTrue(editor.isFinishing)

        val created = DaoProviders.provideWorkOrderRepository(SyncRig.app).findByState(SyncState.CREATED)
        assertTrue(created.any { it.description == "Replace the seal on the feed pump" })

        SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER.name)
        assertTrue(server.list("workorders").any { it["description"] == "Replace the seal on the feed pump" })
    }

    @Test
    fun aTaskAddedOnTheEditorsTaskPageIsStoredForTheWorkOrderAndListed() {
        server.putJson("equipments", """{"id":"621","code":"PUMP-2","name":"Drain pump","siteId":"7"}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        IntentLauncher.openWorkOrderEditForResult(home, 65347)
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is WorkOrderEditFragment } }
        val model = ViewModelProvider(editor)[WorkOrderDetailViewModel::class.java]
        SyncRig.waitFor { model.getWorkOrderLive().value != null }
        // The asset picked in the asset search.
        (editor.supportFragmentManager.fragments.first { it is WorkOrderEditFragment } as WorkOrderEditFragment).onSelectionsChanged(listOf("621"))

        editor.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!.getTabAt(1)!!.select()
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is WOEditTasksFragment && it.isResumed } }
        val page = editor.supportFragmentManager.fragments.single { it is WOEditTasksFragment }.requireView()
        val add = page.findViewById<View>(ViewIds.S0)!!
        SyncRig.waitFor { model.getTasksLive().value?.isNotEmpty() == true }
        println("editor's task page: asset ${model.getAssetLive().value?.assetId} add ${add.visibility} page ${page.isShown}")
        SyncRig.waitFor { model.getAssetLive().value?.assetId == "621" && add.visibility == View.VISIBLE }
        add.performClick()

        val form = TasksTab.follow<WOEditActivity>(editor)
        SyncRig.waitFor { form.supportFragmentManager.fragments.any { it is EditTaskFragment && it.isResumed } }
        form.findViewById<EditText>(R.id.descriptionInput)!!.setText("Check the seal")
        val menu = form.findViewById<Toolbar>(ViewIds.TOOLBAR)!!.menu
        SyncRig.waitFor { menu.findItem(ViewIds.action_save)?.let { it.isVisible && it.isEnabled } == true }
        assertTrue(menu.performIdentifierAction(ViewIds.action_save, 0))

        val tasks = DaoProviders.provideTaskRepository(SyncRig.app)
        val workOrderId = model.getWorkOrderIdLive().value!!
        SyncRig.waitFor { tasks.findByWorkOrderId(workOrderId).any { it.description == "Check the seal" } }
        val task = tasks.findByWorkOrderId(workOrderId).single { it.description == "Check the seal" }
        assertEquals("621", task.assetId)
        assertEquals(SyncState.CREATED, task.syncState)
        SyncRig.waitFor { page.find(TextView::class.java) { it.text.toString() == "Check the seal" } != null }
    }
}
