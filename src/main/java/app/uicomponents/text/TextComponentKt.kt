/*
 * Wraps Compose Text and ClickableText in small composables that each fix a style from TextStyles,
 * so callers pass only a modifier and a string. Six of them cap at one line with an ellipsis,
 * SmallText caps at five lines, and the rest set no limit. The two clickable ones wrap the plain
 * string in an AnnotatedString and hand the whole string back on a click. No state is kept, and
 * each style is chosen again on every recomposition.
 */
package app.uicomponents.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ColorPalette
import app.theme.TextStyles

@Composable
fun AltButtonTextBlue(modifier: Modifier, content: String) = 
    Text(text = content, modifier = modifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyles.styleNav)

@Composable
fun AnchorLinkTextButton(modifier: Modifier, title: String, isPlain: Boolean, textClicked: (String) -> Unit) {
    val annotatedString = AnnotatedString(title)

    // When isPlain is false, copy swaps only the color, so every other field of styleSidebar stays
    // shared.
    val style = if(isPlain)
        TextStyles.styleSidebar
    else
        TextStyles.styleSidebar.copy(color = ColorPalette.colorSteel)

    // onClick receives the tapped character offset, which is ignored, so the callback always gets
    // the full title.
    ClickableText(text = annotatedString, modifier = modifier, style = style,
        onClick = {
            textClicked(title)
        })
}

@Composable
fun AppTitle(modifier: Modifier, title: String) {

    // Only the color of styleHero is overridden here.
    val style: TextStyle = TextStyles.styleHero.copy(color =  ColorPalette.colorBlack2)

    Text(text = title, modifier = modifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style)
}

@Composable
fun ButtonTextBlack(modifier: Modifier, content: String) =
    Text(text = content, modifier = modifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyles.styleButton)

@Composable
fun ButtonTextBlue(modifier: Modifier, content: String, isActive: Boolean = false) {
    // isActive true picks styleTooltip, the same style ButtonTextWhite uses, while the default
    // false picks styleDialog.
    val style = when(isActive) {
        true -> TextStyles.styleTooltip
        else -> TextStyles.styleDialog
    }

    Text(text = content, modifier = modifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style)
}

@Composable
fun ButtonTextWhite(modifier: Modifier, content: String) =
    Text(text = content, modifier = modifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyles.styleTooltip)

@Composable
fun HyperLinkText(modifier: Modifier, content: String, textClicked: (String) -> Unit) {
    val annotatedString = AnnotatedString(content)

    // As in AnchorLinkTextButton, the offset is dropped and content is passed whole.
    ClickableText(text = annotatedString, modifier = modifier, style = TextStyles.styleMuted,
        onClick = {
            textClicked(content)
        })

}

@Composable
fun MainTitle(modifier: Modifier, title: String) =
    Text(text = title, modifier = modifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyles.styleHeadingLarge)

@Composable
fun SmallText(modifier: Modifier, title: String, color: Color?) {
    // A null color falls back to colorSnow, and the explicit color argument takes precedence over
    // any color in styleCode.
    Text(text = title, modifier = modifier, color = color ?: ColorPalette.colorSnow, maxLines = 5, style = TextStyles.styleCode)
}

@Composable
fun SubTitleTextComponent(modifier: Modifier, title: String) =
    Text(text = title, modifier = modifier, style = TextStyles.styleButton)


@Composable
fun TitleTextComponent(modifier: Modifier, title: String) =
    Text(text = title, modifier = modifier, style = TextStyles.styleOverline)

/**
 * Both warning variants center their text and set no line limit, so long messages wrap.
 */
@Composable
fun WarningText(modifier: Modifier, title: String) =
    Text(text = title, modifier = modifier, textAlign = TextAlign.Center, style = TextStyles.styleError)

@Composable
fun WarningTextSecondary(modifier: Modifier, title: String) =
    Text(text = title, modifier = modifier, textAlign = TextAlign.Center, style = TextStyles.styleInput)
