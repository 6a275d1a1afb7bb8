package filterlist

import android.view.View
import app.databinding.ChipActionBinding

/**
 * Chip item for a single filter; a tap hands the filter to the adapter, which flips its selection.
 */
class ChipActionViewHolder(
    private val binding: ChipActionBinding,
    private val listener: (View, Filter) -> Unit
) : FilterViewHolder(binding) {

    fun bindFilter(filter: Filter) {
        binding.root.apply {
            text = filter.title
            isChecked = filter.isSelected
            setOnClickListener { listener(it, filter) }
        }
    }
}
