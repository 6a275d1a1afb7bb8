package costpicker

import ui.picker.LinkItem

/** An account the user can charge a work order's costs to. */
data class AccountItem(
    override val id: String?,
    override val code: String,
    override val description: String?,
) : LinkItem
