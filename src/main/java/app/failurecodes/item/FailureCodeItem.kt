package app.failurecodes.item

import ui.picker.LinkItem

/** A failure code as the failure code picker lists it: its code, and its description beneath. */
data class FailureCodeItem(
    override val id: String?,
    override val code: String,
    override val description: String?,
) : LinkItem
