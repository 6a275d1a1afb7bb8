package app.workorder.parts

import androidx.compose.runtime.Composable

/**
 * The sort sheet of the stock picker: [sortDetails] is the sort applied now, picking an option
 * hands it to [onSortSelected], clearing calls [onSortReset], and the apply button [close]s it.
 */
@Composable
fun SortPartBottomSheet(
    partsViewModel: PartsViewModel,
    scrollListToTop: () -> Unit,
    sortDetails: Map<SortField, SortOption>?,
    onSortSelected: (Map<SortField, SortOption>) -> Unit,
    onSortReset: () -> Unit,
    close: () -> Unit,
) = app.stockdetail.SortPartBottomSheet(
    partsViewModel = partsViewModel,
    scrollPartListToTop = scrollListToTop,
    sortOptions = sortDetails,
    onSortPartApplyClick = onSortSelected,
    onClearSortingClick = onSortReset,
    onApplyClick = close,
)
