/*
 * Copies the pull-refresh state's indicator value onto the swipe-refresh view's refreshing flag on
 * each call.
 */
package app.tasks.ui

import wb.PullRefreshUiState

internal class RefreshingCollector(private val fragment: WorkOrderTasksFragment) : suspend (PullRefreshUiState) -> Unit {
    override suspend fun invoke(value: PullRefreshUiState) {
        fragment.binding().swipeRefresh.isRefreshing = value.getIndicatorState()
    }
}
