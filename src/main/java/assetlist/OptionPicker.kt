/*
 * Draws one form field as a Compose ConstraintLayout. The field stacks an optional caption, a
 * title, optional supporting text, the current value (or the hint when there is none) and a
 * divider, with a picker indicator and an optional scan icon on the right. The caller's
 * focusedField holds the title of the focused picker and is shared across pickers. A local
 * selected flag switches the field to its gray-dark "selected" styles. A tap marks the field
 * focused, calls onClickEvent after 200 ms, and then clears selection and focus 500 ms later.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.ColorPalette
import app.theme.TextStyles
import app.ui.R
import app.ui.text.TextLabel

/**
 * Takes only size, weight, family and line height from the button style and pairs them with
 * gray-dark. It styles the title while the field is selected.
 */
val primaryTextStyle = TextStyle(color = ColorPalette.getColorGrayDark()).let {
        it.copy(
                fontSize = TextStyles.getStyleButton().fontSize,
                fontWeight = TextStyles.getStyleButton().fontWeight,
                fontFamily = TextStyles.getStyleButton().fontFamily,
                lineHeight = TextStyles.getStyleButton().lineHeight
        )
}

/**
 * Body-style metrics in gray-dark, used for supporting text and value while the field is selected
 * and a value is set.
 */
val secondaryTextStyle = TextStyle(color = ColorPalette.getColorGrayDark()).let {
        it.copy(
                fontSize = TextStyles.getStyleBody().fontSize,
                fontWeight = TextStyles.getStyleBody().fontWeight,
                fontFamily = TextStyles.getStyleBody().fontFamily,
                lineHeight = TextStyles.getStyleBody().lineHeight
        )
}

/**
 * Label-style metrics in gray-dark, used for supporting text and hint while the field is selected
 * and no value is set.
 */
val disabledTextStyle = TextStyle(color = ColorPalette.getColorGrayDark()).let {
        it.copy(
                fontSize = TextStyles.getStyleLabel().fontSize,
                fontWeight = TextStyles.getStyleLabel().fontWeight,
                fontFamily = TextStyles.getStyleLabel().fontFamily,
                lineHeight = TextStyles.getStyleLabel().lineHeight
        )
}

