package app.edge

import androidx.compose.ui.graphics.Color

/**
 * Styles a window's system bars: icon appearance and bar colors, given as packed color values.
 */
interface WindowStyler {
    fun setLightStatusBarIcons(isLight: Boolean)

    fun applyNavigationBar(
        color: Long,
        isLight: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    fun applyStatusBar(
        color: Long,
        isLight: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )
}
