package app.assets.search

/**
 * A list screen whose host can ask it to reload from the top, e.g. after a sync.
 */
interface WorkOrderFilter {
    fun onRequestRefresh()
}
