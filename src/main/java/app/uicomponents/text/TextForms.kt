package app.uicomponents.text

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A section title. */
@Composable
fun titleText(text: String, modifier: Modifier = Modifier) = TitleTextComponent(modifier, text)

/** Small text in [color], up to five lines. */
@Composable
fun smallText(modifier: Modifier = Modifier, content: String, color: Color? = null) = SmallText(modifier, content, color)

/** A blue text button; while not [enable]d it shows inactive and takes no clicks. */
@Composable
fun buttonTextBlue(text: String, enable: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) =
    ButtonTextBlue(if (enable) modifier.clickable(onClick = onClick) else modifier, text, isActive = enable)
