/*
 * For each list-and-flag pair, submits the list to the quick-complete adapter, sets the group's
 * visibility, then updates the view model's save state with the selected asset id and flag.
 */
package app.tasks.ui

import ui.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

internal class QuickCompleteCollector(private val fragment: WorkOrderTasksFragment) : FlowCollector<Pair<List<*>, Boolean>> {
    override suspend fun emit(value: Pair<List<*>, Boolean>) {
        val list = value.component1()
        val flag = value.component2()

        val quickAdapter = fragment.quickCompleteAdapter
        quickAdapter?.submitList(list)
        val group = fragment.binding().quickCompleteGroup
        // Visible only when quick complete is enabled, the flag is false and the list is
        // non-empty.
        ViewUtils.setVisible(group,
                if (!fragment.isQuickCompleteEnabled() || flag) false else !list.isEmpty()
        )
        fragment.tasksViewModel.updateCanSave(fragment.getSelectedAssetId(), flag)
    }
}
