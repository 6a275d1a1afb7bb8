/*
 * Builds every text style from one font family and three weights (Medium, Normal and Bold) through
 * the primary, secondary and accent builders. Private base styles, named by group, size and
 * colour, are built once. The public names point at those same instances, so one base can back
 * several names, and the highlight forms copy a base in the early-adopter colour. The function and
 * getter forms return these same objects for callers that need a call or a distinct JVM name.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles, built as TextStyles.java builds them: one font family, three weight
 * groups (primary, secondary, accent), and per style a colour, a size and a line height. The
 * names are the ones the composables read.
 */
object TextStyles {
    /**
     * All three builders use this one family, so styles differ only in weight, size, colour and
     * line height.
     */
    private val fontFamily = FontFamily.Default
    private val primaryWeight = FontWeight.Medium
    private val secondaryWeight = FontWeight.Normal
    private val accentWeight = FontWeight.Bold

    /**
     * Size and line height are in sp, so they follow the user's font scale: primary(17, c, 22)
     * gives Medium 17sp text on 22sp lines.
     */
    private fun primary(size: Int, color: androidx.compose.ui.graphics.Color, lineHeight: Int) =
        TextStyle(color = color, fontSize = size.sp, lineHeight = lineHeight.sp, fontWeight = primaryWeight, fontFamily = fontFamily)

    private fun secondary(size: Int, color: androidx.compose.ui.graphics.Color, lineHeight: Int) =
        TextStyle(color = color, fontSize = size.sp, lineHeight = lineHeight.sp, fontWeight = secondaryWeight, fontFamily = fontFamily)

    private fun accent(size: Int, color: androidx.compose.ui.graphics.Color, lineHeight: Int) =
        TextStyle(color = color, fontSize = size.sp, lineHeight = lineHeight.sp, fontWeight = accentWeight, fontFamily = fontFamily)

    /**
     * The arguments are size, colour and line height, so primary17Black is Medium 17sp text in
     * colorBlack2 on 22sp lines.
     */
    private val primary17Black = primary(17, ColorPalette.colorBlack2, 22)
    private val secondary14White = secondary(14, ColorPalette.colorWhite2, 16)
    private val secondary14Black = secondary(14, ColorPalette.colorBlack2, 16)
    private val accent17Black = accent(17, ColorPalette.colorBlack2, 20)
    private val secondary16Gray = secondary(16, ColorPalette.colorGreen, 17)
    private val secondary16Red = secondary(16, ColorPalette.colorPeach, 17)
    private val secondary16Blue = secondary(16, ColorPalette.colorGrayDark, 17)
    private val primary15DarkGray = primary(15, ColorPalette.colorSnow, 16)
    private val secondary17DarkGray = secondary(17, ColorPalette.colorSnow, 22)
    /**
     * primary10Navy is the smallest style, 10sp on 12sp lines, and it backs styleSmall.
     */
    private val primary10Navy = primary(10, ColorPalette.colorIvory, 12)
    private val secondary14DarkGray = secondary(14, ColorPalette.colorSnow, 18)
    private val primary14Black = primary(14, ColorPalette.colorBlack2, 16)
    private val primary14Blue = primary(14, ColorPalette.colorGrayDark, 16)
    private val secondary12DarkGray = secondary(12, ColorPalette.colorSnow, 13)
    private val primary12Red = primary(12, ColorPalette.colorPeach, 13)
    private val primary16Blue = primary(16, ColorPalette.colorGrayDark, 18)
    private val primary16White = primary(16, ColorPalette.colorWhiteFull, 18)
    private val secondary17Black = secondary(17, ColorPalette.colorBlack2, 22)
    private val primary20White = primary(20, ColorPalette.colorWhite2, 21)
    private val primary20DarkGray = primary(20, ColorPalette.colorSnow, 21)
    private val primary17Blue = primary(17, ColorPalette.colorGrayDark, 19)

