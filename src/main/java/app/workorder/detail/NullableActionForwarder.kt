/*
 * Runs the wrapped action when invoked, doing nothing if none was given.
 */
package app.workorder.detail

private class NullableActionForwarder(
    private val action: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
