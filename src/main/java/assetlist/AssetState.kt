package assetlist

/** One asset row of a work order's overview: the work order's asset, its asset's status, and whether the asset is on the device. */
typealias AssetState = app.workorder3.WorkorderAssetItem

val AssetState.isAssetExistsLocally: Boolean
    get() = assetExistsLocally
