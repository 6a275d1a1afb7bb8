package app.ui.compose

import androidx.compose.runtime.Composable

/**
 * A drop-down of the values of [optionMap], showing [selectedOption]; a pick hands its key to
 * [onItemClicked].
 */
@Composable
fun simpleDropDownMenu(optionMap: Map<String, String>, selectedOption: String?, onItemClicked: (String) -> Unit) =
    SimpleDropDownMenu(optionMap = optionMap, selectedOption = selectedOption, onItemClicked = onItemClicked)
