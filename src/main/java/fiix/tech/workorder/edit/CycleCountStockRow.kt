package fiix.tech.workorder.edit

import fiix.ext.splitPipeList
import fiix.storage.workorder.FiixWorkorder

/**
 * The asset check a new work order makes before it links the asset it was started from.
 */
object CycleCountStockRow {

    /**
     * True when there is no asset to link (a null or blank id) or the work order already lists it.
     */
    fun hasAsset(workOrder: FiixWorkorder, assetId: String?): Boolean =
        assetId.isNullOrBlank() || assetId in workOrder.splitPipeList
}
