/*
 * Shows the filters as chips plus one trailing clear-all row, so the item count is the list size
 * plus one. Click handlers change isSelected on the shared Filter objects, forward the event to
 * the outer FilterClickListener, then call refreshDisplay to recompute allSelected and rebind only
 * the last row. The view-type numbers must agree across getItemViewType, onCreateViewHolder and
 * bindItem.
 */
package filterlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChipActionBinding
import app.databinding.ChipFilterBinding
import app.databinding.ChipItemBinding
import app.databinding.TextLabelBinding

/**
 * Provides a list for selecting and deselecting filter criteria.
 * 
 * Supports three distinct visual styles for single, grouped, 
 * and optional filters, as well as a trailing "Clear All" item.
 */
class FilterAdapter(
    private val listener: FilterClickListener
) : RecyclerView.Adapter<FilterViewHolder>() {
    
    private var filters: MutableList<Filter> = mutableListOf()
    /**
     * Holds the result of hasUnselectedFilters and decides whether the clear-all row is enabled;
     * it is recomputed only in refreshDisplay and setFilters.
     */
    private var allSelected: Boolean = false

    private val onClearAllClick: (View) -> Unit = {
        updateSelection()
        listener.onClearAll()
        refreshDisplay()
    }

    /**
     * Given to single chips, it flips isSelected before notifying, whereas onFilterToggle, given
     * to group chips, notifies without changing the model.
     */
    private val onGroupFilterClick: (View, Filter) -> Unit = { _, item ->
        toggleItem(item)
        listener.onFilterClicked(item)
        refreshDisplay()
    }

    private val onFilterToggle: (View, Filter) -> Unit = { _, item ->
        listener.onFilterClicked(item)
        refreshDisplay()
    }

    private val chipListener: FilterItemListener = object : FilterItemListener {
        override fun onFilterSelected(filter: Filter) {
            // indexOf compares by data-class equality, so it finds the first entry with the same
            // uid, title, type and selection.
            val index = filters.indexOf(filter)
            filters[index].isSelected = true
            listener.onFilterClicked(filter)
            refreshDisplay()
        }

        override fun onFilterClosed(filter: Filter) {
            val index = filters.indexOf(filter)
            filters.removeAt(index)
            filter.isSelected = false
            notifyItemRemoved(index)
            listener.onFilterRemoved(filter)
            refreshDisplay()
        }
    }

    private fun getFilter(position: Int): Filter = filters[position]

    private fun hasUnselectedFilters(): Boolean {
        // The work-assignment filter is left out, so with [work-assignment selected, A unselected]
        // this returns false and clear-all is disabled.
        val listWithoutSpecialTypes = filters.filter { it.uid != SpecialFilterId.WORK_ASSIGNMENT_FILTER_ID }
        return listWithoutSpecialTypes.isNotEmpty() && 
               listWithoutSpecialTypes.any { it.isSelected }
    }

    private fun updateSelection() {
        // Clearing drops every OPTIONAL filter and leaves only the work-assignment filter
        // selected, so [work, G selected, O optional] becomes [work selected, G unselected].
        val mixedFilterList = filters.filter { it.filterType != FilterType.OPTIONAL }
        mixedFilterList.forEach { item ->
            item.isSelected = item.uid == SpecialFilterId.WORK_ASSIGNMENT_FILTER_ID
        }
        
        filters.clear()
        filters.addAll(mixedFilterList)
        notifyDataSetChanged()
    }

    private fun toggleItem(filter: Filter) {
        val index = filters.indexOf(filter)
        if (index >= 0) {
            filter.isSelected = !filter.isSelected
            // Writing back replaces an equal but distinct instance with the clicked one that was
            // just toggled.
            filters[index] = filter
        }
    }

    fun refreshDisplay() {
        allSelected = hasUnselectedFilters()
        notifyItemChanged(itemCount - 1)
    }

    override fun getItemCount(): Int = filters.size + 1

    override fun getItemViewType(position: Int): Int {
        val lastItemIndex = itemCount - 1
        // 0: single filter chip, 1: group filter chip, 2: closable chip, 3: clear all
        return when {
            // Checked first so the last position never reaches getFilter, which would be out of
            // range; with no filters, position 0 is the clear-all row.
            position == lastItemIndex -> 3
            getFilter(position).filterType == FilterType.GROUP -> 1
            getFilter(position).filterType == FilterType.SINGLE -> 0
            else -> 2
        }
    }

    private fun bindItem(holder: FilterViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The casts hold only while onCreateViewHolder builds the matching holder class for
            // each number.
            0 -> (holder as ChipActionViewHolder).bindFilter(getFilter(position))
            1 -> (holder as ChipViewHolder).bindFilter(getFilter(position))
            2 -> (holder as ChipCloseViewHolder).bindFilter(getFilter(position))
            else -> (holder as ClearAllViewHolder).setClearAllEnabled(allSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> ChipActionViewHolder(
                ChipActionBinding.inflate(inflater, parent, false),
                onGroupFilterClick
            )
            1 -> ChipViewHolder(
                ChipItemBinding.inflate(inflater, parent, false),
                onFilterToggle
            )
            2 -> ChipCloseViewHolder(
                ChipFilterBinding.inflate(inflater, parent, false),
                chipListener
            )
            else -> ClearAllViewHolder(
                TextLabelBinding.inflate(inflater, parent, false),
                onClearAllClick
            )
        }
    }

    fun setFilters(filterList: List<Filter>) {
        // Only the list is copied; the Filter objects stay shared with the caller and are mutated
        // by clicks.
        filters.clear()
        filters.addAll(filterList)
        allSelected = hasUnselectedFilters()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
