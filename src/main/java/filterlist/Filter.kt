package filterlist

/**
 * Represents a selectable filter criterion.
 */
data class Filter(
    val uid: Any?,
    val title: String,
    val filterType: FilterType,
    var isSelected: Boolean
)
