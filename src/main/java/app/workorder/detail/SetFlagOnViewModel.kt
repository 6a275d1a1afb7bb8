/*
 * Passes each received Boolean unchanged to setFlag on currentViewModel(viewModel) when invoked.
 */
package app.workorder.detail

import state.MutableStateHolder

private class SetFlagOnViewModel(
    private val viewModel: MutableStateHolder
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        currentViewModel(viewModel).setFlag(value)
    }
}
