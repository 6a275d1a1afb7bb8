package app.asset.dao

import fiix.storage.asset.FiixAsset

/**
 * The helpers of AssetHelper.kt under the object name that callers qualify them with.
 */
object AssetHelper {
    fun hasCount(asset: FiixAsset?): Boolean = app.asset.dao.hasCount(asset)
}
