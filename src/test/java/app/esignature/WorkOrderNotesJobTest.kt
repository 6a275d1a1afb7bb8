/*
 * Seeds one active work order with a status label and signs in before each test. The test opens
 * the detail screen and calls the overview fragment's openEditor for NOTES directly. It builds the
 * started editor from the intent recorded on the application's shadow and expects the field to
 * show the current label. After the text is edited and saved through the menu, it checks the label
 * in local storage and, once the UPDATE_WORK_ORDER sync has run, on the server.
 */
package app.esignature

import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.resources2.ViewIds
import app.workorder3.WorkOrderDetailOverviewFragment
import fiix.storage.DaoProviders
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import fiix.tech.workorder.edit.WOEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A work order's notes edited from its detail screen: the overview opens the notes editor
 * (WOEditActivity, NOTES), and the text saved there is stored on the work order and sent on its sync.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderNotesJobTest : ServerRig() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun putData() {
            server.putJson("workorders", """{"id":"101","code":"WO-101","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal","statusLabel":"Waiting"}""")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        signIn()
    }

    @Test
    fun notesSavedInTheEditorAreStoredAndSentOnTheSync() {
        val screen = WODetailsRig.open("101").get()
        compose.waitForText("Replace the pump seal")
        // The overview's notes editor, as the overview opens it (no row of the screen calls it).
        screen.supportFragmentManager.fragments.filterIsInstance<WorkOrderDetailOverviewFragment>().single()
            .openEditor(WorkOrderEditType.NOTES)
        // setup() takes the editor to its resumed state, so its views can be found right away.
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val notes = editor.findViewById<EditText>(ViewIds.inputField)!!
        // The notes field starts from the work order's statusLabel, so the seeded "Waiting" must
        // show before it is edited.
        waitFor { notes.text.toString() == "Waiting" }
        notes.setText("Seal on back order")
        // clickMenuItem returns true only when the save item's click was handled.
        assertTrue(shadowOf(editor).clickMenuItem(ViewIds.saveAction))

        // Read once, with no wait, so the saved label must already be in storage when the menu
        // click returns.
        assertEquals("Seal on back order", DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")?.statusLabel)
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("Seal on back order", server.get("workorders", "101")!!["statusLabel"])
    }
}
