package accordion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.IncludedRowBinding
import app.ui.header.HeaderViewHolder

/**
 * A list adapter that shows groups of items under group headers. Clicking a header expands its
 * group and collapses any other open group, or collapses it again if it is already open.
 *
 * [groupedItems] holds the complete "raw" collection of items, keyed by group header name. The
 * displayed items, headers and expanded items alike, are held in one flat list of [Any] so that
 * the items of a group can easily be inserted after or removed from behind its header.
 */
public abstract class AccordionRecyclerViewAdapter(
    private val groupedItems: HashMap<String, List<Any>>,
    diffUtil: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffUtil) {

    private val flatItems: MutableList<Any> = mutableListOf()

    public companion object {
        public abstract class Header(
            public open val headerText: String,
            public open var isOpen: Boolean
        )

        public data class GroupHeader(override val headerText: String, override var isOpen: Boolean = false)
            : Header(headerText, isOpen)

        /**
         * Item callback for this adapter. Only [GroupHeader]s are compared; any other item never matches.
         */
        public abstract class HeaderDiffCallback : DiffUtil.ItemCallback<Any>() {
            // True when both items are group headers with the same header text and open state.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is GroupHeader && newItem is GroupHeader) {
                    oldItem.headerText == newItem.headerText && oldItem.isOpen == newItem.isOpen
                } else {
                    false
                }
            }

            // True when both items are group headers.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem is GroupHeader && newItem is GroupHeader)
            }
        }
    }

    /**
     * This is flatItems itself, so later changes show through.
     */
    protected val flatItemsList: List<Any>
        get() = flatItems

    protected val groupHeaderListener: (String) -> Unit = { groupHeaderName ->
        val header = flatItemsList.first { item -> item is Header && item.headerText == groupHeaderName } as Header
        if (header.isOpen) {
            collapseGroup(groupHeaderName)
        } else {
            expandGroup(groupHeaderName)
        }
    }

    protected fun isGroupEmpty(groupHeaderName: String): Boolean {
        return groupedItems[groupHeaderName].isNullOrEmpty()
    }

    public open fun updateGroup(groupHeaderName: String, list: List<Any>?) {
        // Collapsing before the stored list is replaced removes the old number of items; expanding
        // afterwards inserts the new ones.
        val wasOpen = (flatItems[indexOfHeader(groupHeaderName)] as Header).isOpen
        if (wasOpen) {
            collapseGroupItems(groupHeaderName)
        }
        // A null list keeps the stored items.
        list?.also { groupedItems[groupHeaderName] = it }
        if (wasOpen) {
            expandGroupItems(groupHeaderName)
        }
        // flatItems is later cleared and refilled in place, so a separate list is passed here.
        val itemsToSubmit = mutableListOf<Any>()
        itemsToSubmit.addAll(flatItems)
        submitList(itemsToSubmit)
    }

    // Returns the size of the list when no header has this name.
    private fun indexOfHeader(groupHeaderName: String): Int {
        var index = 0
        for (item in flatItems) {
            if (item is Header && item.headerText == groupHeaderName) {
                break
            }
            index++
        }
        return index
    }

    /**
     * Expands [groupHeaderName] so the items show.
     */
    private fun expandGroup(groupHeaderName: String) {
        // Once the expanded list has been committed, all the other open headers are closed.
        submitList(expandGroupItems(groupHeaderName)) { collapseOtherGroups(groupHeaderName) }
    }

    private fun expandGroupItems(groupHeaderName: String): List<Any>? {
        // An unknown group name changes nothing and returns null.
        val items = groupedItems[groupHeaderName] ?: return null

        // Find the header that has been clicked on so its items can be inserted right after it.
        val headerLocation = indexOfHeader(groupHeaderName)

        val groupItemsToDisplay = mutableListOf<Any>().apply {
            // Headers are copied before isOpen is set, so header objects in the previous list keep
            // their old open state.
            addAll(copyWithClosedHeaders(flatItems))
            // Items go straight after the header: a header at 0 with 2 items puts them at 1 and 2.
            addAll(headerLocation + 1, items)
        }
        (groupItemsToDisplay[headerLocation] as Header).isOpen = true

        flatItems.clear()
        flatItems.addAll(groupItemsToDisplay)

        return groupItemsToDisplay
    }

    private fun collapseOtherGroups(groupHeaderName: String) {
        // Iterates over a copy because collapseGroup clears and refills flatItems, which would
        // throw ConcurrentModificationException during iteration of flatItems itself.
        copyWithClosedHeaders(flatItems).forEach { item ->
            if (item is Header) {
                if (item.isOpen && item.headerText != groupHeaderName) {
                    collapseGroup(item.headerText)
                }
            }
        }
    }

    private fun collapseGroup(groupHeaderName: String) {
        submitList(collapseGroupItems(groupHeaderName))
    }

    // Copies the list, giving every group header a new instance with the same values.
    private fun copyWithClosedHeaders(list: List<Any>): List<Any> {
        return mutableListOf<Any>().also { newList ->
            list.forEach { item ->
                when (item) {
                    is GroupHeader -> newList.add(item.copy())
                    else -> newList.add(item)
                }
            }
        }
    }

    private fun collapseGroupItems(groupHeaderName: String): List<Any>? {
        val itemsToRemove = groupedItems[groupHeaderName] ?: return null

        // Work on a copy of the list so that a new list is submitted, rather than the same one
        // with changed properties.
        val copiedItems = mutableListOf<Any>().apply {
            addAll(copyWithClosedHeaders(flatItems))
        }

        val headerLocation = indexOfHeader(groupHeaderName)
        val firstItemLocation = headerLocation + 1
        val numberOfItems = itemsToRemove.size
        // Example: header at 2 with 3 stored items gives first 3 and end 6, so indices 3 to 5 are
        // removed. The count comes from groupedItems, so it must match what is on screen.
        val lastItemLocation = firstItemLocation + numberOfItems

        val item = copiedItems[headerLocation]
        // Collapsing a closed header leaves flatItems unchanged and returns null.
        return if((item as Header).isOpen) {
            copiedItems.subList(firstItemLocation, lastItemLocation).clear()

            // Mark the header as closed
            (copiedItems[headerLocation] as Header).isOpen = false

            flatItems.clear()
            flatItems.addAll(copiedItems)
            copiedItems
        } else {
            null
        }
    }

    /**
     * Adds an empty group that items may be added to at a later time, and puts its header into
     * the item list. The list is not submitted here.
     */
    public fun addGroup(groupHeaderName: String) {
        // Replaces any items already stored under this name.
        groupedItems[groupHeaderName] = mutableListOf()  // Add an empty collection to hold the items

        val header = GroupHeader(groupHeaderName)
        // Headers are appended, so groups appear in the order they were added.
        flatItems.add(header)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        // onCreateViewHolder only ever creates HeaderViewHolder.
        if (holder is HeaderViewHolder) {
            holder.bind(model as GroupHeader)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IncludedRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val headerListener = groupHeaderListener
        return HeaderViewHolder(binding, headerListener)
    }
}
