/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package app.workorder.detail

private object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
