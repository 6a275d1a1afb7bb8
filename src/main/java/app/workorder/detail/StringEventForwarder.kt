/*
 * Forwards each nullable string, null included, to the wrapped callback.
 */
package app.workorder.detail

private class StringEventForwarder(
    private val action: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        action(s)
    }
}
