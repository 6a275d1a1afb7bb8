package app.newfeature

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.ViewPager
import app.databinding.PopupBinding
import app.ui.DisplayUtils
import fiix.tech.core.ColorIds
import fiix.tech.core.Drawables

/**
 * Shows a [PopupWindow] containing a [ViewPager] with the provided [FeaturePagerAdapter].
 */
class FeatureDialog private constructor(
    context: Context,
    private val adapter: FeaturePagerAdapter,
    private val titleRes: Int,
    private val titleColor: Int,
    private val iconRes: Int,
    private val iconTint: Int,
    private val pageTextColor: Int,
    private var showIndicator: Boolean
) {
    private constructor(builder: Builder) : this(
        builder.context,
        builder.newFeatureDialogAdapter,
        builder.titleRes,
        builder.titleColor,
        builder.iconRes,
        builder.iconTint,
        builder.pageTextColor,
        builder.showIndicator
    )

    /**
     * This must stay declared before window. Property initializers run in order, so if it came
     * later, its null initializer would overwrite the binding createWindow assigns.
     */
    private var _binding: PopupBinding? = null
    private val window = createWindow(context)
    /**
     * binding is non-null from the first statement of createWindow onward, and createWindow runs
     * during construction.
     */
    private val binding get() = _binding!!

    /**
     * @param context Used to inflate the popup layout and resolve its resources.
     * @param newFeatureDialogAdapter The adapter containing one page per new feature. It is set
     * as the adapter of the popup's [ViewPager].
     */
    data class Builder(val context: Context, val newFeatureDialogAdapter: FeaturePagerAdapter) {
        /**
         * The default 0 means no title; createWindow then leaves the layout's title text
         * untouched.
         */
        @StringRes
        var titleRes: Int = 0
            private set
        @ColorRes
        var titleColor = ColorIds.newFeatureDialogForeground
            private set
        @DrawableRes
        var iconRes = Drawables.newFeatureDialogIcon
            private set
        @ColorRes
        var iconTint = ColorIds.newFeatureDialogForeground
            private set
        @ColorRes
        var pageTextColor = ColorIds.newFeatureDialogForeground
            private set
        var showIndicator: Boolean = true
            private set

        /**
         * Create a [FeatureDialog] to be visualized.
         */
        fun build(): FeatureDialog = FeatureDialog(this)

        /**
         * Whether to show the page indicator.
         * @param showIndicator Whether to show the indicator.
         */
        fun setShowIndicator(showIndicator: Boolean): Builder {
            this.showIndicator = showIndicator

            return this
        }

        /**
         * The [ColorRes] to consider the tint of the window's icon when visualized.
         * @param iconTint The desired [ColorRes] of the icon.
         */
        fun setIconTint(@ColorRes iconTint: Int): Builder {
            this.iconTint = iconTint

            return this
        }

        /**
         * The [ColorRes] to consider the color of the text on each page of the adapter when
         * visualized.
         * @param pageTextColor The desired [ColorRes] of the text.
         */
        fun setPageTextColor(@ColorRes pageTextColor: Int): Builder {
            this.pageTextColor = pageTextColor

            return this
        }

        /**
         * The [StringRes] of the dialog's title when visualized.
         * @param titleRes The desired [StringRes] of the title.
         */
        fun setTitleRes(@StringRes titleRes: Int): Builder {
            this.titleRes = titleRes

            return this
        }

        /**
         * The [ColorRes] of the title when visualized.
         * @param titleColor The desired [ColorRes] of the title.
         */
        fun setTitleColor(@ColorRes titleColor: Int): Builder {
            this.titleColor = titleColor

            return this
        }
    }

    private fun createWindow(context: Context): PopupWindow {
        _binding = PopupBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        // The adapter reads its color only when it creates pages, so the color is set before the
        // adapter is attached.
        adapter.setTextColor(pageTextColor)
        // This needs binding, which is inflated just above.
        setShowIndicator(showIndicator)

        binding.viewPager.adapter = adapter

        // This runs after the adapter is set so the tabs match its pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.currentItem = 0

        // A zero resource id means none was given, and the layout's own text or image is kept.
        if (titleRes != 0) {
            binding.title.text = context.getString(titleRes)
        }
        // getColor throws Resources.NotFoundException for an id that is not a color.
        binding.title.setTextColor(context.getColor(titleColor))

        if (iconRes != 0) {
            binding.icon.setImageResource(iconRes)
        }
        binding.icon.setColorFilter(context.getColor(iconTint))

        // The popup is focusable, so it takes key input while shown.
        val window = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Outside touches are off and the interceptor consumes presses beyond the bounds, so an
        // outside tap does not dismiss the popup; closeButton does.
        window.isOutsideTouchable = false
        window.isClippingEnabled = true
        window.overlapAnchor = false
        window.setTouchInterceptor(TouchListener())
        window.update()

        binding.closeButton.setOnClickListener { window.dismiss() }

        return window
    }

    /**
     * Dismiss the PopupWindow.
     */
    fun dismiss() = window.dismiss()

    /**
     * Set whether or not the page indicator is visible.
     */
    fun setShowIndicator(show: Boolean) {
        showIndicator = show

        binding.indicator.visibility = if (showIndicator) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * An alias for viewPager.addOnPageChangeListener().
     */
    fun addOnPageChangeListener(onPageChangeListener: ViewPager.OnPageChangeListener) =
        binding.viewPager.addOnPageChangeListener(onPageChangeListener)

    /**
     * Set an action to be done when the PopupWindow is dismissed.
     */
    fun setOnDismissListener(listener: () -> Unit) = window.setOnDismissListener { listener() }

    /**
     * Show the PopupWindow by anchoring it to the bottom edge of the [anchor] passed in.
     */
    fun showAtAnchor(anchor: View) {
        val anchorLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        val height = window.getMaxAvailableHeight(anchor)
        val displayMetrics = anchor.context.resources.displayMetrics
        // This leaves an 8dp margin. With 1000px available at density 2, height is 1000 - 16 =
        // 984px.
        window.height = height - DisplayUtils.dpToPx(8, displayMetrics)
        // showAtLocation does nothing while the window is already showing, so dismissing first
        // lets a repeated call apply the new height and position.
        window.dismiss()
        // The offset is in window coordinates. An anchor at y=200 that is 48px tall puts the popup
        // top at 248.
        window.showAtLocation(
            anchor,
            Gravity.TOP,
            0,
            anchorLocation[1] + anchor.height
        )
    }

    /**
     * A [View.OnTouchListener] that consumes touches starting outside the window.
     */
    private class TouchListener : View.OnTouchListener {
        /**
         * Only ACTION_DOWN outside the view's bounds is consumed; every other event returns false
         * and passes through.
         */
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event == null || view == null) return false
            if (event.action == MotionEvent.ACTION_DOWN &&
                (event.x < 0 || event.x > view.width)
            ) {
                return true
            }

            return event.action == MotionEvent.ACTION_DOWN &&
                (event.y < 0 || event.y > view.height)
        }
    }

    companion object
}
