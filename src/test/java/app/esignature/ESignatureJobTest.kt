package app.esignature

import android.app.AlertDialog
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.resources2.ViewIds
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.scrollTo
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import fiix.views.DrawingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Signing a work order as its detail screen opens the signature screen (screen 24): what the user
 * draws is kept as the work order's signature, and its single sync uploads it to the server.
 */
@RunWith(RobolectricTestRunner::class)
class ESignatureJobTest : ServerRig() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun putData() {
            server.setValueJson("settings", """{"esignaturesEnabled":true}""")
            server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal","signatureRequired":true}""")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        signIn()
    }

    private fun DrawingView.stroke() {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, at, 0))
        }
    }

    @Test
    fun aDrawnSignatureIsSavedOnTheWorkOrderAndUploadedOnItsSync() {
        val activity = WODetailsRig.open("101").get()
        compose.waitForText("Replace the pump seal")

        compose.scrollTo(hasTestTag("Work Order E-Signature Add Button"))
        compose.onNodeWithTag("Work Order E-Signature Add Button").performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ESignatureFragment } }
        activity.findViewById<DrawingView>(R.id.eSignatureCanvas)!!.stroke()
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.actionSave))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")?.signedByUserName != null }
        runWork(SingleSyncType.ADD_ESIGNATURE.name)
        val upload = server.list("files").single { it["parentId"] == "101" }
        assertEquals("ESIGNATURE", upload["type"])
    }
}
