/*
 * An edit text that draws a label at its top-left. The label's text, size, color, extra spacing
 * and upper-casing are read from XML attributes. The label is painted after the normal text, with
 * its baseline placed so the glyph tops touch the view's top edge. onMeasure keeps the superclass
 * width but replaces the height with one that adds the extra spacing to the text lines, limited by
 * the parent's spec. Changing the label from code triggers a new layout and redraw.
 */
package fiix.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import fiix.tech.core.StyleableIds
import java.util.Locale

class FloatingLabelEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    /**
     * The 15sp and 10dp defaults are converted to pixels. For example, at scaledDensity 2 the
     * label is 30px.
     */
    private val defaultLabelTextSize = 15 * resources.displayMetrics.scaledDensity
    private val defaultVerticalPadding = 10 * resources.displayMetrics.density

    private var allCaps = true
    var label = ""
        // Set from code, the new text is drawn as given (not uppercased), as setLabel does.
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    private var labelColor = Color.LTGRAY
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var labelTextSize = 0
    private var verticalPadding = 0
    /**
     * Read once in init, after the text size is set, so it matches that size.
     */
    private val fontMetrics: Paint.FontMetrics

    init {
        context.theme.obtainStyledAttributes(
            /* set = */ attrs,
            /* attrs = */ StyleableIds.o0,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ 0
        ).apply {
            try {
                label = getString(StyleableIds.s0).orEmpty()
                allCaps = getBoolean(StyleableIds.p0, true)
                labelColor = getColor(StyleableIds.q0, Color.LTGRAY)
                labelTextSize = getDimensionPixelSize( StyleableIds.r0, defaultLabelTextSize.toInt())
                verticalPadding = getDimensionPixelSize( StyleableIds.t0, defaultVerticalPadding.toInt())
            } finally {
                recycle()
            }
        }
        // Locale.ROOT makes upper-casing give the same result whatever the device locale is.
        label = if (allCaps) label.uppercase(Locale.ROOT) else label

        labelPaint.textSize = labelTextSize.toFloat()
        labelPaint.color = labelColor
        fontMetrics = labelPaint.fontMetrics
    }

    private fun measureHeight(): Int {
        // For example, 2 lines of 40px with 8px top padding, 8px bottom padding and 20px spacing
        // give 116px.
        return paddingTop + paddingBottom + verticalPadding + (lineCount * lineHeight)
    }

    /**
     * UNSPECIFIED leaves the size unchanged, AT_MOST caps it at the spec's size, and EXACTLY
     * replaces it with the spec's size.
     */
    private fun resolveMeasuredSize(size: Int, measureSpec: Int): Int {
        var result = size
        val mode = MeasureSpec.getMode(measureSpec)
        when (mode) {
            MeasureSpec.AT_MOST ->                 // Mimic a "wrap-content" behavior.
                result = result.coerceAtMost(MeasureSpec.getSize(measureSpec))

            MeasureSpec.EXACTLY -> result = MeasureSpec.getSize(measureSpec)
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The font metrics' top value is negative above the baseline, so using its negation as the
        // baseline puts the tallest glyph top at y = 0.
        canvas.drawText(label, paddingStart.toFloat(), -fontMetrics.top, labelPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only the height is recomputed; the width stays the one super measured.
        var measuredWidthSpec = measuredWidth
        var measuredHeightSpec = heightMeasureSpec

        measuredHeightSpec = resolveMeasuredSize(measureHeight(), measuredHeightSpec)
        setMeasuredDimension(measuredWidthSpec, measuredHeightSpec)
    }

    /**
     * This renaming is needed because the label property's generated setter has the same JVM
     * signature, which would otherwise clash.
     */
    @JvmName("setLabelOrEmpty")
    fun setLabel(label: String?) {
        // A null label becomes empty, so nothing visible is drawn.
        this.label = label ?: ""
        requestLayout()
        invalidate()
    }

}
