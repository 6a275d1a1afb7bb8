/*
 * Pairs an asset's remote id with a second remote id that may be null.
 */
package sync.events

class AssetRemoteRef(val assetRemoteId: String, val remoteId: String?)
