/*
 * Runs the wrapped no-argument action each time this object is invoked.
 */
package app.workorder.detail

private class ForwardAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
