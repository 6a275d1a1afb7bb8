package progressbar.ui

import androidx.compose.runtime.Composable
import app.ui.text.TextLabel

/**
 * The progress bar with its message given by name, under any of the names the screens give it
 * ([text], [progressTextLabel], [loadingText]); the first one given is shown.
 */
@Composable
fun CircularProgressBar(
    text: TextLabel? = null,
    progressTextLabel: TextLabel? = null,
    loadingText: TextLabel? = null,
) {
    CircularProgressBar(loaderMessage = checkNotNull(text ?: progressTextLabel ?: loadingText) { "The progress bar needs a message" })
}
