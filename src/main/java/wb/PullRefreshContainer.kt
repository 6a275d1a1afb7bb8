/*
 * Wraps content in a full-width box that handles pull-to-refresh, calling onRefresh on release and
 * showing a top-centred spinner while indicatorState is true.
 */
package wb

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@ExperimentalMaterialApi
@Composable
fun PullRefreshContainer(pullRefreshUiState: PullRefreshUiState, onRefresh: () -> Unit, content: @Composable () -> Unit) {
    // The remembered state gets the current refreshing flag on each recomposition.
    val pullRefreshState = rememberPullRefreshState(pullRefreshUiState.indicatorState, onRefresh)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .pullRefresh(pullRefreshState)
    ) {
        content()
        // Placed after content so the spinner draws over it.
        PullRefreshIndicator(
            refreshing = pullRefreshUiState.indicatorState,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
