package app.filter

/**
 * A screen that follows a drawing: told when the drawing changes (its first stroke) and when it is
 * cleared. The drawing view's own listener hears "started"; here that is the drawing's change.
 */
interface DrawingChangeListener : drawing.DrawingChangeListener {
    fun onDrawingChanged()

    override fun onDrawingStarted() {
        onDrawingChanged()
    }
}
