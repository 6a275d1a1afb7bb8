package app.workorder.parts

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.resources2.StringIds
import app.ui.text.TextLabel
import progressbar.ui.CircularProgressBar

/**
 * Composable lambdas of the work order parts screen.
 */
object PartComposables {
    /**
     * Progress indicator with the loading message, reused by filterSheetLambda.
     */
    val previewPartsLambda: @Composable () -> Unit = {
        CircularProgressBar(TextLabel.FormattedText(StringIds.loadingMessage))
    }
    /**
     * Shows the same progress content as previewPartsLambda inside MaterialTheme.
     */
    val filterSheetLambda: @Composable () -> Unit = {
        MaterialTheme { // wraps the progress content
            previewPartsLambda()
        }
    }
}
