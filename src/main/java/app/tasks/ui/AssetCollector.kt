/*
 * Forwards each emitted asset-and-flag pair to the fragment's updateAssetState, with the nullable
 * asset first and the flag second.
 */
package app.tasks.ui

import fiix.storage.asset.FiixAsset
import kotlinx.coroutines.flow.FlowCollector

internal class AssetCollector(private val fragment: WorkOrderTasksFragment) : FlowCollector<Pair<FiixAsset?, Boolean>> {
    override suspend fun emit(value: Pair<FiixAsset?, Boolean>) {
        fragment.updateAssetState(value.component1(), value.component2())
    }
}
