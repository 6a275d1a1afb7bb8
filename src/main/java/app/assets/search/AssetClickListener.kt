package app.assets.search

/**
 * Clicks on an asset row of [AssetListAdapter]: its sub-assets (move) button, or the row itself.
 */
interface AssetClickListener {
    fun onMoveClick(assetId: String, name: String?, barcode: String?)

    fun onDetailClick(assetId: String, name: String?)
}
