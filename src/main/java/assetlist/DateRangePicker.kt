package assetlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * A work order's start and end dates, one row each: the header, the required/optional note and the
 * date (or [endHint] while none is set). A row the user may change runs its callback when tapped,
 * after marking its header as the focused field in [endState].
 */
@Composable
fun DateRangePicker(
    modifier: Modifier,
    endState: MutableState<String?>,
    startLabelHeader: String,
    startLabel: String,
    startDate: String?,
    endLabelHeader: String,
    endLabel: String,
    endDate: String?,
    endHint: String,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    onStartChange: () -> Unit,
    onEndChange: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        DateRow(startLabelHeader, startLabel, startDate, endHint, isEnabled && !isReadOnly) {
            endState.value = startLabelHeader
            onStartChange()
        }
        DateRow(endLabelHeader, endLabel, endDate, endHint, isEnabled && !isReadOnly) {
            endState.value = endLabelHeader
            onEndChange()
        }
    }
}

@Composable
private fun DateRow(header: String, label: String, date: String?, hint: String, enabled: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(header)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
    ) {
        Text(text = "$header ($label)", style = MaterialTheme.typography.subtitle2)
        Text(text = date?.takeIf { it.isNotEmpty() } ?: hint, style = MaterialTheme.typography.body1)
    }
    Divider()
}
