/*
 * Immutable value holding labels, four nullable requester text fields and an expanded flag.
 */
package app.workorder.detail

import labels.Labels

data class RequesterDetailsUiState(
    val labels: Labels,
    val requester: String?,
    val email: String?,
    val phone: String?,
    val dateRequested: String?,
    val isExpanded: Boolean,
)
