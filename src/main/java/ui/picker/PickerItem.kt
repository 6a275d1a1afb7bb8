package ui.picker

/** An entry of a picker's list. */
typealias PickerItem = LinkItem

/** An entry shown as [label], with [subLabel] beneath it. */
@JvmName("pickerItemOfLabel")
fun PickerItem(label: String, id: String?, subLabel: String?): PickerItem = LinkItem(id, label, subLabel)

/** An entry shown as [name], with [description] beneath it. */
@JvmName("pickerItemOfName")
fun PickerItem(id: String?, name: String, description: String?): PickerItem = LinkItem(id, name, description)
