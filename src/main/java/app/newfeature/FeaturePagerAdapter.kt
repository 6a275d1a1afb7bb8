/*
 * Feeds a ViewPager with one text page per description, inflating a fresh layout in
 * instantiateItem and removing it in destroyItem. Each page's root view is also its key, so
 * isViewFromObject only compares identities. The color is read when a page is created, so
 * setTextColor affects only pages built afterwards.
 */
package app.newfeature

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.viewpager.widget.PagerAdapter
import app.databinding.SingleTextBinding
import fiix.tech.core.ColorIds

/**
 * A [PagerAdapter] showing one page of text for each of the [featureDescriptions].
 */
class FeaturePagerAdapter(private val featureDescriptions: List<CharSequence>) : PagerAdapter() {
    /**
     * Holds a color resource id, which is resolved through the container's context for each page.
     */
    @get:ColorRes
    private var textColor = ColorIds.newFeatureDialogForeground

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val binding = SingleTextBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        // Lets a description longer than the label scroll inside it.
        binding.label.movementMethod = ScrollingMovementMethod()
        binding.label.setTextColor(container.context.getColor(textColor))
        binding.label.text = featureDescriptions[position]

        container.addView(binding.root)
        return binding.root
    }

    fun setTextColor(@ColorRes colorRes: Int) {
        textColor = colorRes
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int = featureDescriptions.size

    override fun isViewFromObject(view: View, viewObject: Any): Boolean = view == viewObject
}
