/*
 * Wraps an AppCompatButton child in a frame with a ProgressBar and swaps between them, so a click
 * hides the button and shows a spinner until the caller sets the content state again. The spinner
 * is added in init. The button arrives later through onViewAdded, which copies its background,
 * text color and height onto the spinner and attaches any click listener already given. Clicks on
 * the frame or the button go through one wrapped listener that switches state before calling the
 * caller's listener.
 */
package fiix.tech.ux

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton

class ProgressButton(
	context: Context,
	attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * Added first in init, so it is drawn below the button; the spinner shows only because the
     * button is made invisible.
     */
    private val progressBar: ProgressBar = ProgressBar(context)
	/**
	 * Null until an AppCompatButton child is added; every use goes through a safe call until then.
	 */
	private var button: AppCompatButton? = null
    /**
     * Kept so that a button added after setOnClickListener still gets the wrapped listener.
     */
    private var clickListener: OnClickListener? = null

    companion object {
        const val STATE_SHOW_CONTENT = 1
        const val STATE_SHOW_PROGRESS = 2
    }

    init {
        addView(progressBar)
    }

    private fun updateProgressHeight() {
        button?.let { btn ->
            val textSizeInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                btn.textSize,
                context.resources.displayMetrics
            ).toInt()

            val progressHeight = if (textSizeInPixels > height) height else textSizeInPixels
            // Whenever a button exists its current height is used, so the spinner takes the
            // button's vertical space; a 48px button gives a 48px spinner.
            progressBar.layoutParams.height = button?.height ?: progressHeight
        }
    }

    private fun handleClick(
        progressButton: ProgressButton,
        listener: OnClickListener?,
        view: View
    ) {
        // Progress is set before the caller's listener runs, so a listener that calls
        // setState(STATE_SHOW_CONTENT) at once ends in the content state; the listener receives
        // this ProgressButton, not the clicked view.
        progressButton.setState(STATE_SHOW_PROGRESS)
        listener?.onClick(progressButton)
    }

    private fun tintProgress() {
        // Uses the text color the button has when it is added; later text color changes are not
        // picked up.
        button?.let { btn ->
            progressBar.indeterminateDrawable.setColorFilter(
                btn.currentTextColor,
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun setButtonVisibility(visibility: Int) {
        button?.visibility = visibility
    }

    private fun setProgressVisibility(visibility: Int) {
        progressBar.visibility = visibility
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs before super so the changed layout height is used in this same measure pass.
        updateProgressHeight()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

		if (child is AppCompatButton) {
			button = child
			progressBar.background = button?.background
			tintProgress()
			// Full width, with the button's declared height, or wrap_content when the button has
			// no layout params.
			progressBar.layoutParams = FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				button?.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
			)
			// The frame takes clicks only while the button is enabled.
			isClickable = button?.isEnabled ?: true
			clickListener?.let { child.setOnClickListener(it) }
		}
    }

    override fun setEnabled(enabled: Boolean) {
        // Super is not called, so only the button's enabled flag and the frame's clickability
        // change; the frame's own enabled flag stays as it was.
        button?.isEnabled = enabled
        isClickable = enabled
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener goes on this frame and on the button, and is always wrapped so that every
        // click first shows progress.
        clickListener = OnClickListener { handleClick(this, listener, it) }
        super.setOnClickListener(clickListener)
        button?.setOnClickListener(clickListener)
    }

    fun setState(state: Int) {
        // A new state goes through the property, which stores it and calls back here to show it.
        if (this.state != state) {
            this.state = state
            return
        }
        // Values other than the two constants are stored but change nothing on screen.
        when (state) {
            STATE_SHOW_CONTENT -> {
                setProgressVisibility(GONE)
                setButtonVisibility(VISIBLE)
                isClickable = button?.isEnabled ?: true
            }
            STATE_SHOW_PROGRESS -> {
                // INVISIBLE rather than GONE keeps the button measured, so the frame does not
                // shrink while the spinner shows.
                setButtonVisibility(INVISIBLE)
                setProgressVisibility(VISIBLE)
                // The frame stops taking clicks and the invisible button gets no touches, so taps
                // during progress start no new click.
                isClickable = false
            }
        }
    }

    /** The state last set: STATE_SHOW_CONTENT or STATE_SHOW_PROGRESS. */
    var state: Int = STATE_SHOW_CONTENT
        /**
         * The default JVM name of this setter, setState(int), would clash with the setState
         * function.
         */
        @JvmName("changeState")
        set(value) {
            field = value
            setState(value)
        }
}
