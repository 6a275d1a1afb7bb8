/*
 * Diffing list adapter for work orders. Each row holder reports clicks by adapter position, and
 * the adapter maps that position back to its current item before calling the constructor's
 * callback.
 */
package app.esignature

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ListItemBinding
import app.util.BaseEntityDiffCallback
import fiix.storage.workorder.FiixWorkorder

class WorkOrderAdapter(itemClick: (workOrder: FiixWorkorder) -> Unit) :
    ListAdapter<FiixWorkorder, WorkOrderViewHolder>(BaseEntityDiffCallback<FiixWorkorder>()) {

    private val onItemClick = itemClick

    /**
     * A click that races a removal or relayout reports NO_POSITION (-1). getItem(-1) would throw,
     * so such clicks are dropped.
     */
    private val internalClickListener = { index: Int ->
        if (index != RecyclerView.NO_POSITION) {
            onItemClick(getItem(index))
        }
    }

    fun bindWorkOrder(holder: WorkOrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WorkOrderViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) { index: Int ->
            internalClickListener(index)
        }

    override fun onBindViewHolder(holder: WorkOrderViewHolder, position: Int) {
        bindWorkOrder(holder, position)
    }
}
