package ui

/**
 * Told when a sheet or dialog it was handed to goes away.
 */
fun interface DismissCallback {
    fun onDismiss()
}
