package app.workorder.business

import androidx.compose.runtime.Composable
import app.ui.text.TextLabel

/** The progress shown while a work order's businesses load. */
@Composable
internal fun CircularProgressBar(text: TextLabel) = progressbar.ui.CircularProgressBar(loaderMessage = text)
