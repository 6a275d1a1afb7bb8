/*
 * Renders a full-width warning block with an icon stacked above the given message, both aligned to
 * the top-left. The icon defaults to the warning vector drawable, but callers can pass any
 * ImageVector. Test tags on the box, icon and text let UI tests find each piece separately.
 */
package app.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.uicomponents.text.WarningText as warningText
import fiix.tech.core.R

@Composable
fun WarningLabel(
    warningMessage: String,
    icon: ImageVector = ImageVector.vectorResource(id = R.drawable.warning),
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("Warning message"),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 15 dp top padding moves the icon down from the box's top edge, and the text
            // follows directly below it in the column.
            Image(
                imageVector = icon,
                contentDescription = "warning icon",
                modifier = Modifier
                    .padding(top = 15.dp)
                    .testTag("Work Order warning icon")
            )

            // The text fills the width inside 8 dp side margins, so long messages wrap rather than
            // overflow.
            warningText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 5.dp)
                    .testTag("Work Order warning label"),
                title = warningMessage
            )
        }
    }
}
