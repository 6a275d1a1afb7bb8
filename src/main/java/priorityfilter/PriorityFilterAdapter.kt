package priorityfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckBinding
import fiix.storage.lookup.FiixPriority

/**
 * Android adapter to deal with listing all available [FiixPriority] objects in the dataset. It also handles
 * the selection state of multiple priorities
 */
class PriorityFilterAdapter(private val listener: PriorityClickListener) :
                                                RecyclerView.Adapter<PriorityViewHolder>() {

    /**
     * Internal list that holds all priorities that have been loaded
     */
    private var priorities: List<FiixPriority> = listOf()

    /**
     * Internal set that holds all priority ids that are currently selected.
     */
    private val selectedRemoteIds = mutableSetOf<String>()

    /**
     * Lambda callback to track the selection state of individual priorities. This callback eventually
     * notifies the registered [listener] about changes.
     */
    private val onSelectionChanged: (FiixPriority, Boolean) -> Unit = {
        priority: FiixPriority, selected: Boolean ->
            val id = priority.remoteId
            if (selected) { selectedRemoteIds.add(id) } else { selectedRemoteIds.remove(id) }
            listener.onPriorityClicked(priority, selected)
    }

    /**
     * Android lifecycle hook. Creates an instance of [PriorityViewHolder]
     * @param parent The parent ViewGroup
     * @param viewType The viewtype of the required path - not used here as we have a single list to render
     * @return a [PriorityViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriorityViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself. Passing the
        // parent still gives the inflated row its layout params.
        val binding = ItemCheckBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder shares this single lambda. A checkbox toggle updates selectedRemoteIds
        // before the listener is told, so rebinding after scrolling shows the new state.
        return PriorityViewHolder(binding, onSelectionChanged)
    }

    /**
     * Updates the internal lists of this adapter based on the inputs given. Please note that this implementation
     * exclusively replaces the entire content of the adapter that means all selected items will
     * be scrubbed. Afterwards only entries contained in [selectedPriorities] will be considered selected.
     * @param priorityList The list of [FiixPriority]
     * @param selectedPriorities A list of currently selected priorities
     */
    fun updateItems(priorityList: List<FiixPriority>, selectedPriorities: List<String>) {
        priorities = priorityList
        // The set is cleared before refilling so that ids from an earlier selection cannot survive
        // an update. Duplicate ids in selectedPriorities collapse into one entry.
        selectedRemoteIds.clear()
        selectedRemoteIds.addAll(selectedPriorities)
        // TODO: implement diff!
        notifyDataSetChanged()
    }

    override fun getItemCount() = priorities.size

    /**
     * Binds the priority at the given position to the view holder.
     * @param holder The view holder that gets passed to bind
     * @param position The position in the list that needs to be bound
     */
    override fun onBindViewHolder(holder: PriorityViewHolder, position: Int) {
        val priority = priorities[position]
        // Selection is looked up by remoteId, not by position, so reordering or replacing the list
        // keeps the right boxes checked.
        val isSelected = selectedRemoteIds.contains(priority.remoteId)
        holder.bind(priority, isSelected)
    }
}
