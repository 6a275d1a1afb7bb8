package app.assets.search

/**
 * Receives the assets chosen on the asset screen in selection mode, when the choice is submitted.
 */
fun interface AssetSelectionListener {
    fun setSelectedAssets(assetIds: List<String>)
}