@Composable
fun OptionPicker(
    modifier: Modifier = Modifier,
    textLabel: TextLabel? = null,
    title: String,
    hint: String,
    /**Current selection*/
    value: String? = null,
    /**Supporting text to show below the label*/
    supportingText : String? = null,
    /**Append an asterisk to the title and show the text label while no value is set*/
    required: Boolean = false,
    /**Highlight the picker while no value is set*/
    highlightEmpty: Boolean = false,
    /**Show a scan icon on the right to provide scanning functionality*/
    showScan: Boolean = false,
    /**Allow interaction and show the trailing icon*/
    enabled: Boolean = true,
    /**Show the secondary text above the label when a value is set*/
    showValueText : Boolean = false,
    /**Title of the picker that currently has focus*/
    focusedField: MutableState<String>,
    onClickEvent: () -> Unit,
    onScan: () -> Unit = {},
    testTag: String? = null,
    /**Text shown when showValueText is true*/
    secondaryText: String = ""
) {

    // Handler for the outer clickable on the whole layout. It only claims focus and never runs
    // onClickEvent. Unlike the inner Box, it takes no enabled flag.
    val onClickEmp : () -> Unit = remember(focusedField, title) {
        {
            focusedField.value = title
        }
    }
    val clickModifier = modifier.clickable(onClick = onClickEmp)

    // The string template turns a null testTag into "null". For example, testTag "site" gives
    // "siteContainer", but null gives "nullContainer".
    val containerTag = "$testTag" + "Container"

    val labelTag = "$testTag" + "Label"

    val valueTag = "$testTag" + "Value"


    // The "empty" test is null or "". Example: with value "", required=true, highlightEmpty=true
    // and enabled=false, highlightTitle is true and highlightSupport is false, so the caption
    // shows without highlight colors.
    val highlightTitle  = (value == null || value.isEmpty()) && required
    val showTrailing    = value != null && value.isNotEmpty() && showValueText
    val highlightSupport= (value == null || value.isEmpty()) && highlightEmpty && enabled

    ConstraintLayout(
        modifier = clickModifier
    ) {

        val (containerRef, textLabelRef, trailingRef,
                labelRef, supportRef, valueRef,
                iconRef, scanRef, dividerRef) = createRefs()

        // remember has no key, so the initial value is read from focusedField only on first
        // composition. After that, only the click handler changes it.
        val selected = remember { mutableStateOf(focusedField.value == title) }
        val focusManager = LocalFocusManager.current
        val scope = rememberCoroutineScope()

        // The Box is stretched to all four parent edges, making the whole field its click target.
        // Because it is composed first, the other children are drawn over it.
        Box(
            modifier = Modifier
                .testTag(containerTag)
                .constrainAs(containerRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .clickable(enabled = enabled) {
                    focusedField.value = title
                    selected.value = focusedField.value == title
                    // Keep the selection visible briefly, open the picker, then reset the focus
                    scope.launch {
                        // The 200 ms wait keeps the selected styling visible before onClickEvent
                        // runs. The scope is tied to this composable, so if the field leaves
                        // composition mid-sequence, the remaining steps are cancelled.
                        delay(200)
                        onClickEvent()
                        delay(500)
                        selected.value = false
                        // Resetting the shared focusedField unfocuses every picker whose title is
                        // non-empty.
                        focusedField.value = ""
                        focusManager.clearFocus(true)
                    }
                }
        )

        // The caption falls back to an empty string when textLabel or its text is null. It uses
        // the highlight caption style only when the field is highlighted and not selected.
        if (highlightTitle) {
            Text(textLabel?.text?.asString() ?: "",
                    modifier = Modifier.constrainAs(textLabelRef) {
                        top.linkTo(parent.top, 6.dp)
                        start.linkTo(parent.start, 20.dp)
                    },
                    style = if (highlightSupport && !selected.value) TextStyles.getStyleCaptionHighlight() else TextStyles.getStyleCaption()
            )
        }

        // This caption and the one above can never both show. One needs an empty value and the
        // other a non-empty value, so they share the same anchor without overlapping.
        if (showTrailing) {
            Text( secondaryText,
                    modifier = Modifier.constrainAs(trailingRef) {
                        top.linkTo(parent.top, 6.dp)
                        start.linkTo(parent.start, 20.dp)
                    },
                    style = TextStyles.getStyleCaption()
            )
        }

        // Color precedence for the title is: selected gives gray-dark, then highlightSupport gives
        // the highlight color, otherwise gray-medium. The asterisk follows the same order but
        // falls back to the required color.
        val requiredTitle = buildAnnotatedString {
            withStyle(SpanStyle(color = if (selected.value) ColorPalette.getColorGrayDark()
                    else if (highlightSupport) ColorPalette.getColorEarlyAdopter() else ColorPalette.getColorGrayMedium())) {
                append(title)
            }
            withStyle(SpanStyle(color = if (selected.value) ColorPalette.getColorGrayDark()
                    else if (highlightSupport) ColorPalette.getColorEarlyAdopter() else ColorPalette.getColorRequired())) {
                append(" *")
            }
        }
        val plainTitle = buildAnnotatedString { append(title) }
        // Same precedence as the title colors: selected first, then highlightSupport, then the
        // plain button style.
        val labelStyle = if (selected.value) primaryTextStyle
                else if (highlightSupport) TextStyles.getStyleButtonHighlight() else TextStyles.getStyleButton()

        // The label sits 20 dp below whichever caption is present, or 20 dp from the top when
        // there is none. Its end anchors to the indicator icon only when enabled, because the icon
        // is composed only in that case.
        val labelConstraints: ConstrainScope.() -> Unit =
                remember(highlightTitle, textLabelRef, showTrailing, trailingRef, enabled, iconRef) {
                    {
                        if (highlightTitle) {
                            top.linkTo(textLabelRef.bottom, 20.dp)
                        } else if (showTrailing) {
                            top.linkTo(trailingRef.bottom, 20.dp)
                        } else {
                            top.linkTo(parent.top, 20.dp)
                        }
                        start.linkTo(parent.start, 20.dp)
                        end.linkTo(if (enabled) iconRef.start else parent.end, 20.dp)
                        width = Dimension.fillToConstraints
                    }
                }
        Text(
                if (required) requiredTitle else plainTitle,
                modifier = Modifier
                        .testTag(labelTag)
                        .constrainAs(labelRef, labelConstraints)
                        .alpha(if (!enabled && (value == null || value.isEmpty())) 0.6f else 1.0f),
                style = labelStyle
        )

        // One style is shared by the supporting text and the value line. When not selected, a set
        // value uses the body style, an empty highlighted field uses the highlight label style,
        // and anything else uses the plain label style.
        val supportStyle = if (selected.value) {
            if (value != null && value.isNotEmpty()) secondaryTextStyle else disabledTextStyle
        } else {
            if (value != null && value.isNotEmpty()) TextStyles.getStyleBody()
            else if (highlightSupport) TextStyles.getStyleLabelHighlight() else TextStyles.getStyleLabel()
        }

        if (supportingText!=null &&supportingText.isNotEmpty()) {
            // The constraint lambda is remembered, so it is rebuilt only when its refs or enabled
            // change.
            val supportConstraints: ConstrainScope.() -> Unit = remember(labelRef, enabled, iconRef) {
                {
                    start.linkTo(parent.start, 20.dp)
                    top.linkTo(labelRef.bottom, 10.dp)
                    end.linkTo(if (enabled) iconRef.start else parent.end, 20.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.preferredWrapContent
                }
            }
            Text( supportingText,
                    modifier = Modifier.constrainAs(supportRef, supportConstraints),
                    style = supportStyle
            )
        }

        val valueConstraints: ConstrainScope.() -> Unit =
                remember(labelRef, supportingText, supportRef, dividerRef, enabled, iconRef) {
                    {
                        // The value line goes under the supporting text when there is some,
                        // otherwise under the label. Tying its bottom 20 dp above the divider's
                        // bottom is what gives the field its lower padding.
                        top.linkTo((if (supportingText != null && supportingText.isNotEmpty()) supportRef else labelRef).bottom, 10.dp)
                        start.linkTo(parent.start, 20.dp)
                        bottom.linkTo(dividerRef.bottom, 20.dp)
                        // With no indicator icon, the value anchors to the parent end with a wider
                        // 30 dp margin instead of 20 dp.
                        end.linkTo(if (enabled) iconRef.start else parent.end, if (!enabled) 30.dp else 20.dp)
                        width = Dimension.fillToConstraints
                    }
                }
        Text(
                if ((value==null || value.isEmpty())) hint else value,
                modifier = Modifier
                        .testTag(valueTag)
                        .constrainAs(valueRef, valueConstraints),
                style = supportStyle
        )

        if (enabled) {
            // The indicator is centered vertically. With scanning on, it sits 35 dp left of the
            // scan icon, which is itself pinned 20 dp from the end.
            val iconConstraints: ConstrainScope.() -> Unit = remember(showScan, scanRef) {
                {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    if (showScan) {
                        end.linkTo(scanRef.start, 35.dp)
                    } else {
                        end.linkTo(parent.end, 20.dp)
                    }
                }
            }
            Image(
                    painter = painterResource(R.drawable.ic_picker_indicator),
                    contentDescription = "",
                    modifier = Modifier.constrainAs(iconRef, iconConstraints)
            )
        }

        if (showScan) {
            // The handler prints to standard output before calling onScan. It is remembered per
            // onScan instance.
            val onClickAcn: () -> Unit = remember(onScan) {
                {
                    println("Scan clicked")
                    onScan.invoke()
                }
            }
            // The scan icon is drawn whenever showScan is true, but its clickable is active only
            // when enabled.
            Image(
                    painter = painterResource(R.drawable.ic_scan),
                    contentDescription = "",
                    modifier = Modifier
                            .constrainAs(scanRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end, 20.dp)
                            }
                            .clickable(enabled = enabled, onClick = onClickAcn)
            )
        }

        // The divider row is pinned to the bottom and serves as the anchor for the value line's
        // bottom. It switches to the highlight color under the same condition as the caption:
        // highlighted and not selected.
        Row(modifier = Modifier.constrainAs(dividerRef) {
            bottom.linkTo(parent.bottom)
        }) {
            Divider(
                    modifier = Modifier.background(
                            if (highlightSupport && !selected.value) ColorPalette.getColorEarlyAdopter()
                            else ColorPalette.getColorDivider()
                    )
            )
        }
    }
}
