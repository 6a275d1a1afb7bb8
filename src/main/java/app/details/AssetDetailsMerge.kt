package app.details

import app.asset.dao.applyAssetDetails
import fiix.storage.asset.FiixAsset
import fiix.storage.asset.FiixAssetDetails

/**
 * Gives each asset the sub-asset count of its details entry (0 without one) and returns the list.
 */
fun mergeDetails(assets: List<FiixAsset>, details: HashMap<String, FiixAssetDetails>?): List<FiixAsset> =
    assets.applyAssetDetails(details)
