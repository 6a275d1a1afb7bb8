package app.ui.compose

import androidx.compose.runtime.Composable
import fiix.storage.inspection.InspectOption

/** The inspection's options as its config holds them (a read-only list) in the drop-down menu. */
@Composable
@JvmName("DropDownMenuOfOptions")
fun DropDownMenu(options: List<InspectOption>?, hint: String, onItemClicked: (InspectOption) -> Unit) =
    DropDownMenu(options?.toMutableList(), hint, onItemClicked)
