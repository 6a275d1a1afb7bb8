/*
 * LinkItem as a data class, so equality compares id, code and description.
 */
package ui.picker

data class PickerDataItemModel(override val id: String, override val code: String, override val description: String?) : LinkItem
