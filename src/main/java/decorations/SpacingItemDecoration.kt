package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DisplayUtils

/** Keeps [spacing] dp between the rows of a list (none above the first row). */
class SpacingItemDecoration(context: Context, spacing: Int) : RecyclerView.ItemDecoration() {

    private val spacingPx = DisplayUtils.dpToPx(spacing, context.resources.displayMetrics)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacingPx
        }
    }
}
