/*
 * Shows BOM lines in a RecyclerView. Each submitted list is diffed against the previous one by
 * BomDiffCallback, and each row is bound by a BomViewHolder that receives the adapter's click
 * listener.
 */
package asset.bom.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import databinding.ItemBomBinding
import fiix.storage.BaseEntity
import fiix.storage.asset.bom.BOMWithPart

class BomAdapter(
    private val clickListener: (BOMWithPart) -> Unit
) : ListAdapter<BOMWithPart, BomViewHolder>(diffCallback) {

    companion object {
        /**
         * A single stateless callback instance is shared by every adapter.
         */
        private val diffCallback = BomDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BomViewHolder {
        return BomViewHolder(ItemBomBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)
    }

    override fun onBindViewHolder(holder: BomViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    class BomDiffCallback : DiffUtil.ItemCallback<BOMWithPart>() {
        override fun areItemsTheSame(oldItem: BOMWithPart, newItem: BOMWithPart): Boolean {
            // Rows are matched by the BOM's remoteId, so two lines whose bom is null count as the
            // same item.
            return oldItem.bom?.remoteId == newItem.bom?.remoteId
        }

        override fun areContentsTheSame(oldItem: BOMWithPart, newItem: BOMWithPart): Boolean {
            // Only the modified value is compared, so a line whose stock flag or part changes
            // while modified stays the same is not rebound.
            return oldItem.bom?.modified == newItem.bom?.modified
        }
    }
}
