/*
 * Sets a Snackbar action from a string resource or from plain text, colored with ColorIds.A, and
 * returns the same Snackbar so the calls can be chained.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import fiix.tech.core.ColorIds

fun Snackbar.setActionColored(context: Context, stringResId: Int, listener: View.OnClickListener): Snackbar {
    return apply {
        setActionTextColor(ContextCompat.getColor(context, ColorIds.A))
        setAction(stringResId, listener)
    }
}

fun Snackbar.setTextActionColored(context: Context, text: CharSequence, listener: View.OnClickListener): Snackbar {
    return apply {
        setActionTextColor(ContextCompat.getColor(context, ColorIds.A))
        setAction(text, listener)
    }
}
