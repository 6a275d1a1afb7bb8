/*
 * Binds one filter option row: the title always, plus a visible check icon and the selected text
 * color when the option is selected, or a hidden icon and the primary text color otherwise. The
 * click listener is set once per holder and reports the adapter position at click time, not at
 * bind time.
 */
package fiix.filter

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.IconTextBinding
import fiix.tech.core.ColorIds
import app.ui.setVisible

class FilterOptionViewHolder(private val binding: IconTextBinding, itemClick: (View, Int) -> Unit) :
    FilterViewHolder(binding) {

    init {
        binding.root.setOnClickListener({ baseView: View -> handleItemClick(itemClick, baseView) })
    }

    private fun handleItemClick(itemClick: (View, Int) -> Unit, baseView: View) {
        // Read at click time, so it may be NO_POSITION (-1) if the row was removed after binding.
        val position = this.bindingAdapterPosition

        itemClick.invoke(baseView, position)
    }

    public override fun bind(filterItem: FilterItem) {
        val filter = filterItem as FilterOption

        binding.title.text = filter.title

        if (filter.isSelected) {
            val icon = binding.icon

            icon.setVisible(true)

            val root = binding.root
            val context = root.context
            val textColor = ContextCompat.getColor(context, ColorIds.selectedText)

            binding.title.setTextColor(textColor)
        } else {
            val icon = binding.icon

            icon.setVisible(false)

            val root = binding.root
            val context = root.context
            val textColor = ContextCompat.getColor(context, ColorIds.primaryText)

            binding.title.setTextColor(textColor)
        }

        binding.root.tag = this.bindingAdapterPosition
    }
}
