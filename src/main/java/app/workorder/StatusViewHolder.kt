/*
 * Shows one work order status as a checkbox row and passes each user toggle, with the status and
 * its new state, to the listener the adapter hands in.
 */
package app.workorder

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckBinding
import fiix.storage.lookup.FiixWorkorderStatus

internal class StatusViewHolder(
        private val binding:ItemCheckBinding,
        private val listener:(FiixWorkorderStatus, Boolean) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(item:FiixWorkorderStatus, selected:Boolean) {
        binding.checkBox.text = item.name
        // The listener is removed before isChecked is set, because a recycled row would otherwise
        // fire the previous item's callback and report a toggle the user never made.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = selected
        binding.checkBox.setOnCheckedChangeListener { button, select ->
            notifyToggle(this@StatusViewHolder, item, button, select)
        }
    }

    private fun notifyToggle(
            holder:StatusViewHolder, item:FiixWorkorderStatus, buttonView:CompoundButton,
            isChecked:Boolean) {
        holder.listener(item, isChecked)
    }

}
