/*
 * Non-data LinkItem exposing only its title as code, compared by reference.
 */
package ui.picker

class SimplePickerItem(title: String) : LinkItem {
    override val code: String = title
    override val id: String? = null
    override val description: String? = null
}
