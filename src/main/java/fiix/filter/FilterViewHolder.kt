/*
 * Base for row holders; each subclass casts the item and throws on a mismatched type.
 */
package fiix.filter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

sealed class FilterViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {

    abstract fun bind(filterItem: FilterItem)
}
