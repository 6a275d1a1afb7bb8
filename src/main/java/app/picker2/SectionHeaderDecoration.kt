/*
 * Draws a bold first-letter header beside the first row of each run of visible rows whose section
 * tags share a first letter, compared case-insensitively. It draws over the RecyclerView's
 * children after the items themselves are drawn.
 */
package app.picker2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds

/**
 * Draws the first letter of each row's tag as a section header whenever it changes.
 */
class SectionHeaderDecoration(context: Context, @ColorRes colorRes: Int, @DimenRes dimenRes: Int) : RecyclerView.ItemDecoration() {

    private val headerOffset = context.resources.getDimension(dimenRes)
    private val paint = Paint().apply {
        color = context.resources.getColor(colorRes, null)
        textSize = context.resources.getDimension(dimenRes)
        isFakeBoldText = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        // Reset on every draw, so the top visible row always gets a letter. Tags apple, Avocado
        // and bob draw a, then b.
        var previousHeader = ""
        for (position in 0 until count) {
            val child: View = parent.getChildAt(position)
            val name = child.getTag(ViewIds.sectionTag) as String?
            if (name == null || name.isEmpty()) {
                continue
            }
            val header = name.substring(0, 1)
            if (!previousHeader.equals(header, ignoreCase = true)) {
                previousHeader = header
                // Sits at the child's vertical middle, shifted down by half the header size and
                // clamped so it is never above the list top.
                var y: Float = child.top.toFloat() + child.height.toFloat() / 2f + headerOffset / 2f
                if (y < 0f) {
                    y = 0f
                }
                c.drawText(header, child.left.toFloat(), y, paint)
            }
        }
    }

}
