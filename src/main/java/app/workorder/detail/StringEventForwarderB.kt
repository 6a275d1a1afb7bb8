/*
 * Passes each received string or null unchanged to the wrapped callback.
 */
package app.workorder.detail

private class StringEventForwarderB(
    private val action: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        action(s)
    }
}
