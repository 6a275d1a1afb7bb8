/*
 * Runs the wrapped no-argument action once per call to invoke.
 */
package app.workorder.detail

private class ForwardActionD(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
