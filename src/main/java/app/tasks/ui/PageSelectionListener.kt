/*
 * Handles only page selection, ignoring scroll events, to toggle the feature dialog's indicator.
 */
package app.tasks.ui

import androidx.viewpager.widget.ViewPager

class PageSelectionListener(private val pages: ArrayList<*>, private val fragment: WorkOrderTasksFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Shown only with more than two pages and a selected position in featureIndices, so two
        // pages always hide it.
        fragment.featureDialog.showIndicator(pages.size > 2 && WorkOrderTasksFragment.featureIndices().contains(position))
    }
}
