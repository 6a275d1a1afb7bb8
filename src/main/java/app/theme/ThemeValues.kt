package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// The colours and styles the composables import one by one, by what they show.

val colorBlack: Color = ColorPalette.colorBlack2
val colorWhiteFull: Color = ColorPalette.colorWhite2
val colorPrimary: Color = ColorPalette.colorPrimary
val colorTextPrimary: Color = ColorPalette.ColorSlate
val colorTextSecondary: Color = ColorPalette.colorGrey
val colorGrayMid: Color = ColorPalette.colorGrayMid
val colorMist: Color = ColorPalette.colorMist
val colorPeach: Color = ColorPalette.colorPeach
val colorOverlay: Color = Color(0x66000000)

/** The background of the read-only banner: a pale green. */
val colorOlive: Color = ColorPalette.colorWhite

/** The background of the not-synced banner: a pale blue. */
val colorLavender: Color = Color(0xFFE1EDFF)

val styleLink: TextStyle = TextStyles.styleLink
val styleHeadingLarge: TextStyle = TextStyles.styleHeadingLarge
val styleHeadingSmall: TextStyle = TextStyles.styleHeadingSmall
val styleLabel: TextStyle = TextStyles.styleLabel
val styleLabelError: TextStyle = TextStyles.styleLabelError
val styleError: TextStyle = TextStyles.styleError
val styleBody: TextStyle = TextStyles.styleBody
val styleBodyFocused: TextStyle = TextStyles.styleBodyFocused
val styleHint: TextStyle = TextStyles.styleHint
