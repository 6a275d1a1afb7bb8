/*
 * Sets a TextView's end drawable, or sets its text with a fallback value and a matching color.
 */
package app.ui

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import fiix.tech.core.ColorIds

/**
 * On a null view this does nothing. A null id clears all four relative compound drawables, not
 * just the end one.
 */
fun TextView?.setDrawableEnd(@DrawableRes drawableId: Int?) {
    if (this != null) {
        if (drawableId == null) setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, drawableId),
                    null
            )
        }
    }
}

/**
 * Null or blank text shows defaultText in ColorIds.o and ignores textColor. Any other text uses
 * textColor, or ColorIds.n when none is given.
 */
fun TextView.setTextOrDefault(text: String?, defaultText: String, @ColorRes textColor: Int? = null) {
    if (text.isNullOrBlank()) {
        setText(defaultText)
        context?.let {
            setTextColor(ContextCompat.getColor(it, ColorIds.o))
        }
    } else {
        setText(text)
        context?.let {
            setTextColor(ContextCompat.getColor(it, textColor ?: ColorIds.n))
        }
    }
}
