/*
 * Lists work-order businesses in a RecyclerView through ListAdapter, which diffs each submitted
 * list in the background and rebinds only the rows that changed. Each view holder gets a callback
 * that takes its adapter position, and the adapter turns that position into the item at it and
 * passes the item to clickListener.
 */
package app.workorder.business

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding2.TextPairBinding
import fiix.storage.workorder.WorkOrderBusinessDetails

internal class WorkOrderBusinessAdapter(val clickListener: (WorkOrderBusinessDetails) -> Unit) : ListAdapter<WorkOrderBusinessDetails, BusinessViewHolder>(diffCallback) {

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessViewHolder =
        BusinessViewHolder(TextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))  { position ->
            clickListener(getItem(position))
        }

    override fun onBindViewHolder(viewHolder: BusinessViewHolder, position: Int) {
        // The elvis guard skips binding when no item comes back for the position.
        val item = getItem(position) ?: return
        viewHolder.bind(item)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<WorkOrderBusinessDetails>() {

            override fun areItemsTheSame(oldItem: WorkOrderBusinessDetails, newItem: WorkOrderBusinessDetails): Boolean =
                oldItem.woBusiness?.remoteId == newItem.woBusiness?.remoteId


            override fun areContentsTheSame(oldItem: WorkOrderBusinessDetails, newItem: WorkOrderBusinessDetails): Boolean {
                // Only modified is compared, so a matched row is rebound only when its modified
                // value differs between the old and new item.
                return oldItem.woBusiness?.modified == newItem.woBusiness?.modified
            }
        }
    }

}
