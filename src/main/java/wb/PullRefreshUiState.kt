/*
 * Holds the refresh spinner flag and a fetch-failure flag.
 */
package wb

data class PullRefreshUiState(
        var indicatorState: Boolean = false,
        var fetchFailed: Boolean = false
)
