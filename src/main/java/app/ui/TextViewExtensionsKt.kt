/*
 * Null-tolerant drawable helpers: tinting in place, and finding a text view's first compound
 * drawable.
 */
package app.ui

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt

fun Drawable?.tintDrawable(@ColorInt color: Int) {
    // mutate keeps the tint off other users sharing this drawable's state.
    this?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

/**
 * Checks start, top, end and bottom in that order; gives null if none are set or the view is null.
 */
fun TextView?.firstCompoundDrawable() = this?.run { compoundDrawablesRelative.filterNotNull().firstOrNull() }
