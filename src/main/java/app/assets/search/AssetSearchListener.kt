package app.assets.search

/**
 * A screen that browses the asset hierarchy. A row's sub-assets button goes into the asset as the
 * list's next crumb; a tap on the row selects it. Every callback does nothing unless the screen
 * overrides it.
 */
interface AssetSearchListener : AssetClickListener {
    fun onAssetPicked(assetId: String, assetName: String?, assetBarcode: String?) {}

    fun onCrumbAdded(parentId: String?, parentName: String?) {}

    fun onAssetSelected(assetId: String?, assetName: String?, assetCode: String?) {}

    fun onSelectionsChanged(listOfSelections: List<String>) {}

    override fun onMoveClick(assetId: String, name: String?, barcode: String?) =
        onCrumbAdded(assetId, name)

    override fun onDetailClick(assetId: String, name: String?) = onAssetSelected(assetId, name, null)
}
