package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours as Compose colours, the form the composables read them in
 * (ColorPalette.colorNavy, ColorPalette.getColorGrayDark()). Each name holds the value that the
 * getter of the same name gives in ColorPalette.java.
 */
object ColorPalette {
    val colorBlack: Color = Color(0xFF4D2E85)
    val colorBlueDark: Color = Color(0xFFF2F7FF)
    val colorWhite: Color = Color(0xFFF5FFF4)
    val colorWhiteFull: Color = Color(0xFFFFFFFF)
    val colorGreen: Color = Color(0xFF707070)
    val colorMist: Color = Color(0xFFC2C2C2)
    val colorSteel: Color = Color(0xFF7D9AC7)
    val colorGrayDark: Color = Color(0xFF14499A)
    val colorGrayMid: Color = Color(0xFF9B9B9B)
    val colorIvory: Color = Color(0xFF00327E)
    val colorNavy: Color = Color(0xFF0097DC)
    val colorPeach: Color = Color(0xFFB60000)
    val colorOcean: Color = Color(0xFFEFEFF0)
    val colorBlack2: Color = Color(0xFF000000)
    val colorSnow: Color = Color(0xFF595959)
    val colorWhite2: Color = Color(0xFFFFFFFF)
    val colorSnow2: Color = Color(0xFFFFFFFF)
    val colorSand: Color = Color(0xFF9B9B9B)

    /** The slate of the icons and of primary text. */
    val ColorSlate: Color = Color(0xFF4A4A4A)

    /** The brand blue: buttons, focused fields, selected items. */
    val colorPrimary: Color = Color(0xFF14499A)
    val colorDivider: Color = Color(0xFFEBEBEB)
    val colorGrey: Color = Color(0xFF757575)
    val colorGrayMedium: Color = Color(0xFF707070)
    /** The marker of a required field that is still empty. */
    val colorRequired: Color = Color(0xFFB60000)
    /** The highlight of features that early adopters see first. */
    val colorEarlyAdopter: Color = Color(0xFF4D2E85)

    // The getter forms some callers use; their JVM names differ from the properties' getters.
    @JvmName("colorGrayDarkValue")
    fun getColorGrayDark(): Color = colorGrayDark
    @JvmName("colorOceanValue")
    fun getColorOcean(): Color = colorOcean
    @JvmName("colorSnowValue")
    fun getColorSnow(): Color = colorSnow
    @JvmName("colorDividerValue")
    fun getColorDivider(): Color = colorDivider
    @JvmName("colorEarlyAdopterValue")
    fun getColorEarlyAdopter(): Color = colorEarlyAdopter
    @JvmName("colorGrayMediumValue")
    fun getColorGrayMedium(): Color = colorGrayMedium
    @JvmName("colorRequiredValue")
    fun getColorRequired(): Color = colorRequired
}
