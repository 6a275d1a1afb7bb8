/*
 * One selectable choice within a section, with its selection and default flags.
 */
package fiix.filter

public data class FilterOption public constructor(
    var uid: String,
    val title: String,
    var isSelected: Boolean = false,
    var isDefault: Boolean = false,
    val sectionId: Int,
    val hasMultipleOptions: Boolean = false
) : FilterItem()
