package app.ui.text

import androidx.annotation.StringRes

/**
 * Where a label's text comes from, as the Compose screens name it: TextSource.FormattedText(id)
 * is the [TextLabel] of that string resource.
 */
object TextSource {

    /** A string resource label, formatted with [args] if any. */
    fun FormattedText(@StringRes resId: Int, vararg args: Any): TextLabel = TextLabel.FormattedText(resId, *args)
}

/** The label a picker shows, made from its text source. */
fun TextLabel(source: TextLabel): TextLabel = source
