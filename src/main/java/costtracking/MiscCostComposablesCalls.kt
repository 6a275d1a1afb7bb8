package costtracking

import androidx.compose.runtime.Composable
import app.ui.text.TextLabel

/** The progress shown while a work order's costs load. */
@Composable
internal fun CircularProgressBar(loadingText: TextLabel) = progressbar.ui.CircularProgressBar(loaderMessage = loadingText)
