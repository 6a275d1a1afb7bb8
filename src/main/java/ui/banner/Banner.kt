/*
 * Draws a full-width black information banner with rounded corners: an info icon on the left, the
 * message in the middle and a close button on the right. The message takes whatever width the two
 * fixed-size icons leave. The close button shows the shared icon from BannerSingletons.content,
 * and a tap calls onClose, which does nothing by default.
 */
package ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.colorBlack
import app.theme.colorWhiteFull
import app.theme.styleLink
import app.ui.text.R
import androidx.compose.ui.text.font.FontWeight

@Composable
fun InfoBanner(
    text: String,
    onClose : () -> Unit = {}
) {
    // The clip comes before the background so the black fill follows the 6dp rounded corners; in
    // the other order the corners would be painted square.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(colorBlack),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 47dp size is set before the padding, so the padding sits inside the 47dp box and
        // shrinks the drawn icon rather than enlarging the slot.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = "", // to avoid not needed info to  voice over
            modifier = Modifier
                .size(47.dp)
                .padding(dimensionResource(R.dimen.banner_icon_padding))
                .testTag("Information icon"),
            tint = colorWhiteFull)
        // weight(1f) measures the text last, in the width left after the 47dp icon and the 44dp
        // button, so long text wraps instead of pushing the close button out of the row.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(dimensionResource(R.dimen.banner_text_padding))
                .testTag("Information banner title"),
            fontWeight = FontWeight.Normal,
            style = styleLink
        )

        // The padding falls inside the 44dp size, so the tap area stays 44dp while the icon inside
        // gets smaller.
        IconButton(
            onClick = onClose,
            modifier = Modifier.size(44.dp)
                .padding(dimensionResource(R.dimen.banner_icon_padding))
                .testTag("Close icon button"),
            content =  BannerSingletons.content
        )
    }
}
