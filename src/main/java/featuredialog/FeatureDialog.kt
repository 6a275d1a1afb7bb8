package featuredialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.ViewPager
import app.databinding.PopupBinding
import app.newfeature.FeaturePagerAdapter
import fiix.tech.core.ColorIds
import fiix.tech.core.Drawables

/** A feature tour's pages: one page of text each. */
typealias FeaturePages = FeaturePagerAdapter

/**
 * A feature tour: a popup under an anchor view, with a title, the pages to swipe through, a page
 * indicator and a close button. Closing it with the button completes the tour.
 */
class FeatureDialog private constructor(builder: Builder) {

    /** Told of the pages shown and of each page the user turns to. */
    interface PageListener {
        fun getPages(): List<CharSequence>
        fun onPageChanged(page: Int)
    }

    class Builder(val context: Context, val pages: FeaturePages) {
        @StringRes internal var titleRes = 0
        @ColorRes internal var textColor = ColorIds.newFeatureDialogForeground
        @ColorRes internal var indicatorColor = ColorIds.newFeatureDialogForeground
        @ColorRes internal var buttonColor = ColorIds.newFeatureDialogForeground
        internal var cancelable = true

        fun setTitle(@StringRes titleRes: Int) = apply { this.titleRes = titleRes }

        /** The colour of the title, the icon and the pages' text. */
        fun setTextColor(@ColorRes color: Int) = apply { textColor = color }

        fun setIndicatorColor(@ColorRes color: Int) = apply { indicatorColor = color }

        fun setButtonColor(@ColorRes color: Int) = apply { buttonColor = color }

        /** Whether a touch outside the popup closes it (without completing the tour). */
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun build(): FeatureDialog = FeatureDialog(this)
    }

    private val binding = PopupBinding.inflate(LayoutInflater.from(builder.context))
    private val window: PopupWindow
    private var onComplete: (() -> Unit)? = null

    init {
        val context = builder.context
        // The adapter reads its colour when it makes a page, so it is set before the pages are.
        builder.pages.setTextColor(builder.textColor)
        binding.viewPager.adapter = builder.pages
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setSelectedTabIndicatorColor(context.getColor(builder.indicatorColor))
        if (builder.titleRes != 0) binding.title.setText(builder.titleRes)
        binding.title.setTextColor(context.getColor(builder.textColor))
        binding.icon.setImageResource(Drawables.newFeatureDialogIcon)
        binding.icon.setColorFilter(context.getColor(builder.textColor))
        binding.closeButton.setColorFilter(context.getColor(builder.buttonColor))

        window = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.isOutsideTouchable = builder.cancelable
        binding.closeButton.setOnClickListener {
            window.dismiss()
            onComplete?.invoke()
        }
    }

    /** Runs when the user closes the tour with its button. */
    fun setOnCompleteListener(listener: () -> Unit) {
        onComplete = listener
    }

    fun setPageListener(listener: PageListener) {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = listener.onPageChanged(position)
        })
    }

    fun showIndicator(show: Boolean) {
        binding.indicator.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /** Shows the popup just below [anchor]; shown again, it moves there. */
    fun showAnchoredTo(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        window.dismiss()
        window.showAtLocation(anchor, Gravity.TOP, 0, location[1] + anchor.height)
    }

    fun dismiss() = window.dismiss()
}
