/*
 * Thin lowercase wrappers that pass their arguments unchanged to the app's text components. They
 * keep no state and need no call order.
 */
package text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.uicomponents.text.AltButtonTextBlue
import app.uicomponents.text.ButtonTextBlack
import app.uicomponents.text.ButtonTextBlue
import app.uicomponents.text.ButtonTextWhite
import app.uicomponents.text.HyperLinkText
import app.uicomponents.text.MainTitle
import app.uicomponents.text.SmallText
import app.uicomponents.text.SubTitleTextComponent
import app.uicomponents.text.TitleTextComponent

// The text styles of the buttons and cards, under the names their callers use; each draws the
// matching component of app.uicomponents.text.

@Composable
fun buttonTextWhite(modifier: Modifier, label: String) = ButtonTextWhite(modifier, label)

/**
 * Like buttonTextWhite, but in the black style.
 */
@Composable
fun buttonTextBlack(modifier: Modifier, label: String) = ButtonTextBlack(modifier, label)

/** An enabled button shows its label in the active style. */
@Composable
fun buttonTextBlue(modifier: Modifier, label: String, enabled: Boolean) = ButtonTextBlue(modifier, label, enabled)

/**
 * The alternative blue style has no enabled flag, unlike buttonTextBlue.
 */
@Composable
fun altButtonTextBlue(modifier: Modifier, label: String) = AltButtonTextBlue(modifier, label)

/**
 * Used for the main heading.
 */
@Composable
fun mainTitle(modifier: Modifier, text: String) = MainTitle(modifier, text)

/**
 * The only wrapper that takes a colour, and it passes the colour as given.
 */
@Composable
fun smallText(modifier: Modifier, text: String, color: Color) = SmallText(modifier, text, color)

/**
 * The wrapper's name differs from the component it calls, TitleTextComponent.
 */
@Composable
fun titleText(modifier: Modifier, text: String) = TitleTextComponent(modifier, text)

/**
 * Calls SubTitleTextComponent, a name that again differs from the wrapper.
 */
@Composable
fun subTitleText(modifier: Modifier, text: String) = SubTitleTextComponent(modifier, text)

/**
 * HyperLinkText decides which string reaches textClicked.
 */
@Composable
fun hyperLinkText(modifier: Modifier, text: String, textClicked: (String) -> Unit) =
    HyperLinkText(modifier, text, textClicked)
