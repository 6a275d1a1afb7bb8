/*
 * Draws one stock row of a sectioned list as a clickable card with a part image, quantity, name,
 * description and location, plus a not-synced banner when needed. StockItem casts the row's data
 * to StockDetails and keeps it in remembered state, and every field is read through getDetails.
 * The caller's label strings are placed into string resource formats. In the ConstraintLayout the
 * image sits at the left, four texts are stacked to its right, and a divider closes the row.
 */
package app.stockdetail

import app.part.dao.StockDetails
import app.resources2.StringIds
import app.theme.ColorPalette
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fiix.ext.orDefault
import coil.compose.AsyncImage
import sectionedlist.SectionListItem
import ui.banner.NotSyncedBanner

/**
 * The four label strings are only inserted into format resources beside their values, colorId is a
 * drawable resource id for the image placeholder and fallback, and onItemClick receives the part's
 * remote id.
 */
@Composable
fun StockItem(item: SectionListItem.SectionItem,
              quantityOnHandText:String,
              aisleText:String,
              rowText:String,
              binText:String,
              colorId: Int? = null,
              onItemClick: (String) -> Unit) {
    // The details are captured again whenever item.data changes, so a new item passed to the same
    // slot shows its own StockDetails. The cast throws if item.data is not
    // StockDetails.
    val details = remember(item.data) { mutableStateOf(item.data as StockDetails) }
    // Rows flagged associatedWithBom get a white background and all others get Snow2; a click
    // passes an empty string when remoteId is null.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(details.getDetails().remoteId ?: "") }
            .background(if (item.associatedWithBom) ColorPalette.colorWhite else ColorPalette.colorSnow2)
    ) {
        // The notSyncedBanner reference is only bound to a composable when item.notSynced is true.
        val (notSyncedBanner, imageView, tvQty, tvName, tvDescription, tvLocation, divider) = createRefs()

        // The optional drawable is shown while loading and when there is no image
        AsyncImage(
            model = details.getDetails().imageUrl,
            contentScale = ContentScale.Crop,
            placeholder = colorId?.let { painterResource(it) },
            fallback = colorId?.let { painterResource(it) },
            contentDescription = "",
            modifier = Modifier
                .width(48.dp)
                .height(48.dp)
                .constrainAs(imageView) {
                start.linkTo(parent.start, margin = 15.dp)
                top.linkTo(parent.top, margin = 10.dp)
            }
        )

        Text(
            style = TextStyles.styleWarning,
            modifier = Modifier.constrainAs(tvQty) {
                // Each text column runs from 15dp past the image to 15dp before the parent end,
                // and fillToConstraints limits its width to that span so the ellipsis overflow
                // takes effect.
                start.linkTo(imageView.end, margin = 15.dp)
                top.linkTo(parent.top,margin = 10.dp)
                end.linkTo(parent.end, margin = 15.dp)
                width = Dimension.fillToConstraints
            },
            text = LocalContext.current.getString(StringIds.quantityOnHandFormat, quantityOnHandText,details.getDetails().quantityOnHand.toString()),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The name is built as the code in brackets, a space, then the label, so code "A12" and
        // label "Bolt" show as "(A12) Bolt" on one line.
        Text(
            style = TextStyles.styleHeadingLarge, text = "("+details.getDetails().partCode+")"+" "+details.getDetails().partLabel,
            modifier = Modifier.constrainAs(tvName) {
                start.linkTo(imageView.end, margin = 15.dp)
                top.linkTo(tvQty.bottom, margin = 6.dp)
                end.linkTo(parent.end, margin = 15.dp)
                width = Dimension.fillToConstraints

            }, maxLines = 1, overflow = TextOverflow.Ellipsis)

        // A null description shows as empty text, and a long one is cut to two lines.
        Text(
            style = TextStyles.styleCard, text = details.getDetails().description ?: "",
            modifier = Modifier.constrainAs(tvDescription) {
                start.linkTo(imageView.end, margin = 15.dp)
                top.linkTo(tvName.bottom, margin = 6.dp)
                end.linkTo(parent.end, margin = 15.dp)
                width = Dimension.fillToConstraints
            }, maxLines = 2, overflow = TextOverflow.Ellipsis
        )
        // Arguments alternate label and value as aisle, row, bin, and each value goes through
        // orDefault with "-". For aisle "3", no row and bin "B", the values passed are "3", "-",
        // "B".
        Text(
            style = TextStyles.styleWarning, text = LocalContext.current.getString(StringIds.locationFormat,aisleText,
                details.getDetails().aisle.orDefault("-"), rowText,
               details.getDetails().row.orDefault("-"),binText,
               details.getDetails().bin.orDefault("-")),
            modifier = Modifier.constrainAs(tvLocation) {
                start.linkTo(imageView.end, margin = 15.dp)
                top.linkTo(tvDescription.bottom, margin = 6.dp)
                end.linkTo(parent.end, margin = 15.dp)
                width = Dimension.fillToConstraints
            }, maxLines = 1, overflow = TextOverflow.Ellipsis
        )

        // The banner is declared after the image and texts, so Compose draws it over them at the
        // top-left corner of the row.
        if(item.notSynced) {
            NotSyncedBanner(modifier = Modifier.constrainAs(notSyncedBanner) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }, message = LocalContext.current.getString(StringIds.notSynced))
        }

        // The divider hangs 10dp below the location text, not below the image, so its position
        // follows the height of the text stack.
        androidx.compose.material.Divider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                top.linkTo(tvLocation.bottom, margin = 10.dp)
                end.linkTo(parent.end)
            },
            color = Color.LightGray
        )
    }
}

/**
 * Reads the current value of the remembered state, so every read sees the StockDetails captured for
 * the current item data.
 */
private fun MutableState<StockDetails>.getDetails(): StockDetails = this.value
