/*
 * Passes each Boolean it receives unchanged to the wrapped callback.
 */
package app.workorder.detail

private class BooleanForwarder(private val action: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        action(value)
    }
}
