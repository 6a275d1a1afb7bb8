/*
 * Carries one flag, false by default, saying whether a sort is applied.
 */
package app.stockdetail

data class SortOptionsItemUiState(
    val isSortApplied: Boolean = false,
)
