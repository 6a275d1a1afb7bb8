package alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.alert.WarningBanner

/** The warning shown in place of a list the user may not see. */
@Composable
fun showWarning(message: String, icon: ImageVector) {
    WarningBanner.showWarning(message = message, icon = icon)
}
