/*
 * Holds the optional display state of a filter options item; every field has a default, so
 * no-argument construction works.
 */
package app.stockdetail

import app.ui.text.TextLabel

data class FilterOptionsItemUiState(

    val itemList: List<*>? = null,
    val buttonTitle: TextLabel? = null,

    val filterBy: TextLabel? = null,

    val clearFilter: TextLabel? = null,

    val selectedItemId: String? = null,

    val isClearFilterEnabled: Boolean? = false,

    val isSelected: Boolean? = false
)
