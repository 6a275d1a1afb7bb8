package fiix.tech.ux

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows a separate empty view in its place while its adapter holds no items.
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null

    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        updateEmptyView()
    }

    /**
     * Sets the view shown instead of the list while the adapter is empty; null shows the list
     * always.
     */
    fun setEmptyView(view: View?) {
        if (view == null && emptyView != null) {
            emptyView?.visibility = GONE
            visibility = VISIBLE
        }
        emptyView = view
        updateEmptyView()
    }

    // Without an adapter the list counts as empty, so the empty view shows until one is set.
    private fun updateEmptyView() {
        val empty = (adapter?.itemCount ?: 0) == 0
        val view = emptyView ?: return
        view.visibility = if (empty) VISIBLE else GONE
        visibility = if (empty) GONE else VISIBLE
        // Rows that arrive while the screen is being laid out (a pager placing its page) turn the
        // list visible after its parent sized it as gone: one more layout pass gives it its place.
        post { requestLayout() }
    }
}
