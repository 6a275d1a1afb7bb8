/*
 * Pairs a nullable asset with a flag, unchanged, in the shape AssetCollector receives.
 */
package app.tasks.ui

import fiix.storage.asset.FiixAsset

internal class AssetFlagPairCombiner : suspend (FiixAsset?, Boolean) -> Pair<FiixAsset?, Boolean> {
    override suspend operator fun invoke(asset: FiixAsset?, flag: Boolean): Pair<FiixAsset?, Boolean> {
        return Pair(asset, flag)
    }
}
