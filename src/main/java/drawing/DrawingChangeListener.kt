package drawing

/**
 * Told when a drawing gets its first stroke and when it is cleared; a listener that only cares
 * about clearing leaves the start as it is.
 */
interface DrawingChangeListener {
    fun onDrawingStarted() {}

    fun onDrawingCleared()
}
