/*
 * When invoked, calls loadData and then reloadAll on currentViewModel(viewModel), running the
 * wrapped action last.
 */
package app.workorder.detail

import state.MutableStateHolder

private class RefreshThenActionB(
    private val action: () -> Unit,
    private val viewModel: MutableStateHolder
) : () -> Unit {
    override fun invoke() {
        currentViewModel(viewModel).loadData()
        currentViewModel(viewModel).reloadAll()
        action()
    }
}
