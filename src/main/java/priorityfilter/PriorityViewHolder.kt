/*
 * Binds one priority to a checkbox row and reports each user toggle to the given callback.
 */
package priorityfilter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckBinding
import fiix.storage.lookup.FiixPriority

/**
 * Android view holder implementation responsible for representing and binding [FiixPriority] back to Android views
 */
class PriorityViewHolder(private val binding: ItemCheckBinding,
                         private val listener: (FiixPriority, Boolean) -> Unit)
                          : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FiixPriority, selected: Boolean) {
        binding.checkBox.text = item.name
        // The listener is detached before isChecked is set, so restoring a recycled row's state
        // does not fire the previously bound item's callback.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = selected
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            listener(item, checked)
        }
    }
}
