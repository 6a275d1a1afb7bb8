package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.DisplayUtils
import fiix.tech.core.ColorIds

/**
 * An [ItemDecoration] used to draw a line separator at the bottom
 * of each [RecyclerView.ViewHolder].
 *
 * @param context Context.
 * @param spacing The vertical spacing of each line item, in dp.
 * @param width The width of the line paint,
 * @param color The system resource for the line color.
 */
open class LineDividerDecoration(
    private val context: Context,
    private val spacing: Int,
    width: Float,
    @ColorRes color: Int
) :
    RecyclerView.ItemDecoration() {
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startX: Int = 0
    private var endX: Int = 0
    private var lineTop: Int = 0
    private var lineBottom: Int = 0
    /**
     * Never changed in this class, so each child gets a line at its top as well as its bottom.
     */
    private var drawTopLine: Boolean = true

    init {
        // Stroke width is in pixels, unlike spacing, which is in dp.
        linePaint.strokeWidth = width
        linePaint.color =
            ContextCompat.getColor(context, color)
    }

    /**
     * @constructor
     * @param context Context.
     * @param spacing The vertical spacing of each line item, in dp.
     */
    constructor(context: Context, spacing: Int) :
            this(context, spacing, 3F, ColorIds.lineDivider) {
    }

    /**
     * Returns the [Rect] representing the offsets for a [RecyclerView.ViewHolder] item
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view without an adapter position gives -1, which still passes the check below and gets
        // the spacing.
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // Only add a bottom margin if this is not the last item on the list
        if (itemPosition < itemCount - 1) {
            // Offsets are in pixels, so the dp spacing is converted on every call.
            outRect.bottom = DisplayUtils.dpToPx(spacing, context.resources.displayMetrics)
        }
    }

    /**
     * Notifies that children have been drawn.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Lines span the parent's width inside its left and right padding.
        startX = parent.paddingLeft
        endX = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            lineBottom = view.bottom
            lineTop = lineBottom - linePaint.strokeWidth.toInt()
            if (drawTopLine) {
                c.drawLine(
                    startX.toFloat(),
                    view.top.toFloat(),
                    endX.toFloat(),
                    view.top.toFloat(),
                    linePaint
                )
            }
            // The stroke is centred on the child's bottom edge: with the default width 3, about
            // 1.5 px falls inside the child and 1.5 px in the gap below.
            c.drawLine(
                startX.toFloat(),
                lineBottom.toFloat(),
                endX.toFloat(),
                lineBottom.toFloat(),
                linePaint
            )
        }
    }


}
