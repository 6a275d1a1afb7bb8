/*
 * Holds the close-button icon content that InfoBanner passes to its IconButton.
 */
package ui.banner

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.colorWhiteFull
import app.ui.text.R

object BannerSingletons {
    /**
     * Because it lives in an object, this lambda is created once, and every InfoBanner shares the
     * same white 14dp close icon.
     */
    val content: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "", // to avoid not needed info to voice over
            modifier = Modifier.size(14.dp),
            tint = colorWhiteFull
        )
    }
}
