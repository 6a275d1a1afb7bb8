/*
 * Passes each non-null string it receives to the wrapped callback.
 */
package app.workorder.detail

private class StringForwarder(private val action: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        action(it)
    }
}
