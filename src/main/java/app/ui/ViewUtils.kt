
package app.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Handler
import android.view.MotionEvent
import android.view.View

/**
 * Converts a view to a Bitmap.
 */
fun View.toBitmap(backgroundTintColor: Int?): Bitmap {
    // Uses the current size. Before layout width and height are 0, and createBitmap throws.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).let { canvas ->
        backgroundTintColor?.let { color ->
            background?.apply {
                // The filter stays on the view's own background drawable after the bitmap is made.
                setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
                background = this
            }
        }
        draw(canvas)
    }

    return bitmap
}

fun View.isVisible(): Boolean = this.visibility == View.VISIBLE

/**
 * Checks if the touch [MotionEvent] is inside the provided [hitRect].
 *
 * @param touchEvent a touch event provided by the `onTouch` listener
 * @param hitRect the bounds in which the touch is accepted
 */
private fun View.isTouchInside(touchEvent: MotionEvent, hitRect: Rect) =
        hitRect.contains(
                /* x = */
                left + touchEvent.x.toInt(),
                /* y = */
                top + touchEvent.y.toInt()
        )

/**
 * Adds padding to the view if needed.
 *
 * @param paddingNeeded indicates if we need to add padding to the view
 */
fun View.setUniformPadding(paddingNeeded: Boolean) {
    // 8 dp is converted with the system density and truncated, e.g. density 1.5 gives 12 px.
    if (paddingNeeded) {
        (Resources.getSystem().displayMetrics.density * 8).toInt().let { padding ->
            setPadding(padding, padding, padding, padding)
        }
    } else {
        setPadding(0, 0, 0, 0)
    }
}

/**
 * Sets repeat on hold listener to the view.
 *
 * @param initialInterval an initial interval in which the [callback] lambda is triggered.
 * @param minInterval minimum interval in which the [callback] lambda is triggered.
 * @param callback lambda triggered according to the interval.
 */
fun View.setRepeatOnHold(initialInterval: Long, minInterval: Long, callback: () -> Unit) {
    var handler: Handler? = null
    var hitRect = Rect()
    // Also sets how fast the delay shrinks: each repeat takes off a tenth of (initialInterval -
    // minInterval).
    val hitSlop = 10

    setOnTouchListener { view, motionEvent ->
        val repeater: Runnable = object : Runnable {
            var delay = initialInterval

            override fun run() {
                // A disabled view gets no further repeats, but this run's callback still fires.
                if (!view.isEnabled) {
                    handler?.removeCallbacksAndMessages(null)
                    handler = null
                }

                callback.invoke()

                // With initial 500 and min 100, the first call is immediate. The gaps then run
                // 460, 420, ... and are clamped at 100.
                delay -= (initialInterval - minInterval) / hitSlop

                handler?.postDelayed(this.apply {
                    this.delay = maxOf(minInterval, delay)
                }, delay)
            }
        }

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // A second ACTION_DOWN while repeating is consumed and does not start another
                // repeater.
                if (handler != null) return@setOnTouchListener true
                handler = Handler()
                // The accepted area is the view's bounds grown by a quarter of its size on each
                // side. A 100x40 view gets 25 px left and right and 10 px top and bottom.
                hitRect = Rect(
                        view.left - view.width / 4,
                        view.top - view.height / 4,
                        view.right + view.width / 4,
                        view.bottom + view.height / 4
                )
                handler?.post(repeater)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                handler?.removeCallbacksAndMessages(null)
                handler = null
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving outside the enlarged area stops repeating, and moving back does not
                // restart it.
                if (!view.isTouchInside(motionEvent, hitRect)) {
                    handler?.removeCallbacksAndMessages(null)
                    handler = null
                }
            }
        }
        // Returning false lets the view's own touch handling run as well.
        false
    }
}

/**
 * Hiding uses GONE, so the view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
