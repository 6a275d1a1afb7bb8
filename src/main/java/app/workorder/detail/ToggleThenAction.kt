/*
 * Ignores the received Boolean, calls toggle on currentViewModel(viewModel), then runs the action
 * if one was supplied.
 */
package app.workorder.detail

import state.MutableStateHolder

private class ToggleThenAction(
    private val action: (() -> Unit)?,
    private val viewModel: MutableStateHolder
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        currentViewModel(viewModel).toggle()
        action?.invoke()
    }
}
