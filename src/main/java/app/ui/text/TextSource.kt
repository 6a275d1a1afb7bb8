package app.ui.text

import androidx.annotation.StringRes

/** Where a label's text comes from: a string resource, with or without format arguments. */
object TextSource {

    /** The string resource [resId], formatted with [args]. */
    fun FormattedText(@StringRes resId: Int, vararg args: Any): TextLabel = TextLabel.FormattedText(resId, *args)
}
