/*
 * Renders a tappable form field that opens a choice when clicked, drawn as a ConstraintLayout of
 * layered children: a full-size clickable box, an optional message line, a title, either the
 * chosen labels or an OptionPicker, a trailing arrow and a bottom divider. The shared focusedField
 * state holds the title of the field that counts as focused, and each child compares it with its
 * own title to pick focused styles. A click sets the focus, runs onClickEvent after a pause and
 * then clears the focus. Error styling applies only when the field is highlighted, enabled and has
 * empty labels, and focus takes priority over it.
 */
package assetlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.R
import app.theme.colorGrayMid
import app.theme.colorOverlay
import app.theme.colorPrimary
import app.theme.colorTextPrimary
import app.theme.colorTextSecondary
import app.theme.styleBody
import app.theme.styleBodyFocused
import app.theme.styleError
import app.theme.styleHeadingSmall
import app.theme.styleHint
import app.theme.styleLabel
import app.theme.styleLabelError

@Composable
fun ChipPicker(
    modifier: Modifier,
    title: String,
    hint: String,
    chipPickerItemUiState: ChipItemUiState,
    isRequired: Boolean = false,
    isHighlighted: Boolean = false,
    isEnabled: Boolean = true,
    focusedField: MutableState<String>,
    onClickEvent: () -> Unit,
    testTag: String? = null
) {
    ConstraintLayout {
        // Refs exist for every child, but placeholder and choicePickerText are used one at a time,
        // and trailingIcon only when enabled.
        val (choiceBox, floatingLabel, titleLabel, placeholder, choicePickerText, trailingIcon, divider) =
            createRefs()

        // The message line depends only on isRequired and empty labels, so a required, empty field
        // shows it even when not highlighted or disabled, styled with styleHeadingSmall in that
        // case.
        val errorShown = isRequired && chipPickerItemUiState.labels.isEmpty()
        // Focus is matched by title text, so two pickers with the same title sharing one
        // focusedField would both look focused.
        val hasFocus = focusedField.value == title
        val isError =
            isHighlighted && chipPickerItemUiState.labels.isEmpty() && isEnabled
        val coroutineScope = rememberCoroutineScope()

        Box(
            modifier = modifier
                .testTag("${testTag}Container")
                .constrainAs(choiceBox) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .clickable(enabled = isEnabled) {
                    // Focus is set first so the tap shows focused colours at once; onClickEvent
                    // runs 200 ms later and focus is reset to "" 500 ms after that. The coroutine
                    // belongs to rememberCoroutineScope, so it is cancelled if this picker leaves
                    // composition before finishing.
                    focusedField.value = title
                    coroutineScope.launch {
                        delay(200)
                        onClickEvent()
                        delay(500)
                        focusedField.value = ""
                    }
                }
        )

        if (errorShown) {
            Text(
                text = chipPickerItemUiState.errorMessage ?: "",
                modifier = modifier
                    .constrainAs(floatingLabel) {
                        top.linkTo(parent.top, 6.dp)
                        start.linkTo(parent.start, 20.dp)
                    },
                style = if (isError && !hasFocus) styleError else styleHeadingSmall
            )
        }

        // Colours are chosen with focus first, then error, then default; the title and the " *"
        // differ only in their default colour.
        val requiredTitle = buildAnnotatedString {
            withStyle(
                SpanStyle(color = if (hasFocus) colorPrimary else if (isError) colorOverlay else colorTextPrimary)
            ) {
                append(title)
            }
            withStyle(
                SpanStyle(color = if (hasFocus) colorPrimary else if (isError) colorOverlay else colorTextSecondary)
            ) {
                append(" *")
            }
        }
        val plainTitle = buildAnnotatedString { append(title) }

        Text(
            text = if (isRequired) requiredTitle else plainTitle,
            modifier = modifier
                .testTag("${testTag}Label")
                .constrainAs(titleLabel) {
                    // With the message line shown, the title moves below it at a 20 dp gap;
                    // otherwise it sits 20 dp from the top.
                    if (errorShown) {
                        top.linkTo(floatingLabel.bottom, 20.dp)
                    } else {
                        top.linkTo(parent.top, 20.dp)
                    }
                    // A disabled, empty field also anchors the title to the bottom and dims it to
                    // 60% alpha, so the title alone fills the field.
                    if (!isEnabled && chipPickerItemUiState.labels.isEmpty()) {
                        bottom.linkTo(parent.bottom, 20.dp)
                    }
                    start.linkTo(parent.start, 20.dp)
                    // When enabled, the title ends 20 dp before the arrow so its text cannot run
                    // under the icon.
                    end.linkTo(if (isEnabled) trailingIcon.start else parent.end, 20.dp)
                    width = Dimension.fillToConstraints
                }
                .alpha(if (!isEnabled && chipPickerItemUiState.labels.isEmpty()) 0.6f else 1.0f),
            style = if (hasFocus) focusedLabelStyle else if (isError) styleLabelError else styleLabel
        )

        // The labels are shown as plain text only when they equal errorMessage; otherwise
        // OptionPicker receives the hint, labels, hint style and items. For example, labels ""
        // with a null errorMessage are not equal, so the OptionPicker branch is taken.
        if (chipPickerItemUiState.labels == chipPickerItemUiState.errorMessage) {
            Text(
                text = chipPickerItemUiState.labels,
                modifier = modifier
                    .constrainAs(choicePickerText) {
                        top.linkTo(titleLabel.bottom, 10.dp)
                        start.linkTo(parent.start, 20.dp)
                        bottom.linkTo(divider.bottom, 20.dp)
                        width = Dimension.preferredWrapContent
                    },
                style = if (hasFocus) styleBodyFocused else styleBody
            )
        } else {
            OptionPicker(
                modifier = modifier
                    .constrainAs(placeholder) {
                        top.linkTo(titleLabel.bottom, 10.dp)
                        start.linkTo(parent.start, 20.dp)
                        bottom.linkTo(divider.bottom, 20.dp)
                        width = Dimension.preferredWrapContent
                    },
                hint = hint,
                chipPickerItemUiState.labels,
                styleHint,
                chipPickerItemUiState.items
            )
        }

        // The arrow is centred vertically against the parent and appears only when the field is
        // enabled.
        if (isEnabled) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = modifier
                    .constrainAs(trailingIcon) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 20.dp)
                    }
            )
        }

        Row(
            modifier = modifier
                .constrainAs(divider) {
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Divider(
                modifier = Modifier
                    .background(
                        if (isError && !hasFocus) colorOverlay else
                            colorGrayMid
                    )
            )
        }
    }
}
