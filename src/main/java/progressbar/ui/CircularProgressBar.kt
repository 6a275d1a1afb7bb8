/*
 * Full-screen loading view. A column fills all available space on a snow background and centers a
 * message above a spinning indicator. The text and indicator sizes come from dimension resources.
 */
package progressbar.ui

import app.theme.ColorPalette
import app.ui.text.R
import app.ui.text.TextLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun CircularProgressBar(loaderMessage: TextLabel) {
    Column(
        modifier = Modifier
            .background(ColorPalette.colorSnow)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = loaderMessage.getText(),
            modifier = Modifier,
            fontSize = dimensionResource(R.dimen.loader_text_size).value.sp,
            textAlign = TextAlign.Center
        )
        // No progress value is passed, so the indicator spins without end.
        CircularProgressIndicator(
            modifier = Modifier
                .size(dimensionResource(R.dimen.loader_indicator_size))
                .padding(dimensionResource(R.dimen.loader_indicator_padding)),
            color = ColorPalette.colorGrayDark,
            strokeWidth = dimensionResource(R.dimen.loader_indicator_stroke_width),
            strokeCap = StrokeCap.Round
        )
    }
}
