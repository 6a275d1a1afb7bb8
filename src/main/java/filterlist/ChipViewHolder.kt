package filterlist

import android.view.View
import app.databinding.ChipItemBinding

/**
 * Chip item representing a single filter criterion with a 
 * checked/unchecked state.
 */
class ChipViewHolder(
    private val binding: ChipItemBinding,
    private val listener: (View, Filter) -> Unit
) : FilterViewHolder(binding) {

    /**
     * Binds a Filter model to the UI state.
     */
    fun bindFilter(filter: Filter) {
        binding.apply {
            chip.text = filter.title
            chip.setChecked(filter.isSelected)
            // The chip's checked state is reset to the model before reporting, so the visible
            // state changes only on a later rebind after the model updates.
            root.setOnClickListener {
                chip.setChecked(filter.isSelected)
                listener(root, filter)
            }
        }
    }
}
