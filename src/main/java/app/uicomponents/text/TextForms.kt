package app.uicomponents.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Small text in [color], up to five lines. */
@Composable
fun smallText(modifier: Modifier = Modifier, content: String, color: Color? = null) = SmallText(modifier, content, color)
