package app.ui.text

import androidx.annotation.StringRes

/**
 * Makes the labels of [TextLabel]: the callers name them through FormattedText.
 */
object FormattedText {

    /** A plain string resource label. */
    fun Resource(@StringRes resId: Int): TextLabel = TextLabel.Resource(resId)
}
