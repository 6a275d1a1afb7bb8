package app.ui

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the icon that sits beside a text. */
object TintUtils {

    /** The text's start icon (its left one in a left-to-right layout); null when it has none. */
    @JvmStatic
    fun tintTarget(view: TextView): Drawable? =
        view.compoundDrawablesRelative[0] ?: view.compoundDrawables[0]

    /** Tints [drawable] (a copy of it, so other views that share it keep their colour). */
    @JvmStatic
    fun applyTint(drawable: Drawable?, @ColorInt color: Int) {
        drawable ?: return
        DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), color)
    }
}
