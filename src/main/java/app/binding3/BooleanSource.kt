package app.binding3

/**
 * A value posted through LiveData that is handed out once: the first [getValue] returns it, later
 * calls return null, so an observer that attaches again does not act on it a second time.
 */
class BooleanSource(private val content: Any?) {
    private var handled = false

    fun getValue(): Any? {
        if (handled) return null
        handled = true
        return content
    }
}
