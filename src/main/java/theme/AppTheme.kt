/*
 * Wraps content in a light Material theme whose colours all come from ColorPalette. It also
 * exposes three palette colours at top level.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/**
 * These three are top level so they can be read outside the theme. colorBackground serves as both
 * background and surface below.
 */
val colorBackground: Color = ColorPalette.colorWhite2
val colorMist: Color = ColorPalette.colorDivider
val colorSnow: Color = ColorPalette.colorSnow

/**
 * The app's Material theme: the brand blue as primary colour on a white background.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Surface shares the background colour, so cards and the screen behind them match.
    MaterialTheme(
        colors = lightColors(
            primary = ColorPalette.colorPrimary,
            primaryVariant = ColorPalette.colorIvory,
            secondary = ColorPalette.colorNavy,
            background = colorBackground,
            surface = colorBackground,
            error = ColorPalette.colorPeach
        ),
        content = content
    )
}
