/*
 * Sets each asset's sub-asset count in place from a details map keyed by remote id, and tests an
 * asset for a positive count.
 */
@file:JvmName("AssetHelperKt")

package app.asset.dao

import fiix.storage.asset.FiixAsset
import fiix.storage.asset.FiixAssetDetails

fun List<FiixAsset>.applyAssetDetails(
    assetDetailsMap: HashMap<String, FiixAssetDetails>?
): List<FiixAsset> {
    for (asset in this) {
        val assetDetails = assetDetailsMap?.get(asset.remoteId)
        // A null map or a missing entry for the remote id gives 0.
        val count = assetDetails?.subAssetCount ?: 0
        asset.subAssetCount = count
    }
    return this
}

fun hasCount(asset: FiixAsset?): Boolean = asset != null && asset.subAssetCount > 0
