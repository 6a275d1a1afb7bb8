/*
 * Defines a composable that shows a Scaffold whose only content is a circular progress bar
 * labelled with the formatted progress text.
 */
package app.tasks.ui

import androidx.compose.runtime.Composable
import app.resources2.StringIds
import app.ui.text.TextLabel
import layout.Scaffold
import progressbar.ui.CircularProgressBar

private val detailTasksLambda1: @Composable () -> Unit =  {
    CircularProgressBar(loaderMessage = TextLabel.FormattedText(StringIds.progressText))
}

val detailTasksLambda2: @Composable () -> Unit = {
    Scaffold(
        content = detailTasksLambda1)
}
