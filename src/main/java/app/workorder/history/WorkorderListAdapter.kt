/*
 * Shows workorders in a RecyclerView, each paired with Marginal flags, using ListAdapter diffing
 * driven by DIFF_CALLBACK. Closed workorders get a holder that hides the status color strip, and
 * all others get a holder that works out a color from the workorder's status and several fields.
 * Both holders run bindCommon first, which fills the assignee text and image and toggles the
 * header and footer. A tap on a row's click area passes the holder's adapter position back to the
 * adapter. The adapter looks up the item at that position and hands its workorder to itemClick.
 */
package app.workorder.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ListItemBinding
import fiix.storage.workorder.FiixWorkorder
import status.StatusColorResolver
import ui.ViewUtils
import app.workorder5.WorkorderStatus

/**
 * itemClick gets the workorder of a tapped row and is called from the click area listener set up
 * in BaseViewHolder.
 */
class WorkorderListAdapter(
    private val itemClick: (FiixWorkorder) -> Unit
) : ListAdapter<Pair<FiixWorkorder, Marginal>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The number returned here decides both which holder onCreateViewHolder builds and which cast
     * onBindViewHolder makes, so all three methods must agree on 1 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val workorder = item.first
        // Closed workorders use view type 1, all others view type 2
        return when (workorder.priorityLevel) {
            WorkorderStatus.CLOSED -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Anything not of type 2 is bound as a spacer; a null priorityLevel falls to the else
        // branch in getItemViewType, so such items get the colored holder.
        if (viewHolder.itemViewType == 2) {
            (viewHolder as WorkorderViewHolder).bindWorkorder(getItem(position))
        } else {
            (viewHolder as SpacerViewHolder).bindSpacer(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            SpacerViewHolder(ListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), { position: Int ->
                val item = getItem(position)
                // getItem reads the adapter's current list at tap time, so the workorder reported
                // is the one now at that position.
                if (item != null) {
                    item.first?.let { workorder: FiixWorkorder -> itemClick(workorder) }
                }
            })
        } else {
            WorkorderViewHolder(ListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), { position: Int ->
                val item = getItem(position)
                if (item != null) {
                    item.first?.let { workorder: FiixWorkorder -> itemClick(workorder) }
                }
            })
        }
    }

    /**
     * Holds the inflated binding and wires the click area once per holder in init, so the listener
     * lasts across recycling and only the position is looked up per tap.
     */
    private abstract class BaseViewHolder internal constructor(
        protected val binding: ListItemBinding,
        clickListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindCommon(item: Pair<FiixWorkorder, Marginal>) {
            val workorder = item.first
            val marginal = item.second
            // Missing values clear the text to empty instead of leaving a recycled holder's old
            // value in place.
            binding.assigneeItem.assigneeIdText.text = workorder.assigneeId ?: ""
            binding.assigneeItem.assignedRelationshipText.text = workorder.assignedRelationshipType?.name ?: ""
            // The image needs both a non-empty charge department description and a location; for
            // example, an empty description with a location set still hides it.
            if (!workorder.chargeDepartmentDescription
                    .isNullOrEmpty() && workorder.location != null
            ) {
                // Closed items are always bound by spacer holders, so only those holders reach
                // this read-only call.
                if (workorder.priorityLevel == WorkorderStatus.CLOSED) {
                    binding.assigneeItem.assigneeImage.setIsReadOnly(true)
                }
                binding.assigneeItem.assigneeImage.setAssignee(
                    workorder.chargeDepartmentDescription, workorder.location
                )
                ViewUtils.setVisible(binding.assigneeItem.assigneeImage, true)
            } else {
                // Only hides the image; the branch above makes it visible again when a holder is
                // rebound.
                ViewUtils.setVisible(binding.assigneeItem.assigneeImage, false)
            }
            // hasFooter drives the footer alone, while hasHeader toggles the header and its border
            // together.
            ViewUtils.setVisible(binding.workorderFooter, marginal.hasFooter)
            ViewUtils.setVisible(binding.workorderHeader, marginal.hasHeader)
            ViewUtils.setVisible(binding.workorderHeaderBorder, marginal.hasHeader)
        }

        init { binding.assigneeItem.clickArea.setOnClickListener { view: View? ->
            if (bindingAdapterPosition == -1) {
                return@setOnClickListener
            }
            clickListener(bindingAdapterPosition)
        } }
    }

    private inner class SpacerViewHolder(binding: ListItemBinding, clickListener: (Int) -> Unit) :
        BaseViewHolder(binding, clickListener) {
        fun bindSpacer(item: Pair<FiixWorkorder, Marginal>) {
            super.bindCommon(item)
            // INVISIBLE hides the color strip but keeps its space in the layout.
            binding.assigneeItem.statusColor.visibility = View.INVISIBLE
        }
    }

    private inner class WorkorderViewHolder(binding: ListItemBinding, clickListener: (Int) -> Unit) :
        BaseViewHolder(binding, clickListener) {
        fun bindWorkorder(item: Pair<FiixWorkorder, Marginal>) {
            super.bindCommon(item)
            val workorder = item.first
            // A new resolver is made on each bind, so no inputs from an earlier row carry over;
            // all setters run before resolveColor is read.
            val resolver = StatusColorResolver()
            val color =
                StatusColorResolver.statusFromName(workorder.priorityLevel?.name)
            resolver.setStatus(color)
            resolver.setSuggestedStartDate(workorder.suggestedStartDate)
            resolver.setChargeDepartmentCode(workorder.chargeDepartmentCode)
            resolver.setRevision(workorder.revision)
            resolver.setSortOrder(workorder.sortOrder)
            resolver.setChargeDepartmentId(workorder.chargeDepartmentId)
            ViewUtils.setVisible(binding.assigneeItem.statusColor, true)
            // The value from resolveColor is used as a drawable or color resource id.
            binding.assigneeItem.statusColor.setBackgroundResource(resolver.resolveColor())
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Pair<FiixWorkorder, Marginal>> = object : DiffUtil.ItemCallback<Pair<FiixWorkorder, Marginal>>() {
            override fun areItemsTheSame(oldItem: Pair<FiixWorkorder, Marginal>, newItem: Pair<FiixWorkorder, Marginal>): Boolean {
                // Rows keep their identity by remote id, so an edited workorder shows as a change
                // rather than a removal plus an insertion.
                return oldItem.first.getRemoteId()==newItem.first.getRemoteId()
            }

            override fun areContentsTheSame(oldItem: Pair<FiixWorkorder, Marginal>, newItem: Pair<FiixWorkorder, Marginal>): Boolean {
                // Only modified and the two flags are compared. A row whose hasHeader goes from
                // false to true with the same modified value is still rebound, but a change to
                // another field with an unchanged modified value is not.
                return oldItem.first.modified==newItem.first.modified &&
                        oldItem.second.hasHeader==newItem.second.hasHeader &&
                        oldItem.second.hasFooter ==newItem.second.hasFooter
            }
        }
    }
}
