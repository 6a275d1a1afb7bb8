package fiix.tech.workorder.edit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.esignature.WorkOrderDetailViewModel
import app.picker2.AssetPickerFragment
import app.statuspicker.StatusPickerFragment
import fiix.storage.DaoProviders
import fiix.tech.TechActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/** The pickers of the new work order's form list what the server sent; the item tapped is set on the work order. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderFormPickersTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer().start()
            System.setProperty("fiix.apiHost", server.url)
            server.addTenant("acme", mapOf("name" to "Acme"))
            server.addUser("acme", "tech@acme.com", "secret", mapOf("lastSiteId" to "7"))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        SyncRig.startWorkManager()
    }

    /** The clickable row of the picker's list that shows [text]. */
    private fun rowOf(picker: DialogFragment, text: String): View? {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = picker.dialog?.window?.decorView?.let { find(it) }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        return row
    }

    /** The form the list's add button opens, once it holds its new work order. */
    private fun openForm(): Pair<WOEditActivity, WorkOrderDetailViewModel> {
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        IntentLauncher.openWorkOrderEditForResult(home, 65347)
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        val model = ViewModelProvider(editor)[WorkOrderDetailViewModel::class.java]
        SyncRig.waitFor { model.getWorkOrderLive().value != null }
        return editor to model
    }

    private fun pick(editor: WOEditActivity, text: String, isPicker: (Any) -> Boolean) {
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { isPicker(it) && rowOf(it as DialogFragment, text) != null } }
        rowOf(editor.supportFragmentManager.fragments.first { isPicker(it) } as DialogFragment, text)!!.performClick()
    }

    @Test
    fun aStatusPickedInTheFormIsSetOnTheNewWorkOrder() {
        server.putJson("workorders/statuses", """{"id":"st-open","name":"Open","control":"ACTIVE"}""")
        server.putJson("workorders/statuses", """{"id":"st-wip","name":"In progress","control":"ACTIVE"}""")
        val (editor, model) = openForm()

        // A picker of the form opens from its container (a tap elsewhere only marks the field focused).
        val statusField = hasTestTag("nullContainer") and (hasAnyDescendant(hasText("Work order status title")) or hasAnySibling(hasText("Work order status title")))
        SyncRig.waitFor { runCatching { compose.onAllNodes(statusField, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodes(statusField, useUnmergedTree = true)[0].performScrollTo().performClick()
        // The field, further down the form, opens its picker 200 ms after the tap (the test clock moves only when told).
        compose.mainClock.advanceTimeBy(1000)
        pick(editor, "In progress") { it is StatusPickerFragment }

        val draft = model.getWorkOrderLive().value!!.remoteId
        SyncRig.waitFor { DaoProviders.provideWorkOrderRepository(SyncRig.app).findByRemoteId(draft)?.statusId == "st-wip" }
    }

    @Test
    fun aSiteParticipantPickedInTheFormIsAssigned() {
        server.putJson("sites/participants", """{"id":"u-77","siteId":"7","participantId":"u-77","displayName":"Dana Lee","type":"USER","active":true}""")
        val (editor, model) = openForm()

        SyncRig.waitFor { runCatching { compose.onAllNodesWithTag("AssignToPickerContainer", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodesWithTag("AssignToPickerContainer", useUnmergedTree = true)[0].performScrollTo().performClick()
        compose.mainClock.advanceTimeBy(1000)
        pick(editor, "Dana Lee") { it is AssetPickerFragment }

        val draft = model.getWorkOrderLive().value!!.remoteId
        SyncRig.waitFor { DaoProviders.provideWorkOrderRepository(SyncRig.app).findByRemoteId(draft)?.assignedId == "u-77" }
    }
}
