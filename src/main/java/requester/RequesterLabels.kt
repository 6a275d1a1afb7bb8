package requester

import labels.Labels
import app.ui.text.TextLabel

/** The texts of the card that shows who requested a work order. */
data class RequesterLabels(
    override val title: TextLabel,
    override val nameLabel: TextLabel,
    override val emailLabel: TextLabel,
    override val phoneLabel: TextLabel,
    override val dateLabel: TextLabel,
    override val showMore: TextLabel,
    override val showLess: TextLabel,
) : Labels
