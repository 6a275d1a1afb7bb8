/*
 * Keeps the status list and a set of selected remote ids, and binds each row's checked state from
 * that set. Toggles update the set before reaching the outside listener, so rows rebound on scroll
 * show the latest choice.
 */
package app.workorder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckBinding
import app.ui.CollectionHelpers
import fiix.storage.lookup.FiixWorkorderStatus

internal class WorkOrderStatusAdapter(private val listener:WorkorderStatusListener) :
        RecyclerView.Adapter<StatusViewHolder>() {
    private val statuses = ArrayList<FiixWorkorderStatus>()
    private val selectedIds = LinkedHashSet<String>()

    /**
     * Without updating selectedIds here, a row scrolled away and back would show its old state
     * until new data arrived.
     */
    private val toggleHandler = { item:FiixWorkorderStatus, selected:Boolean ->
        if (selected) selectedIds.add(item.remoteId) else selectedIds.remove(item.remoteId)
        listener.onStatusChanged(item, selected)
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int): StatusViewHolder {
        val binding = ItemCheckBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StatusViewHolder(binding, toggleHandler)
    }
    override fun onBindViewHolder(holder:StatusViewHolder, position:Int) {
        holder.bind(statuses[position], selectedIds.contains(statuses[position].remoteId))
    }
    /**
     * Both the list and the selection are replaced, and the LinkedHashSet drops duplicate ids.
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun submitStatuses(statuses:List<FiixWorkorderStatus>, selections:List<String>) {
        CollectionHelpers.replaceAll(this.statuses, statuses)
        selectedIds.clear()
        selectedIds.addAll(selections)

        notifyDataSetChanged()
    }
    override fun getItemCount(): Int =
            statuses.size
}
