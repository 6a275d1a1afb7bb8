/*
 * Shows dialogs through DialogHelper on an activity built by Robolectric, then checks which dialog
 * stays on screen and that a positive-button click reaches the caller's listener.
 */
package app.ui.util

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The invalid work order alert: the screens that find their work order gone show it, and its button closes the screen. */
@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {

    /**
     * AppCompat dialogs need an AppCompat theme, so it is applied before setup runs the activity's
     * creation.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }.setup().get()

    @Test
    fun theAlertShownAgainReplacesTheOneOnScreen() {
        // The test expects both calls to share one key, so the second dialog closes the first and
        // the key below dismisses the second.
        val first = DialogHelper.showInvalidWorkOrderAlert(activity, null)
        val second = DialogHelper.showConfirmationDialog(activity, null)
        assertFalse(first.isShowing)
        assertTrue(second.isShowing)

        DialogHelper.dismissKeyedDialog("alert_invalid_work_order_confirmation")
        assertFalse(second.isShowing)
    }

    @Test
    fun itsButtonRunsTheScreensCallback() {
        var confirmed = 0
        // The listener's two arguments, the dialog and the button, are ignored; only the call
        // count matters.
        val dialog = DialogHelper.showMessageWithCallback(activity) { _, _ -> confirmed++ }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button click reaches the listener through a message on the main looper, so the
        // looper is idled before counting.
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
    }
}
