package app.ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import accordion.AccordionLabels
import assetlist.toTextLabel
import labels.Labels

/**
 * The card of who requested a work order: its title with show more/less, and when open the
 * requester's name, email, phone and request date; the email and phone can be tapped.
 */
@Composable
fun ExpandableCard(
    modifier: Modifier,
    labels: Labels,
    requesterName: String?,
    email: String?,
    phone: String?,
    dateRequested: String?,
    phoneNumberClicked: (String) -> Unit,
    emailClicked: (String) -> Unit,
    isShowOrHideClicked: (Boolean) -> Unit,
    isExpanded: Boolean,
) = accordion.ExpandableCard(
    modifier = modifier,
    labels = AccordionLabels(
        showMore = labels.showMore.toTextLabel(),
        showLess = labels.showLess.toTextLabel(),
        defaultName = labels.title.toTextLabel(),
        requesterNameLabel = labels.nameLabel.toTextLabel(),
        emailLabel = labels.emailLabel.toTextLabel(),
        phoneLabel = labels.phoneLabel.toTextLabel(),
        dateRequestedLabel = labels.dateLabel.toTextLabel(),
    ),
    requesterTitle = requesterName,
    email = email,
    phone = phone,
    dateRequested = dateRequested,
    phoneNumberClicked = phoneNumberClicked,
    emailClicked = emailClicked,
    isShowOrHideClicked = isShowOrHideClicked,
    initiallyExpanded = isExpanded,
)
