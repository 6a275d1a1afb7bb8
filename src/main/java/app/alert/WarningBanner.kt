package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The warning shown in place of a screen the user may not see (no permission for the site).
 */
object WarningBanner {

    @Composable
    fun showWarning(message: String, icon: ImageVector) {
        WarningLabel(warningMessage = message, icon = icon)
    }

    /** The same warning, as the screens call it: WarningBanner(message, icon). */
    @Composable
    operator fun invoke(message: String, icon: ImageVector) = showWarning(message, icon)
}
