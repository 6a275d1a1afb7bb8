package app.workorder.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.compose.StatusUiState
import app.ui.text.TextLabel
import assetlist.AssetState
import assetlist.ChipItemUiState
import assetlist.ESignatureLabels
import fiix.tech.workorder.detail.assetName

// The overview's rows, in the forms its items call them.

/**
 * A row the user taps to pick a value: its [label], the chosen value (or [value], the row's
 * required/optional note, while none is chosen) and a chevron when it can be tapped. Tapping
 * marks the row as the overview's focused field and runs [onSelect].
 */
@Composable
internal fun OptionPicker(
    label: String,
    value: String,
    secondary: String?,
    enabled: Boolean,
    isSecondaryEnabled: Boolean = false,
    state: MutableState<String?>,
    onSelect: () -> Unit,
    tag: String? = null,
    hint: String? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(tag ?: label)
            .clickable(enabled = enabled || isSecondaryEnabled) {
                state.value = label
                onSelect()
            }
            .padding(horizontal = 20.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = label, style = MaterialTheme.typography.subtitle2, modifier = Modifier.weight(1f))
            if (enabled || isSecondaryEnabled) Text(text = "›", style = MaterialTheme.typography.subtitle1)
        }
        Text(
            text = if (secondary.isNullOrEmpty()) hint ?: value else secondary,
            style = MaterialTheme.typography.body1,
        )
    }
    Divider()
}

/** The asset row: the names of the work order's assets. */
@Composable
internal fun OptionPicker(
    label: String,
    value: String,
    secondary: List<AssetState>,
    enabled: Boolean,
    state: MutableState<String?>,
    onSelect: () -> Unit,
) = OptionPicker(
    label = label,
    value = value,
    secondary = secondary.mapNotNull { it.woAsset.assetName }.joinToString(", "),
    enabled = enabled,
    state = state,
    onSelect = onSelect,
)

/** A row showing a chip (the maintenance type); tapping it runs [onSelect]. */
@Composable
internal fun ChipPicker(
    modifier: Modifier,
    title: String,
    hint: String,
    chip: String?,
    isEnabled: Boolean,
    state: MutableState<ChipItemUiState?>,
    onSelect: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag(title)
            .clickable(enabled = isEnabled) { onSelect() }
            .padding(horizontal = 20.dp, vertical = 12.dp),
    ) {
        Text(text = title, style = MaterialTheme.typography.subtitle2)
        Text(text = chip?.takeIf { it.isNotEmpty() } ?: state.value?.name?.takeIf { it.isNotEmpty() } ?: hint)
    }
    Divider()
}

/** A section's header with a chevron: tapping it flips [isExpanded] and runs [onClick]. */
@Composable
internal fun TextWithChevron(
    modifier: Modifier,
    title: String,
    isExpanded: MutableState<Boolean>,
    isEditable: Boolean = true,
    onClick: () -> Unit,
    isRequired: Boolean,
    testTag: String? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag(testTag ?: title)
            .clickable(enabled = isEditable) {
                isExpanded.value = !isExpanded.value
                onClick()
            }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = if (isRequired) "$title *" else title,
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.weight(1f),
        )
        Text(text = if (isExpanded.value) "⌄" else "›")
    }
    Divider()
}

/** The progress shown while the work order loads. */
@Composable
internal fun CircularProgressBar(progressTextLabel: TextLabel) =
    progressbar.ui.CircularProgressBar(loaderMessage = progressTextLabel)

/** The work order's status: a drop-down of the statuses the user may pick. */
internal object StatusDropdown {
    @Composable
    fun StatusDropdown(
        selectedStatus: StatusUiState,
        isExpanded: Boolean,
        isEditable: Boolean,
        statusList: List<StatusUiState>,
        onStatusSelected: (StatusUiState) -> Unit,
        onExpandedChange: (Boolean) -> Unit,
        isStatusValid: Boolean,
    ) = app.ui.compose.StatusDropdown(
        modifier = Modifier.testTag("Work Order Status"),
        selectedStatus = selectedStatus,
        expanded = isExpanded,
        enabled = isEditable,
        statusList = statusList,
        onStatusSelected = onStatusSelected,
        onExpandedChange = onExpandedChange,
        hasWarning = isStatusValid,
    )
}

/**
 * The e-signature section: who signed and when, or a button to sign; [onSignatureClick] opens the
 * signature screen, [onSignatureClear] shows the signature.
 */
internal object ESignaturePicker {
    @Composable
    fun showSignaturePicker(
        modifier: Modifier,
        labels: ESignatureLabels,
        isSigned: Boolean,
        signedBy: String?,
        signedOn: String?,
        signature: String?,
        onSignatureClick: () -> Unit,
        onSignatureClear: () -> Unit,
    ) {
        Column(modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
            Text(text = labels.eSignatureLabel.asString(), style = MaterialTheme.typography.subtitle1)
            if (isSigned) {
                Text(text = "${labels.signedByLabel.asString()} ${signedBy.orEmpty()}")
                Text(text = "${labels.signedOnLabel.asString()} ${signedOn.orEmpty()}")
                if (!signature.isNullOrEmpty()) {
                    Text(
                        text = signature,
                        modifier = Modifier.testTag("Work Order E-Signature Image").clickable { onSignatureClear() },
                    )
                }
            } else {
                Button(onClick = onSignatureClick, modifier = Modifier.testTag("Work Order E-Signature Add Button")) {
                    Text(text = labels.addESignatureLabel.asString())
                }
            }
        }
        Divider()
    }
}
