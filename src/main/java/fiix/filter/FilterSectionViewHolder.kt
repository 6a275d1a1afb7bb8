/*
 * Binds a section header row by setting its caption to the section title.
 */
package fiix.filter

import app.databinding.CaptionBinding

open class FilterSectionViewHolder public constructor(private val binding: CaptionBinding) :
    FilterViewHolder(binding) {

    public override fun bind(filterItem: FilterItem) {
        val filter = filterItem as FilterSection

        binding.caption.text = filter.title
    }
}
