/*
 * Draws a filled circle sized to the smaller side of its bounds, with the initials centred on it.
 * setName sets both the text and the background color, and setSmallFont switches the text between
 * 12sp and 18sp. Each setter calls invalidateSelf so the host redraws. Until setName runs, the
 * initials are empty.
 */
package avatar

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import fiix.ext.initials

/**
 * A round portrait showing a person's initials, on a background color picked from their key, so
 * one person always gets the same color.
 */
class InitialsDrawable(private val resources: Resources) : Drawable() {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    private var initials = ""

    init {
        setSmallFont(false)
    }

    fun setSmallFont(small: Boolean) {
        // Converts sp to pixels with the display metrics, so the text follows the user's font
        // scale.
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, if (small) 12f else 18f, resources.displayMetrics
        )
        invalidateSelf()
    }

    fun setName(name: String, key: String) {
        initials = name.initials().uppercase()
        // floorMod keeps the index within the five colors even for a negative hash, where % would
        // go negative; for example, a hash of -7 gives floorMod(-7, 5) = 3.
        backgroundPaint.color = COLORS[Math.floorMod(key.hashCode(), COLORS.size)]
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // The whole-number sides are halved as floats, so a side of 41 gives a radius of 20.5.
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, backgroundPaint)
        // The baseline sits so that the text's ascent and descent are centred on the circle.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(initials, bounds.exactCenterX(), baseline, textPaint)
    }

    /**
     * Alpha fades both the circle and the text.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    /**
     * Only the background takes the filter, so the initials stay white.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Translucent, because the corners outside the circle are left undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        val COLORS = intArrayOf(0xFF14499A.toInt(), 0xFF0097DC.toInt(), 0xFF4D2E85.toInt(), 0xFF0D6300.toInt(), 0xFFCE8000.toInt())
    }
}
