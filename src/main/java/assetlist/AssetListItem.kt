/*
 * Lays out one asset row: a 48 dp picture, a text column that takes the remaining width, and a
 * quantity mark at the end. isAssetExistsLocally drives both whether the row takes taps and the
 * colour of its texts.
 */
package assetlist

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * One asset of a work order: its picture (the placeholder without one, tinted with the asset's
 * status colour), tag, description, model and quantity. An asset that is not on the device shows
 * dimmed and can't be tapped.
 */
@Composable
fun AssetListItem(
    modifier: Modifier,
    assetTag: String,
    description: String,
    model: String,
    quantity: Int,
    url: String,
    assetTypeId: String?,
    @DrawableRes placeholder: Int,
    tintColor: Int?,
    isAssetExistsLocally: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the padded edges take taps too.
    Row(
        modifier = modifier.clickable(enabled = isAssetExistsLocally, onClick = onClick).padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // tintColor is a colour resource id; null leaves the picture in its own colours. Both the
        // placeholder and the loaded image get the same filter.
        val tint = tintColor?.let { ColorFilter.tint(colorResource(it)) }
        // An empty url shows the placeholder drawable; any other url is loaded through Coil.
        if (url.isEmpty()) {
            Image(painterResource(placeholder), contentDescription = assetTypeId, colorFilter = tint, modifier = Modifier.size(48.dp))
        } else {
            AsyncImage(model = url, contentDescription = assetTypeId, colorFilter = tint, modifier = Modifier.size(48.dp))
        }
        // weight(1f) gives this column the width the picture and quantity leave, which pushes the
        // quantity to the row's end.
        Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
            // Color.Unspecified lets each Text use its style's colour.
            val color = if (isAssetExistsLocally) Color.Unspecified else MaterialTheme.colors.onSurface.copy(alpha = 0.38f)
            Text(text = assetTag, style = MaterialTheme.typography.subtitle2, color = color)
            // An empty description or model drops its line.
            if (description.isNotEmpty()) Text(text = description, style = MaterialTheme.typography.body2, color = color)
            if (model.isNotEmpty()) Text(text = model, style = MaterialTheme.typography.caption, color = color)
        }
        // A quantity of 1 or less shows nothing; 3 shows "× 3".
        if (quantity > 1) Text(text = "× $quantity")
    }
}
