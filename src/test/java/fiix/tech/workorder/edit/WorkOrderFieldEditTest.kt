package fiix.tech.workorder.edit

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.esignature.WorkOrderEditType
import app.lanralio.convert.SyncState
import fiix.storage.DaoProviders
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.single.SingleSyncType
import app.workorder3.WorkOrderDetailOverviewFragment
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.leave
import fiix.tech.workorder.detail.WODetailsRig.scrollTo
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The one-field editors (priority, maintenance type and due date as the overview opens them, description): what the technician enters is saved and goes to the server. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderFieldEditTest : ServerRig() {

    companion object {
        // The technician with a last site: the site the app selects at sign-in.
        @JvmStatic
        @BeforeClass
        fun atSite7() {
            stopServer()
            server = SyncRig.startServer(mapOf("lastSiteId" to "7"))
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The description's editor as the overview of the work order showing [description] opens it (no row of the overview does). */
    private fun openEditor(workOrderId: String, description: String, type: WorkOrderEditType) = openFromOverview(workOrderId, description) {
        it.supportFragmentManager.fragments.filterIsInstance<WorkOrderDetailOverviewFragment>().single().openEditor(type)
    }

    /** The editor the overview of the work order showing [description] opens from its row tagged [row]. */
    private fun openFromOverview(workOrderId: String, description: String, row: String) = openFromOverview(workOrderId, description) {
        compose.scrollTo(hasTestTag(row))
        compose.onNodeWithTag(row).performClick()
    }

    /** The work order opened from the home screen; the editor that [open] starts from its overview. */
    private fun openFromOverview(workOrderId: String, description: String, open: (WODetailsActivity) -> Unit): WOEditActivity {
        val screen = WODetailsRig.open(workOrderId)
        compose.waitForText(description)
        open(screen.get())
        val intent = shadowOf(SyncRig.app).nextStartedActivity
        // The screen goes, so that its reloads from the server do not outlast the test.
        screen.leave()
        return Robolectric.buildActivity(WOEditActivity::class.java, intent).setup().get()
    }

    @Test
    fun aDescriptionTypedInTheEditorIsSavedAndSentToTheServer() {
        server.putJson("workorders", """{"id":"611","code":"WO-611","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Check the chiller","statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        val editor = openEditor("611", "Check the chiller", WorkOrderEditType.DESCRIPTION)
        SyncRig.waitFor { editor.window.decorView.find(EditText::class.java) { it.text.toString() == "Check the chiller" } != null }
        editor.window.decorView.find(EditText::class.java)!!.setText("Check the chiller and its pump")
        editor.onBackPressed()
        SyncRig.waitFor { editor.isFinishing }

        val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        SyncRig.waitFor { workOrders.findByRemoteId("611").description == "Check the chiller and its pump" }
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("Check the chiller and its pump", server.get("workorders", "611")!!["description"])
    }

    @Test
    fun aDescriptionLeftAsItWasIsNotSaved() {
        server.putJson("workorders", """{"id":"614","code":"WO-614","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Sweep the yard","statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        val editor = openEditor("614", "Sweep the yard", WorkOrderEditType.DESCRIPTION)
        SyncRig.waitFor { editor.window.decorView.find(EditText::class.java) { it.text.toString() == "Sweep the yard" } != null }
        editor.onBackPressed()

        assertTrue(editor.isFinishing)
        assertEquals(SyncState.SYNCED, DaoProviders.provideWorkOrderRepository(SyncRig.app).getSyncState("614"))
    }

    @Test
    fun aMaintenanceTypePickedInTheEditorIsSavedAndSentToTheServer() {
        server.putJson("workorders/maintenancetypes", """{"id":"mt-1","name":"Preventive"}""")
        server.putJson("workorders/maintenancetypes", """{"id":"mt-2","name":"Corrective"}""")
        server.putJson("workorders", """{"id":"612","code":"WO-612","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Grease the conveyor","typeId":"mt-1","typeLabel":"Preventive","statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        // The overview's row of the maintenance type shows the work order's type, and opens its editor.
        val screen = WODetailsRig.open("612")
        val row = hasTestTag("Maintenance type")
        compose.scrollTo(row)
        compose.waitForText("Preventive")
        compose.onNode(row and hasText("Preventive")).performTouchInput { click() }
        val intent = shadowOf(SyncRig.app).nextStartedActivity
        screen.pause().stop()
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, intent).setup().get()
        SyncRig.waitFor { runCatching { compose.onAllNodesWithText("Corrective").fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodesWithText("Corrective")[0].performTouchInput { click() }
        SyncRig.waitFor { editor.isFinishing }

        val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        SyncRig.waitFor { workOrders.findByRemoteId("612").typeId == "mt-2" }
        // Back on the overview, its row shows the new type.
        screen.restart().resume()
        SyncRig.waitFor { compose.onAllNodes(row and hasText("Corrective")).fetchSemanticsNodes().isNotEmpty() }
        screen.leave()
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("mt-2", server.get("workorders", "612")!!["typeId"])
    }

    @Test
    fun aDueDatePickedInTheEditorIsSavedAndSentToTheServer() {
        val due = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 2, 8, 0, 0); set(Calendar.MILLISECOND, 0) }
        server.putJson("workorders", """{"id":"613","code":"WO-613","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Service the boiler","dueDate":${due.timeInMillis},"statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        val editor = openFromOverview("613", "Service the boiler", "End date")
        SyncRig.waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2026, Calendar.MARCH, 9)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        SyncRig.waitFor { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(14, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        SyncRig.waitFor { editor.isFinishing }

        val picked = (due.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 9); set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 30) }.timeInMillis
        val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        SyncRig.waitFor { workOrders.findByRemoteId("613").dueDate == picked }
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals(picked, (server.get("workorders", "613")!!["dueDate"] as Number).toLong())
    }

    @Test
    fun aPriorityPickedInTheEditorIsSavedAndSentToTheServer() {
        server.putJson("workorders/priorities", """{"id":"p-low","name":"Low","ordinal":1}""")
        server.putJson("workorders/priorities", """{"id":"p-high","name":"High","ordinal":2}""")
        server.putJson("workorders", """{"id":"601","code":"WO-601","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Check the chiller","priorityId":"p-low","priorityLabel":"Low","statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        // The overview's row of the priority.
        val editor = openFromOverview("601", "Check the chiller", "Priority")
        // The picker lists the stored priorities once it has read them.
        SyncRig.waitFor { runCatching { compose.onAllNodesWithText("High").fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodesWithText("High")[0].performClick()
        SyncRig.waitFor { editor.isFinishing }

        val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        SyncRig.waitFor { workOrders.findByRemoteId("601").priorityId == "p-high" }
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("p-high", server.get("workorders", "601")!!["priorityId"])
    }
}
