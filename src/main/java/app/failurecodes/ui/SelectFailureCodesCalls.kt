package app.failurecodes.ui

import androidx.compose.runtime.Composable
import app.di2.WorkOrderComponent
import app.failurecodes.FailureCodesViewModel
import javax.inject.Provider
import ui.picker.LinkItem
import ui.picker.LinkPickerState

/** The failure codes' view model, as the work order component provides it. */
@Suppress("UNCHECKED_CAST")
internal val WorkOrderComponent.failureCodesViewModelProvider: Provider<FailureCodesViewModel>
    get() = failureCodesViewModelProvider() as Provider<FailureCodesViewModel>

/** The code picker; what [onChanged] gives back is of no use to it. */
@Composable
internal fun Picker(
    state: LinkPickerState,
    codes: List<LinkItem>,
    onChanged: (LinkItem?) -> Any?,
    onSearchText: (String) -> Unit,
    activeId: String?,
    clearable: Boolean,
) = ui.picker.Picker(state, codes, { onChanged(it) }, onSearchText, activeId, clearable)
