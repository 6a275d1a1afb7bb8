package app.failurecodes

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.esignature.WorkOrderAdapter
import app.failurecodes.ui.FailureCodesFragment
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.scrollTo
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import fiix.views.StateRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Closing out a work order with failure codes, from its overview (screen 25, the code picker 26):
 * the picked problem code is stored on the work order and its sync sends it to the server; the
 * closed work orders with that problem code (its history) come from the server, and a code typed
 * in their search field narrows them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FailureCodesJobTest : ServerRig() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun putData() {
            server.setValueJson("settings", """{"failureCodeEnabled":true,"failureCodeSettings":{"allowWorkOrderSearch":true,"applyRules":false}}""")
            server.putJson("failurecodes", """{"id":"p1","code":"LEAK","description":"Seal leaks","type":"PROBLEM","active":true}""")
            server.putJson("workorders", """{"id":"101","code":"WO-101","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
            server.putJson("workorders", """{"id":"90","code":"WO-90","siteId":"1","description":"Old leak","statusControl":"CLOSED","failureCodeProblemId":"p1"}""")
            server.putJson("workorders", """{"id":"91","code":"WO-91","siteId":"1","description":"Older leak","statusControl":"CLOSED","failureCodeProblemId":"p1"}""")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        signIn()
    }

    /** From the overview: the failure codes, the problem code's picker, the code LEAK. */
    private fun pickProblemCode(screen: WODetailsActivity): FailureCodesFragment {
        compose.waitForText("Replace the pump seal")
        // The failure-code row shows once the work order's failure codes are read, off the main
        // thread and after the work order itself (later on a cold first run): the user waits for it.
        waitFor { runCatching { compose.scrollTo(hasText("Failure codes")) }.isSuccess }
        compose.onNodeWithText("Failure codes").performClick()
        compose.onNodeWithTag("Problem code").performClick()
        compose.onNodeWithText("LEAK").performClick()
        // The picker closes itself 300 ms after the pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        compose.waitForText("Seal leaks")
        return screen.supportFragmentManager.fragments.filterIsInstance<FailureCodesFragment>().single()
    }

    @Test
    fun aPickedProblemCodeIsStoredOnTheWorkOrderAndReachesTheServerOnItsSync() {
        val screen = WODetailsRig.open("101").get()
        pickProblemCode(screen)

        SyncRig.picture(screen.window.decorView, "failure-codes")
        SyncRig.tap(screen.window.decorView.find(ActionMenuItemView::class.java) { it.itemData.itemId == R.id.action_save }!!)
        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")?.problemId == "p1" }
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("p1", server.get("workorders", "101")!!["failureCodeProblemId"])
    }

    @Test
    fun theClosedWorkOrdersWithThePickedProblemCodeComeFromTheServer() {
        val screen = WODetailsRig.open("101").get()
        val codes = pickProblemCode(screen)

        SyncRig.tap(codes.requireView().findViewById<SwitchCompat>(R.id.woToggle)!!)
        val list = codes.requireView().findViewById<StateRecyclerView>(R.id.search_recycler)!!
        val codesListed = { (list.adapter as WorkOrderAdapter).currentList.map { it.code }.toSet() }
        waitFor { codesListed() == setOf("WO-90", "WO-91") }
        // A work order's code typed in the search field lists that work order alone.
        SyncRig.type(codes.requireView().findViewById<SearchView>(R.id.search_view)!!.find(EditText::class.java)!!, "90")
        waitFor { codesListed() == setOf("WO-90") }
        shadowOf(Looper.getMainLooper()).idle()
        val code = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.assigneeIdText)
        assertEquals("WO-90", code.text.toString())
        assertTrue(code.isShown && code.height > 0)
        SyncRig.picture(screen.window.decorView, "failure-codes-closed")
    }
}
