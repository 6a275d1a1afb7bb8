/*
 * Ignores the Boolean it receives and calls reset on currentViewModel(viewModel).
 */
package app.workorder.detail

import state.MutableStateHolder

private class ResetOnViewModel(
    private val viewModel: MutableStateHolder
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        currentViewModel(viewModel).reset()
    }
}
