package sectionadapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list made of sections, each a header row and the rows under it. A subclass builds the rows
 * from its sections ([buildRows]); [refresh] rebuilds them and tells the list only what changed,
 * as [diffCallback] compares the rows.
 */
abstract class SectionedAdapter(
    private val diffCallback: Callbacks.DiffCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callbacks {
        /** Compares rows by equality; a subclass tells rows of its own kinds apart better. */
        open class DiffCallback : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }

    /** The rows as the list shows them. */
    protected var rows: List<Any> = emptyList()
        private set

    /** The rows of every section, in their order. */
    protected abstract fun buildRows(): List<Any>

    /** Rebuilds the rows and dispatches the differences to the list. */
    protected fun refresh() {
        val oldRows = rows
        val newRows = buildRows()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldRows.size

            override fun getNewListSize() = newRows.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldRows[oldItemPosition].javaClass == newRows[newItemPosition].javaClass &&
                    diffCallback.areItemsTheSame(oldRows[oldItemPosition], newRows[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areContentsTheSame(oldRows[oldItemPosition], newRows[newItemPosition])
        })
        rows = newRows
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = rows.size
}
