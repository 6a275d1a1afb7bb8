/*
 * Wraps the requester detail component as a callable list-row item, passing the requester state
 * and the email, phone and expansion callbacks through unchanged.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ItemContentLambda(
    private val state: RequesterDetailsUiState,
    private val onEmailChange: (String) -> Unit,
    private val onPhoneChange: (String) -> Unit,
    private val onExpandedChange: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        RequesterDetailComponent(state, onEmailChange, onPhoneChange, onExpandedChange)
    }
}
