package accordion

import app.ui.text.TextLabel

/**
 * Text labels of the requester card: the toggle's two states, the name shown when none is given,
 * and the titles of the detail rows.
 */
data class AccordionLabels(
    val showMore: TextLabel,
    val showLess: TextLabel,
    val defaultName: TextLabel,
    val requesterNameLabel: TextLabel,
    val emailLabel: TextLabel,
    val phoneLabel: TextLabel,
    val dateRequestedLabel: TextLabel,
)
