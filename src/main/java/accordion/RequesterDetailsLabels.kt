package accordion

import app.ui.text.TextLabel

/**
 * Text labels used to show the requester details of a request.
 */
public data class RequesterDetailsLabels(
    val originalWorkRequestLabel: TextLabel,
    val showLabel: TextLabel,
    val hideLabel: TextLabel,
    val requestedByLabel: TextLabel,
    val emailLabel: TextLabel,
    val phoneLabel: TextLabel,
    val dateRequestedLabel: TextLabel
)
