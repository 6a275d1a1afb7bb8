/*
 * Drives the work-order signature flow through the Compose detail screen and the view-based
 * signature fragment. The class-level setup seeds data once: settings that enable signatures, two
 * unsigned work orders, 101 and 103, each signed by its own test, and a signed one, 102, with a
 * small PNG stored as its signature file. Each test signs in, opens a detail screen through
 * WODetailsRig, and scrolls to a tagged node before tapping it. The drawing tests then stroke the
 * canvas, save, confirm the dialog, wait until the stored work order has a signer and run the
 * ADD_ESIGNATURE sync. The preview tests instead wait for the preview's image view to get a
 * drawable.
 */
package app.esignature

import android.app.AlertDialog
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import app.resources2.ViewIds
import app.workorder3.ImagePreviewDialogFragment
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
import fiix.tech.workorder.detail.WODetailsRig.waitForFrames
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import fiix.views.DrawingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.appcompat.view.menu.ActionMenuItemView
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Signing a work order as its detail screen opens the signature screen (screen 24): what the user
 * draws is kept as the work order's signature, and its single sync uploads it to the server; the
 * signature of a signed work order opens in the image preview.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ESignatureJobTest : ServerRig() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun putData() {
            server.setValueJson("settings", """{"esignaturesEnabled":true}""")
            server.putJson("workorders", """{"id":"101","code":"WO-101","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal","signatureRequired":true}""")
            server.putJson("workorders", """{"id":"102","code":"WO-102","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Check the pump seal","signatureRequired":true,
                "signedByUserName":"Dana Lee","signedOnDate":1700000000000}""")
            server.putJson("workorders", """{"id":"103","code":"WO-103","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Grease the pump bearings","signatureRequired":true}""")
            // An 8×8 RGB image encoded as PNG in memory, so the preview has a decodable image to
            // load.
            val image = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
            // Stored with parentId 102 and type ESIGNATURE, which ties the file to the signed work
            // order as its signature.
            server.putFile(mapOf("parentId" to "102", "type" to "ESIGNATURE"), image.toByteArray())
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        signIn()
    }

    /** A finger's stroke across the canvas, dispatched to its window at the canvas's place on screen. */
    private fun DrawingView.stroke() {
        // The down, move and up events share this one timestamp as both down time and event time.
        val t = SystemClock.uptimeMillis()
        // Example: with the canvas at (0, 500) in its window, the stroke goes down at (10, 510)
        // and moves and lifts at (60, 560).
        val at = IntArray(2).also { getLocationInWindow(it) }
        // Ensures the stroke's end point still lies inside the root view, so every dispatched
        // event lands on the screen.
        assertTrue(isShown && at[1] + 60 < rootView.height)
        // Dispatched to the root view rather than the canvas, so the events reach the canvas
        // through normal touch routing.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, d) ->
            rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + d, at[1] + d, 0))
        }
    }

    @Test
    fun aDrawnSignatureIsSavedOnTheWorkOrderAndUploadedOnItsSync() {
        val activity = WODetailsRig.open("101").get()
        compose.waitForText("Replace the pump seal")

        // Scrolled into view first, so the tagged button is on screen when it is clicked.
        compose.scrollTo(hasTestTag("Work Order E-Signature Add Button"))
        compose.onNodeWithTag("Work Order E-Signature Add Button").performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ESignatureFragment } }
        val canvas = activity.findViewById<DrawingView>(R.id.drawing_button_canvas)!!
        canvas.stroke()
        SyncRig.picture(activity.window.decorView, "esignature")
        // The save action is found as the ActionMenuItemView whose menu item carries actionSave.
        val save = activity.window.decorView.find(ActionMenuItemView::class.java) { it.itemData.itemId == ViewIds.actionSave }!!
        // The button above the canvas says what it does: it clears the drawing, and save waits for a new one.
        val clear = activity.findViewById<TextView>(R.id.drawing_button_action)!!
        assertEquals("Clear", clear.text.toString())
        SyncRig.tap(clear)
        // Checked right after clearing: a cleared canvas must turn save off until a new stroke is
        // drawn.
        assertFalse(save.itemData.isEnabled)
        canvas.stroke()
        SyncRig.tap(save)
        SyncRig.picture(ShadowDialog.getLatestDialog().window!!.decorView, "esignature-save-dialog")
        // The latest dialog is the save confirmation, and its positive button confirms.
        SyncRig.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))

        // A signer name on the stored work order marks the signature as kept locally; the sync is
        // run only after that.
        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")?.signedByUserName != null }
        runWork(SingleSyncType.ADD_ESIGNATURE.name)
        // single fails unless exactly one file was uploaded for work order 101.
        val upload = server.list("files").single { it["parentId"] == "101" }
        assertEquals("ESIGNATURE", upload["type"])
    }

    @Test
    fun aSignatureWhoseUploadTheServerFailsOnceIsUploadedWhenItsSyncTriesAgain() {
        val activity = WODetailsRig.open("103").get()
        compose.waitForText("Grease the pump bearings")

        compose.scrollTo(hasTestTag("Work Order E-Signature Add Button"))
        compose.onNodeWithTag("Work Order E-Signature Add Button").performTouchInput { click() }
        waitFor { activity.supportFragmentManager.fragments.any { it is ESignatureFragment } }
        activity.findViewById<DrawingView>(R.id.drawing_button_canvas)!!.stroke()
        SyncRig.tap(activity.window.decorView.find(ActionMenuItemView::class.java) { it.itemData.itemId == ViewIds.actionSave }!!)
        SyncRig.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("103")?.signedByUserName != null }

        // The server fails the first upload, as one down for a moment does.
        server.unavailableOnce += "POST /v2/workorders/103/esignature"
        runWork(SingleSyncType.ADD_ESIGNATURE.name)
        // Both checks hold only if this single runWork call hit the failing request and then
        // uploaded again: the entry is consumed, and exactly one file is stored.
        assertTrue(server.unavailableOnce.isEmpty())
        assertEquals("ESIGNATURE", server.list("files").single { it["parentId"] == "103" }["type"])
    }

    @Test
    fun theSignatureOfASignedWorkOrderOpensInThePreview() {
        val activity = WODetailsRig.open("102").get()
        compose.waitForText("Check the pump seal")

        compose.scrollTo(hasTestTag("Work Order E-Signature Image"))
        compose.onNodeWithTag("Work Order E-Signature Image").performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ImagePreviewDialogFragment } }
        // single: exactly one preview is open.
        val preview = activity.supportFragmentManager.fragments.filterIsInstance<ImagePreviewDialogFragment>().single()
        // The image the server holds for the work order's signature, loaded into the preview (Picasso
        // hands it over after its batch delay: the clock moves on as the test waits).
        waitForFrames { preview.requireView().findViewById<ImageView>(R.id.image_pair_second)!!.drawable != null }
    }

    /** The device turned while the preview shows: Android makes the preview anew, and it shows the signature again. */
    @Test
    fun theSignaturePreviewTurnedWithTheDeviceStillShowsTheSignature() {
        // The controller is kept, rather than its activity, so the screen can be recreated below.
        val screen = WODetailsRig.open("102")
        compose.waitForText("Check the pump seal")
        compose.scrollTo(hasTestTag("Work Order E-Signature Image"))
        compose.onNodeWithTag("Work Order E-Signature Image").performClick()
        waitFor { screen.get().supportFragmentManager.fragments.any { it is ImagePreviewDialogFragment } }

        screen.recreate()
        // Read from the recreated activity; single fails if the restored preview is missing or
        // doubled.
        val preview = screen.get().supportFragmentManager.fragments.filterIsInstance<ImagePreviewDialogFragment>().single()
        waitForFrames { preview.requireView().findViewById<ImageView>(R.id.image_pair_second)!!.drawable != null }
    }
}
