/*
 * Pairs a work order asset with its optional status and whether the asset exists locally; toString
 * labels it WODetailAssetItem.
 */
package app.workorder3

import app.asset.dao.AssetStatus
import fiix.storage.workorder.FiixWorkorderAsset

data class WorkorderAssetItem(
    val woAsset: FiixWorkorderAsset,
    val state: AssetStatus?,
    val assetExistsLocally: Boolean
) {
    override fun toString(): String =
        "WODetailAssetItem(woAsset=$woAsset, state=$state, assetExistsLocally=$assetExistsLocally)"
}
