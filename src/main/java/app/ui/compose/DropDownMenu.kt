package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.theme.ColorPalette
import app.theme.TextStyles
import fiix.storage.inspection.InspectOption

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
        // The icon appears only when the type maps to a known drawable; otherwise the text starts
        // the row.
        colorCode(selectedInspectionType)?.let {
            Image(painter = it, contentDescription = "", modifier = Modifier.padding(start = dimensionResource(id = R.dimen.icon_spacing), end = 5.dp, top = 0.dp, bottom = 0.dp))
        }
        // The weight with fill = false lets long labels shrink and end in an ellipsis without
        // pushing the drop-down icon out of the row.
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
        // The button has an empty onClick, so opening the menu is left to the enclosing
        // ExposedDropdownMenuBox.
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
    // These values are remembered, so the selection survives recomposition but not leaving the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableStateOf(-1) }
    var label by remember { mutableStateOf("") }
    var selectedText by remember { mutableStateOf(hint) }

    // Each request toggles the expanded state, and outside taps close it through onDismissRequest.
    ExposedDropdownMenuBox(expanded = expanded,
        onExpandedChange = { expanded = !expanded }, modifier = Modifier
            .fillMaxWidth()
            .indication(interactionSource = MutableInteractionSource(), indication = null) ) {
        // The header starts with the hint and an empty type, so colorCode returns null and no icon
        // is drawn until an option is chosen.
        DropDownHelperText(selectedValue = selectedText, selectedInspectionType = label, showIcon = true)
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
             ) {
            // A null option list renders an empty menu without failing; index is the row position
            // in the list.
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
                    // Uses the same per-type icon as the header, so each row shows the icon its
                    // option will show once it is picked.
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
 * Matching ignores case, so "Pass", "PASS" and "pass" all give the pass icon. Any other type,
 * including an empty string, gives null, and the caller then draws no image.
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
