/*
 * Renders FiixTask items in AssigneeViewHolder rows, showing each description with either a labor
 * icon or the assignee badge. DiffCallback matches rows by id and rebinds when the task is not
 * equal to the previous one. Only non-labor tasks with a remote id are clickable, and a click
 * starts WOEditActivity in EDIT_TASK mode.
 */
package fiix.tech.workorder.edit

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.esignature.AssigneeViewHolder
import app.esignature.WorkOrderEditType
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.storage.participant.AssigneeType
import app.storage.participant.ParticipantType
import app.task.dao.TaskType
import app.util.StringUtils
import fiix.storage.task.FiixTask

/**
 * The context is used only to start the edit activity; unless it is an Activity, row clicks do
 * nothing.
 */
class WorkorderTaskAdapter(private val context: Context) :
        ListAdapter<FiixTask, AssigneeViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: AssigneeViewHolder, position: Int) {
        val task = getItem(position)
        if (task != null) {
            bindTask(holder, task)
        } else {
            holder.clear()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssigneeViewHolder {
        return AssigneeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.L,parent, false)
        )
    }

    private fun bindTask(holder: AssigneeViewHolder, task:FiixTask) {
        holder.subtitleView.text = task.description
        // Holders are recycled, so every bind resets the icon visibility, the start drawable and
        // the click listener instead of relying on earlier values.
        holder.assigneeIcon.visibility= View.VISIBLE
        if(task.type == TaskType.LABOR){
            bindLaborTask(holder)
        }else{
            bindNonLaborTask(holder,task)
        }
        // Clearing the listener keeps a recycled row from still opening a previous task's editor.
        if (canEditTask(task)) {
            holder.contentLayout.setOnClickListener { openEditActivity(task.remoteId) }
        } else {
            holder.contentLayout.setOnClickListener(null)
        }
    }

    private fun canEditTask(task: FiixTask): Boolean {
        // For example, a labor task with a remote id is not editable, and neither is a non-labor
        // task with an empty remote id.
        return StringUtils.isNotEmpty(task.remoteId) && task.type != TaskType.LABOR
    }

    private fun bindLaborTask(holder: AssigneeViewHolder) {
        // INVISIBLE instead of GONE keeps the icon's space, so labor rows line up with the other
        // rows.
        holder.assigneeIcon.visibility= View.INVISIBLE
        holder.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.k, 0, 0, 0)
    }

    private fun bindNonLaborTask(holder: AssigneeViewHolder, task:FiixTask) {
        holder.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        holder.assigneeIcon.visibility= View.VISIBLE
        holder.assigneeIcon.setIsReadOnly(true)
        // Only ParticipantType.USER maps to a user badge; every other participant type is shown as
        // NONE.
        val assigneeType = if (task.assigneeType == ParticipantType.USER) AssigneeType.USER else AssigneeType.NONE
        holder.assigneeIcon.setAssignee(task.assignedDisplayLabel,assigneeType)

    }

    private fun openEditActivity(s: String) {
        if (context is Activity) {
            WOEditActivity.start(
                context,
                null,
                s,
                WorkOrderEditType.EDIT_TASK)
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<FiixTask>() {
        override fun areItemsTheSame(oldConcert: FiixTask, newConcert: FiixTask): Boolean {
            // Items are the same when their ids are equal; areContentsTheSame then compares with
            // ==, and a difference triggers a rebind.
            return oldConcert.id == newConcert.id
        }

        override fun areContentsTheSame(oldConcert: FiixTask, newConcert: FiixTask): Boolean {
            return oldConcert == newConcert
        }
    }
}
