/*
 * Decorates a RecyclerView with spacing around sections and draws a header over the list.
 * getItemOffsets adds 40dp above position 0 when it starts a section and 40dp below any item just
 * before a section start. onDrawOver draws the provider's single header view over the first
 * visible child that starts a section, shifted by the header's style offsets.
 */
package app.tasks.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils

class SectionItemDecoration(private val context: Context, private val sectionable: HeaderProvider) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1.5f
    }
    private var paddingStart = 0
    private var paddingEnd = 0
    private var stickyTop = 0
    private var stickyBottom = 0

    /**
     * Lays the header out at the child's bounds so it has a size before it is drawn. Returns the
     * header, or null if none was given.
     */
    private fun alignHeaderTo(view: View, headerView: View?): View? {
        headerView?.layout(
            view.left, view.top, view.right, view.bottom
        )
        return headerView
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // For NO_POSITION (-1), the else-if branch is skipped, but isSectionStart is still called
        // with -1 and 0.
        val position = parent.getChildAdapterPosition(view)
        val nextIsHeader = sectionable.isSectionStart(position + 1)
        val isHeader = sectionable.isSectionStart(position)

        // self is Header
        if(position == 0 && isHeader) {
            outRect.top = ViewUtils.dpToPx(40, context.resources.displayMetrics)
        }
        else if (position >= 0 && nextIsHeader) {
            outRect.bottom = ViewUtils.dpToPx(40, context.resources.displayMetrics)
        }
        // a header directly followed by another header gets no bottom spacing
        if (isHeader && nextIsHeader) {
            outRect.bottom = 0
        }
    }

    /**
     * Only the first section-start child in layout order is drawn, because hitHeader blocks later
     * ones. The stored paddings and sticky bounds are overwritten on every pass, so the sticky
     * values end on the last child's top and bottom.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        paddingStart = parent.paddingStart
        paddingEnd = parent.paddingEnd

        val childCount = parent.childCount
        var hitHeader = false
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            stickyBottom = child.bottom
            stickyTop = child.top

            if (position != RecyclerView.NO_POSITION && sectionable.isSectionStart(position) && !hitHeader) {
                val sectionHeaderView: View? = alignHeaderTo(child, sectionable.header().view)
                val style = sectionable.header().style
                c.save()
                // Moves right by the start padding plus offsetX dp, and to the child's top minus
                // offsetY dp. The save/restore pair keeps this translation from affecting later
                // drawing.
                c.translate(
                    (paddingStart + ViewUtils.dpToPx(style.offsetX, context.resources.displayMetrics)).toFloat(),
                    (child.top - ViewUtils.dpToPx(style.offsetY, context.resources.displayMetrics)).toFloat()
                )
                sectionHeaderView?.draw(c)
                c.restore()
                hitHeader = true
            }
        }
    }
}
