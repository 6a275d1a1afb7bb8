package filterlist

import app.databinding.ChipFilterBinding

/**
 * Chip item representing an optional filter with a removable "Close" icon.
 */
class ChipCloseViewHolder(
    private val binding: ChipFilterBinding,
    private val listener: FilterItemListener
) : FilterViewHolder(binding) {

    /**
     * Binds a Filter model to the chip and connects listeners
     * for selection and removal.
     */
    fun bindFilter(filter: Filter) {
        binding.apply {
            chip.text = filter.title
            chip.setChecked(filter.isSelected)
            // Selecting only sets isSelected to true in the adapter; a selected chip cannot be
            // unselected by tapping.
            chip.setOnClickListener { listener.onFilterSelected(filter) }
            // Closing removes the filter from the list and marks it unselected before the listener
            // is told.
            chip.setOnCloseIconClickListener { listener.onFilterClosed(filter) }
        }
    }
}
