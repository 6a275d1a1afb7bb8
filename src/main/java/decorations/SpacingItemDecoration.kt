package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [spacingDp] dp of space below every item of a vertical list but the last. */
class SpacingItemDecoration(context: Context, spacingDp: Int) : RecyclerView.ItemDecoration() {
    private val spacingPx = (spacingDp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) outRect.bottom = spacingPx
    }
}
