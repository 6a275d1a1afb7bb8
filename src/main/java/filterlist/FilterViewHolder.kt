package filterlist

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row of the filter chip list, holding the binding of its chip or label.
 */
open class FilterViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
