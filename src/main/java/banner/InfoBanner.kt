package banner

import androidx.compose.runtime.Composable

/** The black information banner with [text] and a close button that calls [onClose]. */
@Composable
fun InfoBanner(text: String, onClose: () -> Unit = {}) = ui.banner.InfoBanner(text, onClose)
