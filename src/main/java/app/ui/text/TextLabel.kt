/*
 * Describes label text as a string resource, optionally with format arguments, resolved only
 * inside composition through stringResource.
 */
package app.ui.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class TextLabel {

    @Composable
    fun getText(): String = when(this) {
        is FormattedText -> stringResource(resId, *params)
        is Resource -> stringResource(resId)
    }

    /** The label's text, read in composition. */
    @Composable
    fun asString(): String = getText()

    /**
     * The params are spread into stringResource as format arguments, in order.
     */
    class FormattedText(
        @StringRes val resId: Int,
        vararg val params: Any
    ) : TextLabel()

    /** A plain string resource. */
    class Resource(@StringRes val resId: Int) : TextLabel()
}
