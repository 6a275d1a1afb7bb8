/*
 * Shows a 36dp-high lavender strip with rounded corners, holding a white warning icon and a white
 * message. ConstraintLayout pins the icon 16dp from the start and chains the text from the icon's
 * end to the parent's end.
 */
package ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.colorLavender
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.Color

@Composable
fun NotSyncedBanner(modifier: Modifier = Modifier, message: String) {

    // The caller's modifier comes first, so the caller sets the width and placement, while the
    // height, shape and colour are fixed here.
    ConstraintLayout(
        modifier = modifier
            .height(36.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(colorLavender)
    ) {
        val (messageRef, iconRef) = createRefs()
        Icon(
            Icons.Default.Warning,
            "",
            modifier = Modifier
                .constrainAs(iconRef) {
                    // Linking both top and bottom to the parent centres the 24dp icon vertically
                    // in the 36dp strip.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, margin = 16.dp)
                    bottom.linkTo(parent.bottom)
                }
                .size(24.dp),
            tint = Color.White
        )
        Text(
            text = message,
            modifier = Modifier.constrainAs(messageRef) {
                top.linkTo(parent.top)
                start.linkTo(iconRef.end, margin = 8.dp)
                end.linkTo(parent.end, margin = 16.dp)
                bottom.linkTo(parent.bottom)
                // preferredWrapContent sizes the text to its content but never wider than the
                // space between the icon plus 8dp and the end margin of 16dp.
                width = Dimension.preferredWrapContent
                // A bias of 0 keeps short text against the icon instead of centring it between its
                // two horizontal constraints.
                horizontalBias = 0f
            },
            color = Color.White
        )
    }
}
