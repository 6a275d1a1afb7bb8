/*
 * Drives AutoRepeatImageButton with real touch events on Robolectric's main looper and counts
 * calls to the click listener. A short press gives one click, and a held press gives more as the
 * looper's clock moves on.
 */
package fiix.tech.ux.widget

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AutoRepeatImageButtonTest {

    /**
     * Sends ACTION_DOWN, then moves the main looper's clock on by heldMillis so that any repeats
     * scheduled meanwhile run. It then sends ACTION_UP timed heldMillis after the down and idles,
     * so any work posted on release also runs.
     */
    private fun press(button: AutoRepeatImageButton, heldMillis: Long) {
        val t = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis))
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + heldMillis, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTapAddsOneAndHoldingKeepsAdding() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = AutoRepeatImageButton(activity)
        activity.setContentView(button)
        shadowOf(Looper.getMainLooper()).idle()
        var quantity = 0
        button.setOnClickListener { quantity++ }

        // A 50 ms hold ends before the first repeat at 400 ms, so only the tap's click counts.
        press(button, 50)
        assertEquals(1, quantity)

        // Clicks at 400, 500, 600 and 700 ms; none more on release.
        press(button, 750)
        // The total carries over from the first press: 1 plus the four repeats listed above gives
        // 5.
        assertEquals(5, quantity)
    }
}
