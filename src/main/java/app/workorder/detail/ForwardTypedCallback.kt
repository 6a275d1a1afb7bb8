/*
 * Wraps a StatusUiState callback as a function object that forwards each value unchanged.
 */
package app.workorder.detail

import app.ui.compose.StatusUiState

internal class ForwardTypedCallback(private val action: (StatusUiState) -> Unit) : (StatusUiState) -> Unit {
    override fun invoke(p1: StatusUiState) {
        action(p1)
    }
}
