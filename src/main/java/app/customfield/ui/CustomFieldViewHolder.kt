package app.customfield.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import fiix.storage.customfield.CustomField

/**
 * Sealed base for holders that draw one CustomField, editable or not.
 */
sealed class CustomFieldViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(field: CustomField, canEdit: Boolean)
}
