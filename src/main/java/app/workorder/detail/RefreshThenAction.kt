/*
 * When invoked, calls loadData then reloadAll on currentViewModel(viewModel), then runs the
 * action.
 */
package app.workorder.detail

import state.MutableStateHolder

private class RefreshThenAction(
    private val action: () -> Unit,
    private val viewModel: MutableStateHolder
) : () -> Unit {
    override fun invoke() {
        currentViewModel(viewModel).loadData()
        currentViewModel(viewModel).reloadAll()
        action()
    }
}
