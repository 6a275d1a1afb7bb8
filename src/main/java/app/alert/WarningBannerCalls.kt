package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The warning banner, called as screens place it: [message] beside [icon]. */
@Composable
fun WarningBanner(message: String, icon: ImageVector) {
    WarningBanner.showWarning(message, icon)
}
