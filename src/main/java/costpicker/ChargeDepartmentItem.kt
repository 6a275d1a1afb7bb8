package costpicker

import ui.picker.LinkItem

/** A department the user can charge a work order's costs to. */
data class ChargeDepartmentItem(
    override val id: String?,
    override val code: String,
    override val description: String?,
) : LinkItem
