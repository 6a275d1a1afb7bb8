package requester

import labels.Labels
import text.UiText

/** The texts of the card that shows who requested a work order. */
data class RequesterLabels(
    override val title: UiText,
    override val nameLabel: UiText,
    override val emailLabel: UiText,
    override val phoneLabel: UiText,
    override val dateLabel: UiText,
    override val showMore: UiText,
    override val showLess: UiText,
) : Labels
