package app.stockdetail

import app.workorder.parts.PartsViewModel
import kotlinx.coroutines.flow.StateFlow
import sectionedlist.SectionListItem

/**
 * Whether a sort is applied, for the sort sheet.
 */
val PartsViewModel.sortOptions: StateFlow<SortOptionsItemUiState>
    get() = stockUiState

val SortOptionsItemUiState.sortApplied: Boolean
    get() = isSortApplied

/**
 * Whether the row's part is on the BOM of the selected asset.
 */
val SectionListItem.SectionItem.associatedWithBom: Boolean
    get() = associatedWithBOM

val SectionListItem.SectionHeader.headerText: String
    get() = text
