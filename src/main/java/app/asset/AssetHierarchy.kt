package app.asset

import app.asset.dao.AssetType
import fiix.storage.asset.FiixAsset

object AssetHierarchy {

    // Every asset seen so far, keyed by remote id, used to walk parent chains
    private val assetsByRemoteId = mutableMapOf<String, FiixAsset>()

    fun isRelated(currentAsset: FiixAsset?, destinationAsset: FiixAsset?): Boolean {
        if (currentAsset == null || destinationAsset == null) {
            return false
        }
        // A null asset type counts as unrelated, so the asset is excluded rather than matched by
        // either rule.
        return when (currentAsset.assetType ?: return false) {
            AssetType.EQUIPMENT, AssetType.TOOL -> isUnrelatedEquipment(currentAsset, destinationAsset)
            AssetType.FACILITY -> isUnrelatedFacility(currentAsset, destinationAsset)
        }
    }

    fun filterRelated(currentAsset: FiixAsset?, destinationList: List<FiixAsset>): List<FiixAsset> {
        // The cache is filled before the null check, so every call grows it even when nothing is
        // returned; entries are never removed, and a later list with the same remote id replaces
        // the earlier entry.
        assetsByRemoteId.putAll(destinationList.associateBy { it.remoteId })
        if (currentAsset == null) return emptyList()
        return destinationList.filter { destinationAsset ->
            isRelated(currentAsset, destinationAsset)
        }
    }

    private fun isUnrelatedFacility(currentAsset: FiixAsset, destinationAsset: FiixAsset): Boolean {
        // Only facilities qualify, excluding the asset itself, its direct parent (or its site when
        // it has no parent) and anything descending from it.
        return destinationAsset.assetType == AssetType.FACILITY &&
                (destinationAsset.remoteId != (currentAsset.parentId ?: currentAsset.siteId)) &&
                destinationAsset.remoteId != currentAsset.remoteId &&
                !isAncestor(currentAsset, destinationAsset)
    }

    private fun isUnrelatedEquipment(currentAsset: FiixAsset, destinationAsset: FiixAsset): Boolean {
        // Any non-tool qualifies, with the same exclusions of self, parent or site, and
        // descendants as for facilities.
        return destinationAsset.assetType != AssetType.TOOL &&
                (destinationAsset.remoteId != (currentAsset.parentId ?: currentAsset.siteId)) &&
                destinationAsset.remoteId != currentAsset.remoteId &&
                !isAncestor(currentAsset, destinationAsset)
    }

    // Walks up the parent chain of [asset] looking for [parentAsset]
    fun isAncestor(parentAsset: FiixAsset, asset: FiixAsset?): Boolean {
        var currentAsset = asset
        while (true) {
            // Stops at an asset with no parent; a parent id missing from the cache also ends the
            // walk, because the lookup yields null.
            val parentAssetId = currentAsset?.parentId ?: return false
            if (parentAssetId == parentAsset.remoteId) return true
            currentAsset = assetsByRemoteId[parentAssetId]
        }
    }

    /**
     * The assets of [assets] that [moveAsset] may be moved under; none without an asset to move.
     */
    fun validTargets(moveAsset: FiixAsset?, assets: List<FiixAsset>): List<FiixAsset> =
        filterRelated(moveAsset, assets)

    /**
     * Outside a move (no asset to move) every asset is a valid pick; during a move only a related
     * destination is.
     */
    fun isValidTarget(moveAsset: FiixAsset?, asset: FiixAsset): Boolean =
        moveAsset == null || isRelated(moveAsset, asset)
}
