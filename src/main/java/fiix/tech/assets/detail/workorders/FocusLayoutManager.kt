package fiix.tech.assets.detail.workorders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [LinearLayoutManager] that keeps the first visible item in place when the items change.
 * Scroll position can either be preserved or reset. Scroll is preserved by default.
 */

class FocusLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {


    /**
     * Zero means nothing to restore, since position 0 is already the top after a layout.
     */
    private var pendingScrollPosition = 0
    private var scrollToTop = false

    private fun scrollToPendingPosition() {
        // Only a position above zero triggers a scroll, so a list already at the top is left
        // alone.
        if(pendingScrollPosition > 0) {
            scrollToPosition(pendingScrollPosition)
            pendingScrollPosition = 0
        }
    }

    fun setScrollToTop(scrollToTop: Boolean) {
        this.scrollToTop = scrollToTop
    }

    /**
     * The first visible position is captured before the change is applied, while it still refers
     * to the old item order.
     */
    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        pendingScrollPosition = findFirstVisibleItemPosition()
        super.onItemsAdded(recyclerView, positionStart, itemCount)
    }

    /**
     * Scrolls back to the first visible position that was recorded when the items changed.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // The pending scroll runs only after the base layout has placed the new items.
        super.onLayoutChildren(recycler, state)
        scrollToPendingPosition()
    }

    /**
     * Scrolls to top and clears the pending position if [scrollToTop] is true.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // The flag is one-shot: it is cleared here so later layouts go back to preserving the
        // position.
        if (scrollToTop) {
            scrollToTop = false
            scrollToPosition(0)
            // Clearing the pending position stops the next layout pass from scrolling back down.
            pendingScrollPosition = 0
        }
    }
}
