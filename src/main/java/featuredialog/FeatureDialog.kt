package featuredialog

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.ViewPager
import app.newfeature.FeaturePagerAdapter
import app.newfeature.FeatureDialog as FeaturePopup

/**
 * A feature tour: its [FeaturePages] in a popup under an anchor view. Closing the popup completes
 * the tour.
 */
class FeatureDialog private constructor(private val popup: FeaturePopup) {

    /** Who gives the tour's pages and hears which page shows. */
    interface PageListener {
        fun getPages(): List<CharSequence>

        fun onPageChanged(page: Int)
    }

    /** [listener] runs when the user closes the tour. */
    fun setOnCompleteListener(listener: () -> Unit) = popup.setOnDismissListener(listener)

    fun setPageListener(listener: PageListener) = popup.addOnPageChangeListener(
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = listener.onPageChanged(position)
        }
    )

    fun showAnchoredTo(anchor: View) = popup.showAtAnchor(anchor)

    fun showIndicator(show: Boolean) = popup.setShowIndicator(show)

    fun dismiss() = popup.dismiss()

    /**
     * The tour's title and colours. The popup closes only with its close button, so a tour is
     * never cancelable by a touch outside it.
     */
    class Builder(context: Context, pages: FeaturePages) {
        private val builder = FeaturePopup.Builder(context, FeaturePagerAdapter(pages.pages))

        fun setTitle(@StringRes titleRes: Int) = apply { builder.setTitleRes(titleRes) }

        /** The colour of the title and of the pages' text. */
        fun setTextColor(@ColorRes color: Int) = apply {
            builder.setTitleColor(color)
            builder.setPageTextColor(color)
        }

        /** The colour of the tour's icon, which marks where the tour stands. */
        fun setIndicatorColor(@ColorRes color: Int) = apply { builder.setIconTint(color) }

        /** The close button takes the icon's colour. */
        fun setButtonColor(@ColorRes color: Int) = apply { builder.setIconTint(color) }

        fun setCancelable(cancelable: Boolean) = apply {
            require(!cancelable) { "A feature tour closes only with its close button" }
        }

        fun build() = FeatureDialog(builder.build())
    }
}
