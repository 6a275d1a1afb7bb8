/*
 * Reduces each list-and-flag pair to the list's size and passes it, with the flag, to
 * updateTaskCount.
 */
package app.tasks.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ListSizeCollector(private val fragment: WorkOrderTasksFragment) : FlowCollector<Pair<List<*>, Boolean>> {
    override suspend fun emit(value: Pair<List<*>, Boolean>) {
        fragment.updateTaskCount(value.component1().size, value.component2())
    }
}
