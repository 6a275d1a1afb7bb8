/*
 * Hands each received asset item to the wrapped action; invoke and onEvent reach the same
 * callback.
 */
package app.workorder.detail

import app.workorder3.WorkorderAssetItem

private class EventForwarder(
    private val action: (WorkorderAssetItem) -> Unit
) : (WorkorderAssetItem) -> Unit {

    override fun invoke(it: WorkorderAssetItem) {
        onEvent(it)
    }

    fun onEvent(it: WorkorderAssetItem) {
        action(it)
    }
}
