/*
 * Renders the custom fields heading as a non-required chevron row with a test tag for UI tests,
 * forwarding the caller-owned expanded state and click handler unchanged.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import assetlist.TextWithChevron

internal class CustomFieldsButtonItem(
    private val expanded: MutableState<Boolean>,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // isEditable is not passed here, so the component's default applies.
        TextWithChevron(
            modifier = Modifier,
            title = stringResource(id = StringIds.customFieldsTitle),
            isExpanded = expanded,
            onClick = onClick,
            testTag = "Work Order Custom Fields",
            isRequired = false
        )
    }
}
