/*
 * Renders an e-signature section as a ConstraintLayout: a title, then either the signer details
 * with a tappable signature image or a button to add a signature, and a divider along the bottom.
 * The signed view appears only when signed is true and all three optional strings are non-null.
 * The caller holds all state, and taps are reported back through onAddSignatureClick and
 * onActionClick.
 */
package assetlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import button.OutlineBlackButton
import app.theme.ColorPalette
import app.theme.TextStyles

@Composable
fun ESignaturePicker(
    labels: ESignatureLabels,
    modifier: Modifier = Modifier,
    signed: Boolean,
    signerName: String? = null,
    signedOn: String? = null,
    actionLabel: String? = null,
    onAddSignatureClick: () -> Unit,
    onActionClick: () -> Unit = {},
) {
    ConstraintLayout(modifier = modifier) {
        // All eight references are created up front so a constraint can point at a composable
        // declared later, such as signedOnLabel at signerNameValue; each branch uses only some of
        // them.
        val (
            title, addButton, signedByLabel, signerNameValue, signedOnLabel, signedOnValue, actionButton, divider
        ) = createRefs()

        Text(
            text = labels.eSignatureLabel.asString(),
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start, margin = 20.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                    top.linkTo(parent.top, margin = 20.dp)
                    // Linking both start and end centres the title, and preferredWrapContent sizes
                    // it to its text but never wider than the space inside the 20dp margins.
                    width = Dimension.preferredWrapContent
                    height = Dimension.wrapContent
                },
            style = TextStyles.styleButton
        )
        // If signed is true but any of the three strings is null, the add button is shown instead.
        if (signed && signerName != null && signedOn != null && actionLabel != null) {
            Text(
                text = labels.signedByLabel.asString(),
                modifier = Modifier.constrainAs(signedByLabel) {
                    start.linkTo(parent.start, margin = 20.dp)
                    top.linkTo(title.bottom, margin = 6.dp)
                },
                style = TextStyles.styleWarning
            )
            Text(
                text = labels.signedOnLabel.asString(),
                modifier = Modifier.constrainAs(signedOnLabel) {
                    start.linkTo(parent.start, margin = 20.dp)
                    // Anchored below the name value rather than its label, so a name that wraps
                    // onto several lines pushes the signed-on row down instead of overlapping it.
                    top.linkTo(signerNameValue.bottom, margin = 6.dp)
                },
                style = TextStyles.styleWarning
            )
            Text(
                text = signerName,
                modifier = Modifier.constrainAs(signerNameValue) {
                    start.linkTo(signedByLabel.end, margin = 3.dp)
                    top.linkTo(signedByLabel.top)
                    end.linkTo(parent.end, margin = 20.dp)
                    // The value gets the width from 3dp past its label's end to the parent's 20dp
                    // end margin, and long text wraps within that width.
                    width = Dimension.fillToConstraints
                },
                style = TextStyles.styleInfo
            )
            Text(
                text = signedOn,
                modifier = Modifier.constrainAs(signedOnValue) {
                    start.linkTo(signedOnLabel.end, margin = 3.dp)
                    top.linkTo(signedOnLabel.top)
                    end.linkTo(parent.end, margin = 20.dp)
                    width = Dimension.fillToConstraints
                },
                style = TextStyles.styleInfo
            )
            // actionLabel is loaded as the signature image
            AsyncImage(
                model = actionLabel,
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(actionButton) {
                        start.linkTo(parent.start, margin = 20.dp)
                        end.linkTo(parent.end, margin = 20.dp)
                        top.linkTo(signedOnValue.bottom, margin = 10.dp)
                        // The image sits between the date row and the divider at a fixed 120dp
                        // height, which sets the section's height when signed.
                        bottom.linkTo(divider.top, margin = 10.dp)
                        height = Dimension.value(120.dp)
                    }
                    .clickable(onClick = onActionClick)
            )
        } else {
            OutlineBlackButton(
                text = labels.addESignatureLabel.asString(),
                modifier = Modifier
                    .testTag("Work Order E-Signature Add Button")
                    .constrainAs(addButton) {
                        start.linkTo(parent.start, margin = 20.dp)
                        end.linkTo(parent.end, margin = 20.dp)
                        top.linkTo(title.bottom, margin = 10.dp)
                        // The button is tied to the parent bottom with a 10dp margin, and that
                        // margin leaves room above the divider.
                        bottom.linkTo(parent.bottom, margin = 10.dp)
                        width = Dimension.fillToConstraints
                    }, onClick = onAddSignatureClick
            )
        }
        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Only the bottom is constrained vertically, so the divider stays on the
                    // layout's bottom edge in both branches.
                    bottom.linkTo(parent.bottom)
                }
                .background(ColorPalette.colorMist)
        )
    }
}
