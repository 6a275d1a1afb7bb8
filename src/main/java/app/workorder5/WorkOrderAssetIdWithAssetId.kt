/*
 * Pairs a remoteId with a nullable assetId; equality compares both values.
 */
package app.workorder5

data class WorkOrderAssetIdWithAssetId(val remoteId: String, val assetId: String?) {
}
