/*
 * Holds two fixed composable lambdas: a circular progress indicator labelled with the loading
 * message, and a Scaffold whose content is that same indicator.
 */
package app.workorder.business

import androidx.compose.runtime.Composable
import app.compose.Scaffold
import app.resources2.StringIds
import app.ui.text.TextLabel
import progressbar.ui.CircularProgressBar

public object ComposableSingletons {
    public val lambda1: @Composable () -> Unit = {
        CircularProgressBar(
            text = TextLabel.FormattedText(StringIds.loadingMessage),
        )
    }

    // Wraps the progress indicator above
    public val lambda2: @Composable () -> Unit = {
        Scaffold(
            content = lambda1,
        )
    }
}
