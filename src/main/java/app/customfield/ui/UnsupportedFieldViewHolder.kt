package app.customfield.ui

import app.ui.binding2.UnsupportedFieldBinding
import fiix.storage.customfield.CustomField

/**
 * Custom field to display unsupported types
 * Displays no values
 */
class UnsupportedFieldViewHolder(binding: UnsupportedFieldBinding) : CustomFieldViewHolder(binding) {
    /**
     * No views are bound, so recycled rows show no field value.
     */
    override fun bind(field: CustomField, readOnly: Boolean) {
        // does nothing
    }
}
