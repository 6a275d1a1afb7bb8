/*
 * Wraps a no-argument action as a function object that just invokes it.
 */
package app.workorder.detail

internal class ForwardUnitAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
