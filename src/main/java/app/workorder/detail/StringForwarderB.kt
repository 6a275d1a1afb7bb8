package app.workorder.detail

/**
 * Forwards every received string unchanged to the wrapped callback when invoked.
 */
private class StringForwarderB(private val action: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        action(it)
    }
}
