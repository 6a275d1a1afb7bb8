package app.workorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.text.TextLabel
import fiix.storage.workorder.FiixWorkorder

// The create screen's pickers, in the form the screen places them.

/**
 * A picker row: [title], and [value] or [hint]; a tap runs [onClick]. With [showSecondaryButton]
 * a scan button runs [onSecondaryClick] while [secondaryButtonEnabled]. [queryState] is the
 * screen's focused field.
 */
@Composable
internal fun OptionPicker(
    label: TextLabel? = null,
    title: String,
    hint: String,
    value: String?,
    secondaryButtonEnabled: Boolean = false,
    showSecondaryButton: Boolean = false,
    enabled: Boolean = true,
    queryState: MutableState<String>,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit = {},
    testTag: String? = null,
) = assetlist.OptionPicker(
    textLabel = label,
    title = title,
    hint = hint,
    value = value,
    showScan = showSecondaryButton && secondaryButtonEnabled,
    enabled = enabled,
    focusedField = queryState,
    onClickEvent = onClick,
    onScan = onSecondaryClick,
    testTag = testTag,
)

/** The name of the work order's maintenance type. */
internal val FiixWorkorder.maintenanceTypeLabel: String?
    get() = typeLabel

/** The tenant's text of the string [id] (its own wording where it customized it). */
internal fun fiix.tech.core.CustomModel.text(@androidx.annotation.StringRes id: Int, context: android.content.Context): String =
    getString(id, context)
