/*
 * Draws a fixed hint string just after whatever the user has typed, in its own color, without
 * changing the text. The init block reads the hint and its color from styled attributes. A
 * TextWatcher and onMeasure keep textWidth equal to the typed text's width measured with
 * hintPaint, and onDraw uses that width as the hint's x offset.
 */
package fiix.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import fiix.tech.core.StyleableIds

class StaticHintEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    private var hint = ""
    private var hintColor = Color.WHITE
    private var textWidth = 0f
    private val hintPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val logTag = "StaticHint"

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.staticHintEditText,
            0,
            0,
        )

        try {
            hint = attributes.getString(StyleableIds.staticHintEditText_staticHint) ?: ""
            hintColor = attributes.getColor(StyleableIds.staticHintEditText_staticHintTextColor, Color.WHITE)
        } finally {
            attributes.recycle()
        }

        hintPaint.apply {
            // The hint paint copies the text size once at construction, so later text size changes
            // are not reflected in the hint or in the width measurement.
            textSize = this@StaticHintEditText.textSize
            color = hintColor
        }

        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    updateTextWidth(text?.toString())
                }
            },
        )
    }

    private fun updateTextWidth(text: CharSequence?) {
        textWidth = hintPaint.measureText(text?.toString() ?: "")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The hint is drawn on the first line's baseline at padding plus typed width. For example,
        // 12px of padding and 40px of text put the hint at x=52.
        canvas.drawText(hint, textWidth + paddingStart, baseline.toFloat(), hintPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is also recomputed on measure, so textWidth is current before the first draw
        // even when no edit has happened.
        updateTextWidth(text?.toString())
    }
}
