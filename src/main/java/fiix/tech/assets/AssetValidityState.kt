/*
 * Pairs an asset id with validity flags for it and its sub-assets.
 */
package fiix.tech.assets

data class AssetValidityState(val assetId: String, val isAssetValid: Boolean, val isSubAssetValid: Boolean)
