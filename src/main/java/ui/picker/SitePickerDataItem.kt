package ui.picker

/**
 * Picker data item class that represents site items
 */
data class SitePickerDataItem(
    override val id: String?,
    override val code: String,
    override val description: String?
) : LinkItem
