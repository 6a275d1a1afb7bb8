/*
 * Binds one work order to the assignee row of a list item. Taps on that row are reported to the
 * listener with the holder's adapter position.
 */
package app.esignature

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ListItemBinding
import app.ui.setVisible
import fiix.storage.workorder.FiixWorkorder

class WorkOrderViewHolder(
    private val binding: ListItemBinding,
    selectWOListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            // The position is read at tap time, so it follows moves. It can be NO_POSITION, which
            // the adapter filters out.
            assigneeItem.content.setOnClickListener { selectWOListener(bindingAdapterPosition) }
        }
    }

    fun bind(workOrder: FiixWorkorder) = with(binding) {
            with(assigneeItem) {
                // The row's shown texts, as the asset's history list fills them: the work order's code.
                assigneeIdText.text = workOrder.code.orEmpty()
                assignedRelationshipText.text = workOrder.assignedRelationshipType.orEmpty()
                separator.visibility = View.INVISIBLE
                // Both branches set visibility, so a recycled row keeps no image from its last
                // item. The image shows only when the description is non-empty and the location is
                // non-null.
                if (workOrder.chargeDepartmentDescription.isNullOrEmpty() || workOrder.location == null) {
                    assigneeImage.setVisible(false)
                } else {
                    assigneeImage.setVisible(true)
                    assigneeImage.setIsReadOnly(true)
                    assigneeImage.setAssignee(workOrder.chargeDepartmentDescription, workOrder.location)
                }
            }
        }
}
