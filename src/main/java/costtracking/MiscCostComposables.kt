/*
 * Holds two composable lambdas: a circular progress bar with the loading message, and the same
 * progress bar placed inside a Scaffold.
 */
package costtracking

import androidx.compose.runtime.Composable
import app.resources2.StringIds
import app.ui.text.TextLabel
import ui.scaffold.Scaffold
import progressbar.ui.CircularProgressBar

object MiscCostComposables {

    @Suppress("objectPropertyName")
    val `TrackCostsFragment$content$1`: @Composable () -> Unit = @Composable {
        CircularProgressBar(
            loadingText = TextLabel.FormattedText(StringIds.loadingMessage),
        )
    }

    @Suppress("objectPropertyName")
    val `TrackCostsFragment$content$2`: @Composable () -> Unit = @Composable {
        Scaffold { `TrackCostsFragment$content$1`() }
    }
}
