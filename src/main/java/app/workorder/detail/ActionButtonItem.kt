/*
 * Renders one lazy-list row as an editable, non-required chevron row titled with the expandable
 * section string. The caller owns both the expanded state and the click handler, and this class
 * only forwards them.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import assetlist.TextWithChevron

internal class ActionButtonItem(
    private val expanded: MutableState<Boolean>,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        TextWithChevron(
            modifier = Modifier,
            title = stringResource(id = StringIds.expandableSectionTitle),
            isExpanded = expanded,
            isEditable = true,
            onClick = onClick,
            isRequired = false
        )
    }
}
