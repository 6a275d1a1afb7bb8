/*
 * Shows filter section headers and options as one RecyclerView list, inflating a caption layout
 * for FilterSection rows and an icon-text layout for FilterOption rows. Only option holders get
 * the click lambda, which hands the clicked FilterOption to the FilterListener. Updates go through
 * ListAdapter and are diffed by FilterDiffCallback.
 */
package fiix.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CaptionBinding
import app.databinding.IconTextBinding

class FilterAdapter(
    private val filterClickListener: FilterListener
) : ListAdapter<FilterItem, RecyclerView.ViewHolder>(
    FilterDiffCallback()
) {

    /**
     * NO_POSITION is skipped because a holder can report it while the list is changing; the cast
     * relies on only option rows having this lambda.
     */
    private val onItemClickListener: (View, Int) -> Unit = { _, position: Int ->
        if (position != RecyclerView.NO_POSITION) {
            (getOptionAt(position) as FilterOption).run {
                filterClickListener.onFilterChanged(this)
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private fun getOptionAt(position: Int) = getItem(position)

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FilterSection -> HEADER
            is FilterOption -> OPTION
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun onBindItem(viewHolder: FilterViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }

    /**
     * Any view type other than HEADER gets an option holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return when (viewType) {
            HEADER -> FilterSectionViewHolder(
                binding = CaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> FilterOptionViewHolder(
                binding = IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClick = onItemClickListener
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        onBindItem(viewHolder as FilterViewHolder, position)
    }

    class FilterDiffCallback : DiffUtil.ItemCallback<FilterItem>() {

        /**
         * Any pair that involves a section counts as the same item. Two options count as the same
         * only when their isSelected values match, so a selection change shows up as a removed row
         * and an inserted row.
         */
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
            return oldItem is FilterSection || newItem is FilterSection
                    || (oldItem as FilterOption).isSelected == (newItem as FilterOption).isSelected
        }

        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem == newItem
    }

    companion object {
        private const val HEADER = 0
        private const val OPTION = 1
    }
}
