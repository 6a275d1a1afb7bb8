/*
 * Picks a TaskCompletionViewModel from the fragment's WorkOrderComponent: the regular provider
 * when the work order is read-only or needs no asset, otherwise the in-memory provider.
 */
package app.tasks.ui

import app.di2.WorkOrderComponent

internal class ViewModelSelector(private val fragment: WorkOrderTasksFragment) : Function0<TaskCompletionViewModel> {
    override fun invoke(): TaskCompletionViewModel {
        return if (fragment.woDetailViewModel.isReadOnly || !fragment.woDetailViewModel.isAssetRequired()) {
            (fragment.getComponentInjectable() as WorkOrderComponent).taskCompletionViewModelProvider.get()
        } else (fragment.getComponentInjectable() as WorkOrderComponent).inMemoryTaskCompletionViewModelProvider.get()
    }
}
