/*
 * Provides drop-down pickers and the anchor rows they show above their menus. DropDownMenu keeps
 * its own state: whether it is open, the shown text and the type label. A tap on an item updates
 * that state, closes the menu and passes the chosen InspectOption to the caller. colorCode turns a
 * type string into a pass, fail or na icon, and both the anchor row and each menu item use it.
 * SimpleDropDownMenu keeps only whether it is open and reports the clicked key. SelectedOptionText
 * shows the caller's selectedOption, so the caller must pass the new key back before the text
 * changes.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.R
import app.theme.ColorPalette
import app.theme.TextStyles
import app.ui.text.AppIcons
import fiix.storage.inspection.InspectOption

/**
 * Draws a 50dp ocean-coloured row holding an optional type icon, the selected text on one line cut
 * with an ellipsis, and an optional drop-down icon.
 */
@Composable
fun DropDownHelperText(selectedInspectionType: String, selectedValue: String, showIcon: Boolean){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(color = ColorPalette.getColorOcean()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon appears only when colorCode knows the type, so the empty label DropDownMenu
        // starts with shows no icon.
        colorCode(selectedInspectionType)?.let {
            Image(painter = it, contentDescription = "", modifier = Modifier.padding(start = dimensionResource(id = R.dimen.icon_spacing), end = 5.dp, top = 0.dp, bottom = 0.dp))
        }
        // weight(1f, false) lets the text shrink to make room for the icon button without
        // stretching to fill the row, while SpaceBetween pushes the button to the end.
        Text(
            text = selectedValue,
            modifier = Modifier.weight(1f, false).padding(start = dimensionResource(id = R.dimen.icon_spacing), end = 0.dp, top = 0.dp, bottom = 0.dp),
            color = ColorPalette.getColorSnow(),
            fontSize = TextStyles.getStyleHeadingLarge().fontSize,
            fontWeight = TextStyles.getStyleHeadingLarge().fontWeight,
            fontFamily = TextStyles.getStyleLabel().fontFamily,
            letterSpacing = TextStyles.getStyleLabel().letterSpacing,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,

            )
        // DropDownMenu always passes true here.
        if(showIcon){
            IconButton(
                onClick = {}
            ) {
                val openOptions = painterResource(id = R.drawable.ic_drop_down)
                Icon(
                    painter = openOptions,
                    contentDescription = "",
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropDownMenu( options: MutableList<InspectOption>?, hint:String, onItemClicked: (InspectOption) -> Unit){
    // These values are remembered without keys, so a later change to hint does not replace
    // selectedText once it has been set.
    var expanded by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableStateOf(-1) }
    // The type of the chosen option drives the anchor's icon through colorCode, and it stays empty
    // until the first choice.
    var label by remember { mutableStateOf("") }
    var selectedText by remember { mutableStateOf(hint) }

    ExposedDropdownMenuBox(expanded = expanded,
        onExpandedChange = { expanded = !expanded }, modifier = Modifier
            .fillMaxWidth()
            .indication(interactionSource = MutableInteractionSource(), indication = null) ) {
        DropDownHelperText(selectedValue = selectedText, selectedInspectionType = label, showIcon = true)
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
             ) {
            // A null options list gives an empty menu that can still be toggled open.
            options?.forEachIndexed { index, option ->
                DropdownMenuItem(
                    onClick = {
                        selectedText = option.label.toString()
                        selectedIndex = index
                        expanded = false
                        label = option.type.toString()
                        onItemClicked(option)
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // options[index] is the same element as option, so each item shows the icon
                    // for its own type.
                    colorCode(options[index].type.toString())?.let {painter ->
                        Image(painter, contentDescription = "Select Inspection Reading", modifier = Modifier.padding(start = 0.dp, end = dimensionResource(id = R.dimen.icon_spacing), top = 0.dp, bottom = 0.dp))
                    }

                    Text(text = option.label.toString(), style = TextStyles.getStyleLabel())
                }
            }
        }
    }
}

/**
 * Lowercasing makes the match ignore case, so "PASS" and "Pass" both give ic_pass and "Fail" gives
 * ic_fail, while any other string gives null. It must be composable because painterResource reads
 * resources during composition.
 */
@Composable
fun colorCode(inspectionType: String): Painter? {
    return when (inspectionType.lowercase()) {
        "pass" -> { painterResource(id = R.drawable.ic_pass)}
        "fail" -> { painterResource(id = R.drawable.ic_fail)}
        "na" -> { painterResource(id = R.drawable.ic_na)}
        else -> null
    }
}

/**
 * Shows the label of the selected option, or a warning when nothing is selected.
 *
 * @param selectedOption Determines which option to be selected
 * @param noSelectionMessage A message that will be shown when no option is selected i.e 'Please select option'
 * @param maxLines The number of maximum lines the text will get wrap across or shown in one line.
 * @param optionMap A map containing selectable options
 */
@Composable
internal fun SelectedOptionText(
    selectedOption: String?,
    noSelectionMessage: String,
    maxLines: Int = 1,
    optionMap: Map<String, String>
) {
    // A null or empty selectedOption both count as no selection and turn on the warning styling.
    val showWarning = selectedOption.isNullOrEmpty()
    val textStyle = TextStyles.styleHeadingLarge
    // With no selection this draws a 1dp peach border, otherwise a zero-width border in the text
    // colour.
    val modifier = Modifier
        .fillMaxWidth()
        .border(
            width = if (showWarning) 1.dp else 0.dp,
            color = if (showWarning) {
                ColorPalette.colorPeach
            } else {
                textStyle.color
            }
        )
        .height(50.dp)
        .background(color = ColorPalette.colorOcean)
        .testTag("Dropdown")

    ConstraintLayout(modifier) {
        // All three references are created every time, but warningIcon and arrowIcon get a
        // composable only when their conditions hold.
        val (warningIcon, textElement, arrowIcon) = createRefs()
        // A single option hides the arrow and, in SimpleDropDownMenu, keeps the menu from opening.
        val isMultiOption = optionMap.size > 1
        if (showWarning) {
            Image(
                modifier = Modifier
                    .constrainAs(warningIcon) {
                        start.linkTo(parent.start, 20.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .testTag("Dropdown warning icon"),
                painter = painterResource(AppIcons.warningAlert),
                contentDescription = "warning alert icon"
            )
        }
        Text(
            text = optionMap[selectedOption] ?: noSelectionMessage,
            color = if (showWarning) {
                ColorPalette.colorPeach
            } else {
                textStyle.color
            },
            maxLines = maxLines,
            style = textStyle,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .constrainAs(textElement) {
                    // With a warning the text starts 15dp after the icon, otherwise 20dp from the
                    // parent start.
                    start.linkTo(
                        anchor = if (showWarning) {
                            warningIcon.end
                        } else {
                            parent.start
                        },
                        margin = if (showWarning) 15.dp else 20.dp
                    )
                    // With several options the text stops 20dp before the arrow, otherwise 20dp
                    // before the parent end.
                    end.linkTo(
                        anchor = if (isMultiOption) arrowIcon.start else parent.end,
                        margin = 20.dp
                    )
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints sets the text width to the space between its anchors,
                    // which lets the ellipsis and maxLines take effect.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .testTag("Dropdown text")
        )

        if (isMultiOption) {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "Arrow icon",
                modifier = Modifier
                    .constrainAs(arrowIcon) {
                        end.linkTo(parent.end, 20.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .testTag("Dropdown multi-option arrow")
            )
        }
    }
}

/**
 * A drop-down menu listing the values of [optionMap].
 *
 * @param optionMap A map containing selectable options
 * @param selectedOption Determines which option to be selected.
 * @param noSelectionMessage A message that will be shown when no option is selected i.e 'Please select option'
 * @param maxLines The number of maximum lines the text will get wrap across or shown in one line.
 * @param onItemClicked A callback that is invoked with the key of the item that is clicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SimpleDropDownMenu(
    optionMap: Map<String, String>,
    selectedOption: String? = null,
    noSelectionMessage: String? = null,
    maxLines: Int = 1,
    onItemClicked: (String) -> Unit,
) {
    // Remembering the source keeps one instance across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier
            .fillMaxWidth()
            // no ripple on the box
            .indication(interactionSource, null)
    ) {
        // A null message becomes "", so the warning state shows the icon and border beside empty
        // text.
        SelectedOptionText(selectedOption, noSelectionMessage ?: "", maxLines, optionMap)
        ExposedDropdownMenu(
            expanded = optionMap.size > 1 && expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.testTag("Dropdown multi-option menu")
        ) {
            // Items appear in the map's own iteration order, and each item gives back its key, not
            // the shown value.
            optionMap.forEach { (key, option) ->
                DropdownMenuItem(
                    onClick = {
                        expanded = false
                        onItemClicked(key)
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = option ?: "", style = TextStyles.styleLabel)
                }
            }
        }
    }
}
