/*
 * Sets the colors and icon style of the status bar and navigation bar on an optional Window, using
 * a compat insets controller that is built once from the window and the view. Each apply method
 * sets the bar's light-icon flag, reads that flag back to decide whether the caller's color
 * transform runs, then converts the packed Compose color to ARGB for the window. A null window
 * makes every call do nothing.
 */
package app.edge

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class EdgeToEdgeStyler(private val view: View, private val window: Window?) :
    WindowStyler {

    /**
     * Null exactly when window is null, so the null-safe calls below skip all work in that case.
     */
    private val insetsController: WindowInsetsControllerCompat? =
        if (window != null) WindowCompat.getInsetsController(window, view) else null

    override fun setLightStatusBarIcons(isLight: Boolean) {
        insetsController?.let {
            it.isAppearanceLightStatusBars = isLight
        }
    }

    fun setLightNavigationBarIcons(isLight: Boolean) {
        insetsController?.let {
            it.isAppearanceLightNavigationBars = isLight
        }
    }

    fun setNavigationBarContrastEnforced(contrastEnforced: Boolean) {
        // Below API 29 the window has no such setting, so the call is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = contrastEnforced
        }
    }

    override fun applyNavigationBar(
        color: Long,
        isLight: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setLightNavigationBarIcons(isLight)
        setNavigationBarContrastEnforced(contrastEnforced)
        window?.apply {
            // The transform runs only when isLight is true and the controller, read after the
            // setter above, does not report light icons; otherwise color is used as given.
            val navbarColor: Long =
                if (
                    isLight &&
                    !(
                        this@EdgeToEdgeStyler.insetsController
                            ?.isAppearanceLightNavigationBars
                            ?: false
                        )
                ) {
                    transformColorForLightContent(Color(color.toULong())).value.toLong()
                } else {
                    color
                }
            // The Long holds a packed Compose Color value, not ARGB, so toArgb converts it to the
            // 32-bit int the window expects.
            setNavigationBarColor(Color(navbarColor.toULong()).toArgb())
        }
    }

    override fun applyStatusBar(
        color: Long,
        isLight: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setLightStatusBarIcons(isLight)

        window?.apply {
            val statusBarColor: Long =
                if (
                    isLight &&
                    !(
                        this@EdgeToEdgeStyler.insetsController
                            ?.isAppearanceLightStatusBars
                            ?: false
                    )
                ) {
                    transformColorForLightContent(color.let { Color(it.toULong()) }).value.toLong()
                } else {
                    color
                }
            setStatusBarColor(Color(statusBarColor.toULong()).toArgb())
        }
    }
}
