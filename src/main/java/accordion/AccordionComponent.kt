package accordion

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import resources.Dimens
import text.hyperLinkText
import text.mainTitle
import text.smallText
import text.subTitleText
import text.titleText
import theme.colorBackground
import theme.colorMist
import theme.colorSnow

/**
 * @description ExpandableCard composable with show more/show less functionality
 *
 * @param modifier - compose modifier
 * @param labels - Labels shown in the card
 * @param requesterTitle - Title of the requester
 * @param email - Email address of the requester (can be null)
 * @param phone - Phone number of the requester (can be null)
 * @param dateRequested - Date when the request was made
 * @param phoneNumberClicked - Callback when phone number is clicked
 * @param emailClicked - Callback when email is clicked
 * @param isShowOrHideClicked - Callback when expand/collapse is clicked
 * @param requesterName - Name of the requester (display only)
 * @param initiallyExpanded - Whether the accordion is initially expanded
 */
@Composable
fun ExpandableCard(
    modifier: Modifier = Modifier,
    labels: AccordionLabels,
    requesterTitle: String?,
    email: String?,
    phone: String?,
    dateRequested: String?,
    phoneNumberClicked: (String) -> Unit,
    emailClicked: (String) -> Unit,
    isShowOrHideClicked: (Boolean) -> Unit,
    requesterName: String = labels.defaultName.asString(),
    initiallyExpanded: Boolean = false,
) {
    /** Accordion toggle state */
    var expanded by remember { mutableStateOf(initiallyExpanded) }

    /** Rotation animation for the icon */
    val rotation by animateFloatAsState(targetValue = if (expanded) 180f else 0f, label = "")

    /** Padding for the section titles */
    val sectionModifier = Modifier.padding(
        start = dimensionResource(Dimens.medium),
        top = dimensionResource(Dimens.large),
        end = dimensionResource(Dimens.small),
    )

    /** Padding for the detail rows */
    val detailModifier = Modifier.padding(
        start = dimensionResource(Dimens.medium),
        top = dimensionResource(Dimens.detailTop),
        end = dimensionResource(Dimens.small),
    )

    /** Padding for the clickable contact values */
    val linkModifier = Modifier.padding(
        start = dimensionResource(Dimens.medium),
        top = dimensionResource(Dimens.detailTop),
        end = dimensionResource(Dimens.small),
    )

    // The Surface animates its own height with a tween using LinearOutSlowInEasing, so adding or
    // removing the detail block below resizes the card smoothly instead of jumping.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(easing = LinearOutSlowInEasing)),
        shape = MaterialTheme.shapes.medium,
    ) {
        // The Column stacks the header row, the optional detail block and the divider from top to
        // bottom.
        Column(modifier = Modifier.fillMaxWidth()) {
            // The header row is the main toggle target. Tapping anywhere on it flips the shared
            // expanded state, which drives the label text, the icon rotation and whether the
            // details are composed.
            Row(
                modifier = Modifier
                    .background(colorBackground)
                    .testTag("Accordion clickable")
                    .clickable {
                        // The state is flipped before the callback runs. Because of this order,
                        // isShowOrHideClicked receives the new value: tapping a collapsed card
                        // (false) reports true.
                        expanded = !expanded
                        isShowOrHideClicked(expanded)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Row measures the unweighted smallText first. The width left over is split 6:1
                // between the title and the icon button, so the name gets most of the row.
                mainTitle(
                    modifier = Modifier
                        .weight(6f)
                        .padding(dimensionResource(Dimens.medium))
                        .testTag("Accordion title"),
                    text = requesterName
                )

                // This label reads labels.showLess while expanded and labels.showMore while
                // collapsed. It is recomposed whenever expanded changes.
                smallText(
                    modifier = Modifier.testTag("Show or hide title"),
                    text = if (expanded) labels.showLess.asString() else labels.showMore.asString(),
                    color = colorSnow
                )

                // The icon button repeats the row's toggle-and-report logic, so a tap on the arrow
                // behaves like a tap on the row. Its rotation comes from animateFloatAsState,
                // which eases from 0 to 180 degrees on expand, turning the arrow upside down, and
                // back again on collapse.
                IconButton(
                    onClick = {
                        expanded = !expanded
                        isShowOrHideClicked(expanded)
                    },
                    modifier = Modifier
                        .alpha(ContentAlpha.medium)
                        .rotate(rotation)
                        .testTag("Hide and show icon")
                        .weight(1f)
                ) {
                    // The arrow has a null contentDescription. The visible show more or show less
                    // text beside it carries the state in words.
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = null,
                        modifier = Modifier.padding(0.dp)
                    )
                }
            }

            // The detail block is only composed while expanded is true. When the card collapses,
            // the block leaves composition entirely, and the Surface animates the resulting height
            // change.
            if (expanded) {
                // The section titles use sectionModifier, whose top padding is Dimens.large.
                // Detail rows use the smaller Dimens.detailTop, which visually groups each value
                // under its heading.
                titleText(
                    modifier = sectionModifier.testTag("Requester name "),
                    text = labels.requesterNameLabel.asString()
                )
                // A null requesterTitle becomes an empty string, so this line is still composed
                // rather than skipped.
                subTitleText(
                    modifier = detailModifier.testTag("Requester title "),
                    text = requesterTitle.orEmpty()
                )
                // Padding on an otherwise empty Spacer gives it xSmall on every side. In this
                // Column that adds a vertical gap of twice Dimens.xSmall.
                Spacer(modifier = Modifier.padding(dimensionResource(Dimens.xSmall)))

                // The email heading, link and spacer are skipped together when email is null,
                // empty or only whitespace. After this check the compiler treats email as
                // non-null.
                if (!email.isNullOrBlank()) {
                    titleText(
                        modifier = detailModifier.testTag("Email id title"),
                        text = labels.emailLabel.asString()
                    )
                    // The non-null email text is shown, and emailClicked is passed to
                    // hyperLinkText as its third argument without changes.
                    hyperLinkText(
                        modifier = linkModifier.testTag("Email id"),
                        text = email.toString(),
                        emailClicked
                    )
                    // The spacer sits inside the condition, so a hidden email section leaves no
                    // extra gap behind.
                    Spacer(modifier = Modifier.padding(dimensionResource(Dimens.xSmall)))
                }

                // The phone section follows the same rule as email. Null, empty or blank numbers
                // drop the heading, link and spacer together.
                if (!phone.isNullOrBlank()) {
                    titleText(
                        modifier = detailModifier.testTag("Phone title"),
                        text = labels.phoneLabel.asString()
                    )
                    // The phone link passes phoneNumberClicked through to hyperLinkText, the same
                    // way the email link passes emailClicked.
                    hyperLinkText(
                        modifier = linkModifier.testTag("Phone number"),
                        text = phone.toString(),
                        phoneNumberClicked
                    )
                    // The spacer belongs to the phone section and disappears with it.
                    Spacer(modifier = Modifier.padding(dimensionResource(Dimens.xSmall)))
                }

                // The date heading uses sectionModifier so that it starts a new section with the
                // larger top gap, even when both contact sections are hidden.
                titleText(
                    modifier = sectionModifier.testTag("Date requested title"),
                    text = labels.dateRequestedLabel.asString()
                )
                // A null dateRequested is shown as an empty string, matching how requesterTitle is
                // handled.
                subTitleText(
                    modifier = detailModifier.testTag("Date displayed"),
                    text = dateRequested.orEmpty()
                )

                // This trailing spacer separates the last detail row from the divider.
                Spacer(modifier = Modifier.padding(dimensionResource(Dimens.xSmall)))
            }

            // The divider sits outside the expanded check, so it closes the card in both the
            // collapsed and the expanded state.
            Divider(modifier = Modifier.background(colorMist))
        }
    }
}
