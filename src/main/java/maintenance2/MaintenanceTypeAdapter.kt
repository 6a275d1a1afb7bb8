/*
 * Shows maintenance types as a checkbox list and tracks which ones are ticked, keyed by remoteId.
 * Every row reports ticks through one shared callback, which updates the selection set before
 * passing the change to the listener. updateItems resets the rows and the selection together.
 */
package maintenance2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckBinding
import app.ui.CollectionHelpers
import fiix.storage.lookup.FiixMaintenanceType

class MaintenanceTypeAdapter(private val listener: MaintenanceTypeSelectionListener) :
    RecyclerView.Adapter<MaintenanceTypeViewHolder>() {
    private val items: MutableList<FiixMaintenanceType> = mutableListOf()
    /**
     * Holds remoteIds rather than positions, so ticks stay with their item when rows are recycled.
     */
    private val selectedIds: MutableSet<String> = mutableSetOf()
    private val onItemChecked = { item: FiixMaintenanceType, isChecked: Boolean ->
        if (isChecked) selectedIds.add(item.remoteId) else selectedIds.remove(item.remoteId)
        listener.onSelectionChanged(item, isChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaintenanceTypeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCheckBinding.inflate(inflater, parent, false)
        return MaintenanceTypeViewHolder(binding, onItemChecked)
    }

    override fun onBindViewHolder(holder: MaintenanceTypeViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, selectedIds.contains(item.remoteId))
    }

    /**
     * Rebuilds the selection from selectionsList, so duplicate ids collapse, and redraws every row
     * because no per-item diff is computed.
     */
    fun updateItems(maintenanceTypeList: List<FiixMaintenanceType>, selectionsList: List<String>) {
        CollectionHelpers.replaceAll(this.items, maintenanceTypeList);
        this.selectedIds.clear()
        this.selectedIds.addAll(selectionsList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
