/*
 * Lays out the close confirmation as a padded, full-width column, with the optional warning texts
 * first and then a row with cancel and confirm. It holds no state: the caller decides which
 * warnings show and whether confirm is enabled, and hears of each button press only through the
 * callbacks.
 */
package app.workorder.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fiix.tech.R

/**
 * The confirmation shown when the user closes a work order: the warnings that apply (completion
 * notes still needed, closing cannot be undone), then cancel and confirm. Cancel reports false to
 * [onCompletionNotesWarningChange]; confirm, enabled by [isConfirmButtonEnabled], reports true to
 * [onClosedStatusWarningChange].
 */
@Composable
fun ToggleRow(
    isCompletionNotesWarning: Boolean,
    isClosedStatusWarning: Boolean,
    isConfirmButtonEnabled: Boolean,
    onCompletionNotesWarningChange: (Boolean) -> Unit,
    onClosedStatusWarningChange: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
        // Each warning depends only on its own flag, so both, one or neither can show; with
        // neither, only the buttons appear.
        if (isCompletionNotesWarning) {
            Text(text = stringResource(R.string.wo_close_notes_required), color = MaterialTheme.colors.error)
        }
        if (isClosedStatusWarning) {
            Text(text = stringResource(R.string.wo_close_warning))
        }
        // The row has no width modifier, so the two buttons sit together at the start, 12 dp
        // apart.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(
                onClick = { onCompletionNotesWarningChange(false) },
                modifier = Modifier.testTag("Work Order Close Cancel"),
            ) { Text(text = stringResource(R.string.wo_close_cancel)) }
            // While isConfirmButtonEnabled is false, the button ignores taps and
            // onClosedStatusWarningChange is not called.
            Button(
                onClick = { onClosedStatusWarningChange(true) },
                enabled = isConfirmButtonEnabled,
                modifier = Modifier.testTag("Work Order Close Confirm"),
            ) { Text(text = stringResource(R.string.wo_close_confirm)) }
        }
    }
}
