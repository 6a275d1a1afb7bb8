/*
 * Drives the task form end to end under Robolectric: each test seeds the shared fake server with
 * work orders, assets and tasks, signs in, and only then opens the work order's tasks tab. The
 * form is reached either from the tab's add button or from a row's status view. The helpers form
 * and save wait on the UI until the edit fragment is resumed and the toolbar's save item can be
 * used, then picture the screen and tap save. Results are checked first in the local task
 * repository and then on the server, after the matching single-sync work is run by its enum name.
 */
package app.edittask

import android.view.View
import fiix.tech.workorder.detail.WODetailsRig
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.resources2.StringIds
import com.google.android.material.textfield.TextInputLayout

/**
 * The task form, opened from a work order's tasks tab as the user opens it: a task created from
 * the tab's add button is stored on the asset picked in the tab, a task edited from its row is
 * stored with its change, and their single syncs bring them to the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TaskFormScreenTest : ServerRig() {

    /**
     * Read through a getter, so the repository is fetched at each use, after sign-in, rather than
     * once when the test class is built.
     */
    private val tasks get() = DaoProviders.provideTaskRepository(SyncRig.app)

    /** The form opened from [screen], once it shows. */
    private fun form(screen: android.app.Activity): WOEditActivity {
        val editor = TasksTab.follow<WOEditActivity>(screen)
        // Returns only once an EditTaskFragment is resumed, so callers can look up the form's
        // fields without racing the fragment's view creation.
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is EditTaskFragment && it.isResumed } }
        return editor
    }

    /** The form's save item tapped in the toolbar, once it is shown and enabled; [picture] names the form's picture. */
    private fun save(editor: WOEditActivity, picture: String) {
        val toolbar = editor.findViewById<Toolbar>(ViewIds.TOOLBAR)!!
        // Both visible and enabled are required, because a disabled item would ignore the tap (see
        // the empty description in the last test). The null-safe findItem keeps the wait polling
        // while the menu is not yet inflated.
        SyncRig.waitFor { toolbar.menu.findItem(ViewIds.action_save)?.let { it.isVisible && it.isEnabled } == true }
        // Taken before the tap, so the picture shows the filled form rather than what follows the
        // save.
        SyncRig.picture(editor.window.decorView, picture)
        SyncRig.tap(toolbar.findViewById<View>(ViewIds.action_save)!!)
    }

    @Test
    fun aTaskCreatedFromTheTasksTabIsStoredOnTheSelectedAssetAndReachesTheServer() {
        server.putJson("equipments", """{"id":"a1","code":"PUMP-1","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("workorders", """{"id":"612","code":"WO-612","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/assets", """{"id":"wa612","workOrderId":"612","assetId":"a1","assetLabel":"Feed pump"}""")
        // Two tasks are seeded: et2 on asset a1 and et3 with no asset, so the tab's filter has
        // both kinds to choose from.
        server.putJson("workorders/tasks", """{"id":"et2","workOrderId":"612","assetId":"a1","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"et3","workOrderId":"612","description":"Sign the permit","type":"GENERAL"}""")
        SyncRig.signIn()

        val (screen, tab) = TasksTab.open("612")
        TasksTab.row(tab, "Drain the pump")
        // The asset picked in the tab's filter (its other entry: the tasks with no asset).
        TasksTab.filterBy(tab, "Feed pump")
        val add = tab.requireView().findViewById<View>(R.id.fab)!!
        // The add button is waited on until it is visible before it is tapped.
        SyncRig.waitFor { add.visibility == View.VISIBLE }
        SyncRig.tap(add)
        val editor = form(screen)
        editor.findViewById<EditText>(R.id.descriptionInput)!!.setText("Check the seal")
        save(editor, "task-form-new")

        // Polled rather than read once, since the new task need not be stored at the moment save
        // returns.
        SyncRig.waitFor { tasks.findByWorkOrderId("612").any { it.description == "Check the seal" } }
        // single proves exactly one stored task has the new description, and its assetId must be
        // a1, the asset picked in the filter.
        assertEquals("a1", tasks.findByWorkOrderId("612").single { it.description == "Check the seal" }.assetId)
        // Only after this work runs is the new task expected on the server; the lookup below fails
        // if zero or two posts carry the description.
        SyncRig.runWork(SingleSyncType.ADD_TASK.name)
        val posted = server.list("workorders/tasks").single { it["description"] == "Check the seal" }
        assertEquals("612", posted["workOrderId"])
        assertEquals("a1", posted["assetId"])
    }

    /** The user scans an asset's link with the camera while the form is open: the form takes it once and stays. */
    @Test
    fun anAssetLinkScannedWhileTheFormIsOpenIsTakenOnce() {
        server.putJson("equipments", """{"id":"a1","code":"PUMP-1","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("workorders", """{"id":"614","code":"WO-614","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Oil the gears"}""")
        server.putJson("workorders/tasks", """{"id":"et5","workOrderId":"614","description":"Check the oil","type":"GENERAL"}""")
        SyncRig.signIn()
        val (screen, tab) = TasksTab.open("614")
        // The form is opened from the row's status view, not from the row itself.
        SyncRig.tap(TasksTab.row(tab, "Check the oil").findViewById<View>(ViewIds.task_status)!!)
        val editor = form(screen)
        val formFragment = editor.supportFragmentManager.fragments.filterIsInstance<EditTaskFragment>().single()

        // Expects scanAssetLink to report a count of 1, one take of the link rather than none or
        // two. Afterwards the fragment must still be resumed and its activity not finishing.
        assertEquals(1, SyncRig.scanAssetLink("a1", formFragment))
        assertTrue(formFragment.isResumed && !editor.isFinishing)
    }

    @Test
    fun aTaskEditedAfterTheDeviceTurnedIsStoredWithTheChange() {
        server.putJson("workorders", """{"id":"613","code":"WO-613","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Grease the fan"}""")
        server.putJson("workorders/assets", """{"id":"wa613","workOrderId":"613","assetId":"a1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/tasks", """{"id":"et4","workOrderId":"613","assetId":"a1","description":"Grease the bearings","type":"GENERAL"}""")
        SyncRig.signIn()

        val (screen, tab) = TasksTab.open("613")
        SyncRig.tap(TasksTab.row(tab, "Grease the bearings").findViewById<View>(ViewIds.task_status)!!)
        // Built by hand from the intent the tasks screen started, instead of through form(), so
        // the test holds the ActivityController that recreate() needs.
        val form = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(screen).nextStartedActivity!!).setup()
        // Waits until the stored description is loaded, so the recreate below happens on a form
        // that already holds its data.
        SyncRig.waitFor { form.get().findViewById<EditText>(R.id.descriptionInput)?.text.toString() == "Grease the bearings" }
        // The device turned: Android makes the form anew, its view models kept.
        form.recreate()
        // After recreate, get() returns the new activity instance; the old editor reference is not
        // used again.
        val editor = form.get()
        // A lambda, so each call finds the field in the current view hierarchy rather than keeping
        // one view.
        val description = { editor.findViewById<EditText>(R.id.descriptionInput)!! }
        SyncRig.waitFor { description().text.toString() == "Grease the bearings" }
        description().setText("Grease and check the bearings")
        save(editor, "task-form-turned")

        // Checked on the same task id, et4, so the edit must update the existing task rather than
        // add another.
        SyncRig.waitFor { tasks.getTask("et4").description == "Grease and check the bearings" }
    }

    @Test
    fun aTaskEditedFromTheTasksTabIsStoredAndReachesTheServer() {
        server.putJson("workorders", """{"id":"611","code":"WO-611","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/assets", """{"id":"wa611","workOrderId":"611","assetId":"a1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/tasks", """{"id":"et1","workOrderId":"611","assetId":"a1","description":"Drain the pump","type":"GENERAL"}""")
        SyncRig.signIn()

        val (screen, tab) = TasksTab.open("611")
        SyncRig.tap(TasksTab.row(tab, "Drain the pump").findViewById<View>(ViewIds.task_status)!!)
        val editor = form(screen)
        val description = editor.findViewById<EditText>(R.id.descriptionInput)!!
        SyncRig.waitFor { description.text.toString() == "Drain the pump" }
        // An empty description is refused: the field says so and save is off until one is typed.
        description.setText("")
        val toolbar = editor.findViewById<Toolbar>(ViewIds.TOOLBAR)!!
        // Waits for "not true", so the check also passes while the item is missing from the menu.
        SyncRig.waitFor { toolbar.menu.findItem(ViewIds.action_save)?.isEnabled != true }
        // Compared against the string resource, so the check holds in any locale; a null error
        // gives null and fails the assertion.
        assertEquals(editor.getString(StringIds.description_required), editor.findViewById<TextInputLayout>(R.id.descriptionLayout)!!.error?.toString())
        SyncRig.picture(editor.window.decorView, "task-form-refused")
        // A valid description turns save back on, which save() below waits for.
        description.setText("Drain and flush the pump")
        // The estimate takes digits only: a period is refused (it crashed), and "115" reads 01:15.
        val estimate = editor.findViewById<EditText>(R.id.estimatedTimeInput)!!
        // With the period dropped, the digits 1 and 5 fill from the right: 15 reads 00:15.
        SyncRig.type(estimate, "1.5")
        assertEquals("00:15", estimate.text.toString())
        // Cleared first, otherwise the next digits would be added after the 15 already typed.
        estimate.text!!.clear()
        SyncRig.type(estimate, "115")
        assertEquals("01:15", estimate.text.toString())
        save(editor, "task-form-edit")
        // A successful save closes the form.
        assertTrue(editor.isFinishing)

        SyncRig.waitFor { tasks.getTask("et1").description == "Drain and flush the pump" }
        // 01:15 is 75 minutes, stored as 75 × 60 000 = 4 500 000 ms.
        assertEquals(75 * 60_000L, tasks.getTask("et1").effortEstimate)
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("Drain and flush the pump", server.get("workorders/tasks", "et1")!!["description"])
        // Compared as a Double with zero tolerance, because the server's parsed JSON number can be
        // any Number type.
        assertEquals(75 * 60_000.0, (server.get("workorders/tasks", "et1")!!["effortEstimate"] as Number).toDouble(), 0.0)
    }
}
