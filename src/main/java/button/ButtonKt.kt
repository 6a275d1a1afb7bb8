/*
 * Four composable buttons wrap the Material 3 Button and differ only in container color, corner
 * shape, border and the text composable drawn inside. Each takes the caller's click lambda and
 * modifier and reads corner radius, border width and vertical padding from the shared Dimens
 * resources, so changing those resources restyles every button that uses them. The enabled flag is
 * handled differently by each variant: it is passed to Button, used only to pick colors, or used
 * for both plus an alpha dim.
 */
package button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.Dimens
import resources.Drawables
import text.altButtonTextBlue
import text.buttonTextBlack
import text.buttonTextBlue
import text.buttonTextWhite
import app.theme.ColorPalette

@Composable
fun ElevatedButton(modifier: Modifier, click: () -> Unit, label: String, enabled: Boolean = false) {
    // When disabled, the container keeps the navy tone at half opacity instead of the theme's
    // default disabled color.
    val colors = ButtonDefaults.buttonColors(
        containerColor = ColorPalette.colorNavy,
        disabledContainerColor = ColorPalette.colorNavy.copy(alpha = 0.5f)
    )
    val shape = RoundedCornerShape(dimensionResource(Dimens.buttonCornerRadius))
    
    Button(
        onClick = { click() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
    ) {
        buttonTextWhite(modifier = Modifier.padding(vertical = dimensionResource(Dimens.buttonPadding)), label = label)
    }
}

@Composable
fun OutlineBlackButton(click: () -> Unit, modifier: Modifier, label: String) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.White
    )

    // A zero corner size gives square corners, unlike the other variants, which use the shared
    // corner radius.
    val shape = RoundedCornerShape(corner = CornerSize(0.dp))

    val border = BorderStroke(dimensionResource(Dimens.buttonBorderWidth), Color.Black)

    Button(
        onClick = { click() },
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = border
    ){

        // The icon comes before the text because the Button content is laid out as a row.
        Image(
            painter = painterResource(id = Drawables.buttonIcon),
            contentDescription = ""
        )

        // The spacer sets width; the Button content is laid out in a row, so it adds a
        // horizontal gap between the icon and the text.
        Spacer(modifier = Modifier.width(dimensionResource(Dimens.buttonPadding)))

        buttonTextBlack(
            modifier = Modifier.padding(vertical = dimensionResource(Dimens.buttonPadding)),
            label = label
        )

    }
}

@Composable
fun OutlineButton(click: () -> Unit, modifier: Modifier,  label: String, enabled: Boolean = false) {
    // Here enabled only chooses the color: dark gray when true and dark blue when false. Button
    // gets no enabled argument, so it stays clickable in both states.
    val colors = ButtonDefaults.buttonColors(
        containerColor = if (enabled) ColorPalette.colorGrayDark else ColorPalette.colorBlueDark
    )

    val shape = RoundedCornerShape(dimensionResource(Dimens.buttonCornerRadius))

    val border = BorderStroke(dimensionResource(Dimens.buttonBorderWidth), ColorPalette.colorGrayDark)

    Button(
        onClick = { click() },
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = border,
    ){
        // The flag is forwarded so the text composable can show the state as well.
        buttonTextBlue(
            modifier = Modifier.padding(vertical = dimensionResource(Dimens.buttonPadding)),
            label = label,
            enabled = enabled,
        )
    }
}

@Composable
fun OutlineButtonEnableOrDisable(click: () -> Unit, modifier: Modifier,  label: String, enabled: Boolean = false) {
    // When disabled, the whole button is dimmed through alpha, because the container color below
    // is the same in both states.
    val customModifier = if (enabled) modifier else modifier.alpha(ContentAlpha.disabled)

    val colors = ButtonDefaults.buttonColors(
        containerColor = ColorPalette.colorBlueDark,
        disabledContainerColor  = ColorPalette.colorBlueDark
    )

    val shape = RoundedCornerShape(dimensionResource(Dimens.buttonCornerRadius))

    val border = BorderStroke(dimensionResource(Dimens.buttonBorderWidth), ColorPalette.colorGrayDark)

    Button(
        onClick = { click() },
        modifier = customModifier,
        shape = shape,
        enabled = enabled,
        colors = colors,
        border = border,
    ){
        // No enabled flag is passed here, so the disabled look comes only from customModifier.
        altButtonTextBlue(
            modifier = Modifier.padding(vertical = dimensionResource(Dimens.buttonPadding)),
            label = label,
        )
    }
}
