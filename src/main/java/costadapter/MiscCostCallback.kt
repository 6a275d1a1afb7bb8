package costadapter

/** Hears which misc cost of the work order the user tapped, by its remote id. */
interface MiscCostCallback {
    fun onMessage(mcRemoteId: String)
}
