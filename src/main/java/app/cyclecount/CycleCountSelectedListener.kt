package app.cyclecount

/**
 * Told which cycle count the user picked from the list, by its remote id.
 */
fun interface CycleCountSelectedListener {
    fun onCycleCountSelected(remoteId: String)
}
