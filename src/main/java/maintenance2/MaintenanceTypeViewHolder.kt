/*
 * Binds one maintenance type to a checkbox row and forwards user ticks, with that row's item, to
 * the adapter's callback.
 */
package maintenance2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckBinding
import fiix.storage.lookup.FiixMaintenanceType

class MaintenanceTypeViewHolder(
    private val binding: ItemCheckBinding,
    private val listener: (FiixMaintenanceType, Boolean) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FiixMaintenanceType, isChecked: Boolean) {
        binding.checkBox.text = item.name
        // Detached first because setting isChecked fires the listener, which on a recycled row
        // would report a state change for the wrong item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = isChecked
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            listener(item, checked)
        }
    }
}
