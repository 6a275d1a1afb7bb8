/*
 * Displays a full-width olive strip with a read-only image and one line of text, placed together
 * as a group in the middle. The text takes its colour, size and letter spacing from
 * styleHeadingLarge, its font family from styleLabel, and its own SemiBold weight.
 */
package ui.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.theme.colorOlive
import app.theme.styleHeadingLarge
import app.theme.styleLabel
import app.ui.text.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ReadOnlyBanner(
    textContent:String
) {
    // Arrangement.Center keeps the image and text next to each other and splits any spare width
    // evenly on both sides.
    Row(modifier = Modifier.fillMaxWidth() .background(colorOlive) ,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        // Unlike the icons in the other banners, this image has a description, "read-only mode",
        // so screen readers announce it.
        Image(painter = painterResource(R.drawable.ic_read_only), "read-only mode")
        // maxLines = 1 with Ellipsis cuts long text to a single line that ends in an ellipsis, and
        // the padding keeps the text apart from the image.
        Text(text = textContent,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.read_only_banner_text_padding))
                .testTag("Read only banner title"),
            color = styleHeadingLarge.color,
            fontSize = styleHeadingLarge.fontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = styleLabel.fontFamily,
            letterSpacing = styleHeadingLarge.letterSpacing,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)
    }
}
