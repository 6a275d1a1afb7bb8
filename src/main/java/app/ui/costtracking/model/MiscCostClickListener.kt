package app.ui.costtracking.model

/** Hears which misc cost of a work order the user tapped, by its remote id. */
interface MiscCostClickListener {
    fun onMiscCostSelected(remoteId: String)
}