    /**
     * Public names share base instances: bodyBold and styleButton are both primary17Black, and
     * styleCaption, styleWarning and styleCode are all secondary12DarkGray, so editing one base
     * line restyles every name that points at it.
     */
    val body: TextStyle = secondary17Black
    val bodyBold: TextStyle = primary17Black
    val styleBody: TextStyle = secondary14Black
    val styleButton: TextStyle = primary17Black
    val styleCaption: TextStyle = secondary12DarkGray
    val styleHeadingLarge: TextStyle = primary20DarkGray
    val styleLabel: TextStyle = secondary14DarkGray
    val styleHint: TextStyle = secondary16Gray
    val styleError: TextStyle = secondary16Red
    val styleInfo: TextStyle = secondary14Black
    val styleWarning: TextStyle = secondary12DarkGray
    val styleMenu: TextStyle = secondary17DarkGray
    val styleSmall: TextStyle = primary10Navy
    val styleCard: TextStyle = primary14Black
    val styleCode: TextStyle = secondary12DarkGray
    val styleDialog: TextStyle = primary16Blue
    val styleTooltip: TextStyle = primary16White
    val styleHero: TextStyle = primary20White
    val styleInput: TextStyle = primary12Red
    val styleMuted: TextStyle = primary14Blue
    val styleNav: TextStyle = primary17Blue
    val styleOverline: TextStyle = accent17Black
    val styleSidebar: TextStyle = secondary16Blue
    val styleLink: TextStyle = secondary14White
    val styleHeadingSmall: TextStyle = primary15DarkGray
    val styleBodyFocused: TextStyle = primary14Blue
    val styleLabelError: TextStyle = primary12Red

    /** The early-adopter forms: the same style in the early-adopter colour. */
    val styleButtonHighlight: TextStyle = styleButton.copy(color = ColorPalette.colorEarlyAdopter)
    /**
     * copy keeps the base's size, weight, family and line height and swaps only the colour. These
     * lines must stay below their bases, because object properties initialise from top to bottom
     * and a base read earlier would still be null.
     */
    val styleCaptionHighlight: TextStyle = styleCaption.copy(color = ColorPalette.colorEarlyAdopter)
    val styleLabelHighlight: TextStyle = styleLabel.copy(color = ColorPalette.colorEarlyAdopter)

    /** The style of a screen's message line. */
    fun messageStyle(): TextStyle = secondary14DarkGray

    // The call forms some fields use for their label, hint and text styles.
    fun styleLabel(): TextStyle = styleLabel
    /**
     * These functions sit beside same-named properties without a clash, since the property's JVM
     * getter is getStyleBody, not styleBody.
     */
    fun styleBody(): TextStyle = styleBody
    fun styleHint(): TextStyle = styleHint

    // The getter forms some callers use; their JVM names differ from the properties' getters.
    @JvmName("styleBodyValue")
    fun getStyleBody(): TextStyle = styleBody
    /**
     * Each getter returns the property's own instance, so getStyleButton() is the same object as
     * bodyBold.
     */
    @JvmName("styleButtonValue")
    fun getStyleButton(): TextStyle = styleButton
    @JvmName("styleButtonHighlightValue")
    fun getStyleButtonHighlight(): TextStyle = styleButtonHighlight
    @JvmName("styleCaptionValue")
    fun getStyleCaption(): TextStyle = styleCaption
    @JvmName("styleCaptionHighlightValue")
    fun getStyleCaptionHighlight(): TextStyle = styleCaptionHighlight
    /**
     * getStyleHeadingLarge() gives primary20DarkGray, which is Medium 20sp text on 21sp lines.
     */
    @JvmName("styleHeadingLargeValue")
    fun getStyleHeadingLarge(): TextStyle = styleHeadingLarge
    @JvmName("styleLabelValue")
    fun getStyleLabel(): TextStyle = styleLabel
    @JvmName("styleLabelHighlightValue")
    fun getStyleLabelHighlight(): TextStyle = styleLabelHighlight
}
