package text

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A text that a view model gives to the screen without a Context: a string resource, with or
 * without format arguments.
 */
sealed class UiText {

    /** The text in the context's language. */
    fun asString(context: Context): String = when (this) {
        is StringResource -> context.getString(resId)
        is FormattedText -> context.getString(resId, *args)
    }

    /** The text, read in composition. */
    @Composable
    fun asString(): String = when (this) {
        is StringResource -> stringResource(resId)
        is FormattedText -> stringResource(resId, *args)
    }

    data class StringResource(@StringRes val resId: Int) : UiText()

    class FormattedText(@StringRes val resId: Int, vararg val args: Any) : UiText()
}
