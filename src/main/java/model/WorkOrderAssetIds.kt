package model

/** A work order's asset row and the asset it stands for. */
data class WorkOrderAssetIds(
    val workOrderAssetId: String,
    val assetId: String?,
)
