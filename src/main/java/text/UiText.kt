package text

import androidx.annotation.StringRes

/**
 * A text that a view model hands to a screen without a Context: a string resource, with or
 * without format arguments. The screen turns it into its label (assetlist's toTextLabel).
 */
sealed class UiText {

    /** A plain string resource. */
    class StringResource(@StringRes val resId: Int) : UiText()

    /** A string resource formatted with [args]. */
    class FormattedText(@StringRes val resId: Int, vararg val args: Any) : UiText()
}
