package text

import androidx.annotation.StringRes
import app.ui.text.TextLabel

/**
 * Makes the [TextLabel]s that view models hand to the screens: a string resource, with or without
 * format arguments.
 */
object UiText {

    /** A plain string resource. */
    fun StringResource(@StringRes resId: Int): TextLabel = TextLabel.Resource(resId)

    /** A string resource formatted with [args]. */
    fun FormattedText(@StringRes resId: Int, vararg args: Any): TextLabel = TextLabel.FormattedText(resId, *args)
}
