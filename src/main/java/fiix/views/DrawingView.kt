/*
 * Lets the user draw freehand strokes. Touch events append to a single Path, which onDraw strokes
 * with one Paint whose color and width come from XML attributes. Because every stroke shares that
 * path, clear() erases everything at once. An optional listener is told when a stroke starts and
 * when the drawing is cleared.
 */
package fiix.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import drawing.DrawingChangeListener
import fiix.tech.core.StyleableIds

class DrawingView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Fallback stroke width of 3dp in pixels, for example 9px on a screen with density 3.
     */
    private val defaultStrokeWidth = resources.displayMetrics.density * 3f
    private var color = Color.BLACK
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var strokeWidth = 0f
    private var drawingChangeListener: DrawingChangeListener? = null

    init {
        context.theme.obtainStyledAttributes(/* set = */ attrs, /* attrs = */
            StyleableIds.e0,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ 0
        ).apply {
            // recycle runs in finally, so the typed array is released even if reading an attribute
            // throws.
            try {

                color = getColor(StyleableIds.f0, Color.BLACK)
                strokeWidth = getDimension(StyleableIds.g0, defaultStrokeWidth)
            } finally {
                recycle()
            }

        }
        updatePaint()
    }

    private fun updatePaint() {
        paint.color = color
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
    }

    fun clear() {
        path.reset()
        drawingChangeListener?.onDrawingCleared()
        postInvalidate()
    }

    companion object {

    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.run {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    path.moveTo(x, y)
                    // Adding a tiny segment means a tap without movement still leaves a visible
                    // dot, drawn by the round cap.
                    path.lineTo(x + 0.1f, y + 0.1f)
                    drawingChangeListener?.onDrawingStarted()
                }

                MotionEvent.ACTION_MOVE -> path.lineTo(x, y)
            }
        }
        // Every event is consumed and triggers a redraw, including ignored actions. Returning true
        // on ACTION_DOWN is what makes the view receive the later ACTION_MOVE events.
        postInvalidate()
        return true
    }

    fun setDrawingChangeListener(listener: DrawingChangeListener) {
        this.drawingChangeListener = listener
    }

}
