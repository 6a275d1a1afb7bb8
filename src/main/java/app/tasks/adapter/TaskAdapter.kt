/*
 * Shows FiixTask items in a RecyclerView as one of two row kinds: a plain task row (view type 0,
 * TaskHolder) or an inline result editor (view type 1, TaskViewHolder), used while a task is in
 * SWIPE_IN_PROGRESS. getItemViewType picks the kind, and onCreateViewHolder builds the matching
 * holder. The holder's clicks and result edits come back as adapter positions, which getTask turns
 * into tasks; they are then forwarded to the adapter's TaskActionListener keyed by the task's
 * remoteId. Lists arrive through submitList and are diffed by DIFF_CALLBACK. A single section
 * header is built in init and served through the HeaderProvider overrides, along with per-position
 * completion.
 */
package app.tasks.adapter

import format.DecimalFormatter
import effort.EffortUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachment.list.AttachmentListIds
import app.databinding2.NestedLayoutBinding
import app.resources2.ColorRes
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import app.tasks.ui.HeaderProvider
import app.tasks.ui.SectionHeaderHolder
import app.ui.TintUtils
import app.ui.ViewUtils
import fiix.storage.task.FiixTask

/**
 * readOnly is passed to every TaskHolder as hideStatus, and it also turns status taps into hiding
 * the tapped view instead of opening the menu.
 */
class TaskAdapter(
    val context: Context,
    private val listener: TaskActionListener,
    private val readOnly: Boolean,
) : ListAdapter<FiixTask, RecyclerView.ViewHolder>(DIFF_CALLBACK), HeaderProvider {

    /**
     * Common base for the plain task rows; it looks up the row's label view once, at holder
     * creation.
     */
    abstract inner class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView = view
        private val labelView = view.findViewById<View>(app.resources2.ViewIds.task_label)
    }

    /**
     * hideStatus hides both the status text and the effort text for the holder's whole life;
     * createRowHolder passes the adapter's readOnly flag here.
     */
    inner class TaskHolder(
        view: View,
        private val listener: ItemClickListener?,
        hideStatus: Boolean
    ) : BaseHolder(view) {

        /**
         * bind sets this to false for LABOR tasks, so taps on their status and action views are
         * ignored until a later bind of another type sets it back to true.
         */
        private var clickable = true
        /**
         * Despite its name, this holds the task_effort view, and bindTask writes the effort
         * estimate into it.
         */
        val titleText = view.findViewById<TextView>(app.resources2.ViewIds.task_effort)
        /**
         * Holds the task_title view, which bindTitle fills with the assignee label.
         */
        private val valueText = view.findViewById<TextView>(app.resources2.ViewIds.task_title)
        private val timeText = view.findViewById<TextView>(app.resources2.ViewIds.task_description)
        val colorBar = view.findViewById<View>(app.resources2.ViewIds.task_status_bar)
        private val statusText = view.findViewById<TextView>(app.resources2.ViewIds.task_status)
        private val lockIcon = view.findViewById<TextView>(AttachmentListIds.lock_icon)
        private val checkView = view.findViewById<View>(app.resources2.ViewIds.task_action)

        init {
            if (hideStatus) {
                statusText.visibility = View.GONE
                titleText.visibility = View.GONE
            }
            // The position is read when the tap happens, not at bind time, so it follows later
            // list changes; the adapter's ItemClickListener looks the task up from it.
            statusText.setOnClickListener { if (clickable) listener?.onItemClick(it, bindingAdapterPosition) }
            checkView.setOnClickListener {
                    if (clickable) listener?.onItemClick(
                        it,
                        bindingAdapterPosition
                    )
            }
        }

        /**
         * Returns 0 for LABOR, meaning no icon; null and any type not listed get the unsupported
         * drawable. bind handles LABOR itself before calling this.
         */
        private fun iconFor(type: TaskType?): Int {
            return when (type) {
                TaskType.LABOR -> 0
                TaskType.INSPECTION -> app.resources2.DrawableRes.task_inspection
                TaskType.READING -> app.resources2.DrawableRes.task_reading
                TaskType.GENERAL, TaskType.TEXT -> app.resources2.DrawableRes.task_general
                else -> app.resources2.DrawableRes.task_unsupported
            }
        }

        /**
         * A null label falls back to the unassigned string; the tint is the pending color whatever
         * the label is.
         */
        private fun bindTitle(titleRes: String?) {
            titleRes?.let { valueText.text = it } ?: run {
                valueText.text = context.getString(app.resources2.StringIds.unassigned)
            }
            TintUtils.applyTint(TintUtils.tintTarget(valueText), ContextCompat.getColor(context, app.resources2.ColorRes.task_pending))
        }

        private fun bindStatus(task: FiixTask) {
            // Only an inspection in COMPLETE state gets its own label; every other type and state
            // shares the generic status label.
            if (task.type == TaskType.INSPECTION && task.state == TaskStatus.COMPLETE) {
                statusText.text = context.getString(app.resources2.StringIds.inspection_complete_label)
            } else {
                statusText.text = context.getString(app.resources2.StringIds.task_status_label)
            }
        }

        fun bind(task: FiixTask) {
            bindTitle(task.assignedDisplayLabel)
            bindStatus(task)
            timeText.text = task.description
            // The lock icon is shown exactly when the task is not editable.
            ViewUtils.setVisible(lockIcon, !task.isEditable())
            val icon: Int
            // LABOR rows get no icon and stop reacting to taps; every other type gets its icon
            // from iconFor and becomes clickable again.
            if (task.type == TaskType.LABOR) {
                icon = 0
                clickable = false
            } else {
                icon = iconFor(task.type)
                clickable = true
            }
            // When there is no icon, any drawable left from a previous bind of this holder is
            // cleared.
            if (icon > 0) {
                val drawable = ContextCompat.getDrawable(context, icon)
                statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            } else {
                statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    /**
     * Built once per adapter with a parentless view; every getHeader call returns this same
     * holder.
     */
    private val header: SectionHeaderHolder
    init {
        val style = SectionHeaderHolder.SectionStyle().apply {
            height = 40
            offsetY = 40
            offsetX = 14
        }
        val title = context.getString(app.resources2.StringIds.tasks_header)
        header = SectionHeaderHolder(title, inflate(context, app.resources2.LayoutIds.task_section_header)).apply {
            this.style = style
        }
    }

    private fun getTask(position: Int): FiixTask? = getItem(position)

    /**
     * The effort is in minutes and is multiplied by 60,000 before formatting, e.g. 90 minutes
     * becomes 5,400,000 (milliseconds).
     */
    private fun setEffortText(view: TextView, effort: Long) {
        view.text =
            context.getString(app.resources2.StringIds.effort_estimate_format, DecimalFormatter.format(effort * 60_000))
    }

    /**
     * The color bar is chosen in priority order. COMPLETE wins even when work was applied;
     * otherwise any applied minutes give the started color. For example, a pending task with 0
     * applied minutes shows the pending color.
     */
    private fun bindTask(viewHolder: TaskHolder, task: FiixTask) {
        viewHolder.bind(task)
        val estimateMinutes = EffortUtils.toMinutes(task.effortEstimate)
        val appliedMinutes = EffortUtils.toMinutes(task.effortApplied)
        setEffortText(viewHolder.titleText, estimateMinutes)
        when {
            TaskStatus.COMPLETE == task.state -> {
                viewHolder.colorBar.setBackgroundColor(ContextCompat.getColor(context, ColorRes.task_complete))
            }
            appliedMinutes > 0 -> {
                viewHolder.colorBar.setBackgroundColor(ContextCompat.getColor(context, ColorRes.task_started))
            }
            else -> {
                viewHolder.colorBar.setBackgroundColor(ContextCompat.getColor(context, ColorRes.task_pending))
            }
        }
    }

    /**
     * Edits from the editor row are mapped back to a task by position; an edit whose task has a
     * null remoteId is dropped.
     */
    private fun createTaskViewHolder(parent: ViewGroup): TaskViewHolder {
        val binding = NestedLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val resultListener = object : TaskResultListener {
            override fun onResultChanged(position: Int, taskResultValue: String) { getTask(position)?.let { task ->
                task.remoteId?.let { listener.onResultChanged(it, taskResultValue) }
            } ?: return }
        }
        return TaskViewHolder(binding, resultListener)
    }

        /**
         * Taps are told apart by view id: the status view opens the menu (or is hidden when
         * readOnly), the action view logs work, and any other id is ignored. remoteId may be null
         * in both callbacks.
         */
        private fun createRowHolder(parent: ViewGroup): TaskHolder = TaskHolder(
        parent.inflateRow(app.resources2.LayoutIds.task_row),
        object : ItemClickListener {
            override fun onItemClick(view: View, pos: Int) {
                val task = getTask(pos) ?: return
                if (view.id == app.resources2.ViewIds.task_status) {
                    if (readOnly) {
                        view.visibility = View.GONE
                    } else {
                        listener.onMenuClicked(view, task.remoteId)
                    }
                } else if (view.id == app.resources2.ViewIds.task_action) listener.onActionClicked(view, task.remoteId)
            }
        },
        readOnly
    )

    /**
     * The parent is passed so the row gets its layout params, but the row is not attached;
     * RecyclerView adds it itself.
     */
    private fun ViewGroup.inflateRow(layoutId: Int) = LayoutInflater.from(context).inflate(layoutId, this, false)

    /**
     * With a null root, the header view is inflated without parent layout params.
     */
    private fun inflate(context: Context, layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, null, false)

    /**
     * Out-of-range positions report false instead of reaching getItem.
     */
    override fun isTaskComplete(position: Int): Boolean {
        return if (position in 0 until itemCount) {
            getItem(position)?.state == TaskStatus.COMPLETE
        } else {
            false
        }
    }

    override fun getHeader(): SectionHeaderHolder = header

    /**
     * Returns 1 only for SWIPE_IN_PROGRESS tasks, which onCreateViewHolder turns into a
     * TaskViewHolder; every other task gets 0, the plain row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position > itemCount) return 0
        val task = getItem(position)
        return if (task.state == TaskStatus.SWIPE_IN_PROGRESS) return 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions with no item are left unbound.
        val task = getItem(position) ?: return
        // Switching on the holder's own view type keeps each cast in line with the holder that
        // onCreateViewHolder made for that type.
        when (holder.itemViewType) {
            0 -> bindTask(holder as TaskHolder, task)
            1 -> (holder as TaskViewHolder).bind(task)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> createTaskViewHolder(parent)
            else -> createRowHolder(parent)
        }
    }

    companion object {
        /**
         * Items count as the same by remoteId and are redrawn when they are not equal. Two tasks
         * that both have a null remoteId are treated as the same item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FiixTask>() {
            override fun areItemsTheSame(oldTask: FiixTask, newTask: FiixTask) =
                oldTask.remoteId == newTask.remoteId
            override fun areContentsTheSame(oldTask: FiixTask, newTask: FiixTask) = oldTask == newTask
        }
    }

    /**
     * position is the holder's bindingAdapterPosition at the moment of the tap.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * The three adapter-facing calls forward to on* hooks that do nothing by default, so an
     * implementer overrides only the hooks it needs.
     */
    interface TaskActionListener {
        fun onResultChanged(remoteId: String, value: String) = onTaskValueChanged(remoteId, value)
        fun onActionClicked(view: View, remoteId: String?) = onLogWork(view, remoteId)
        fun onMenuClicked(view: View, remoteId: String?) = onEditTask(view, remoteId)

        /** The user opens the task [remoteId] to edit it. */
        fun onEditTask(view: View, remoteId: String?) {}

        /** The user typed [value] into the row of the task [remoteId]. */
        fun onTaskValueChanged(remoteId: String, value: String?) {}

        /** The user opens the task [remoteId] to log work on it. */
        fun onLogWork(view: View, remoteId: String?) {}
    }

    /**
     * Shows [tasks]. The adapter is made again when the work order's read-only flag changes, and
     * quick completion is drawn by the tab's swipe, so only the list changes here.
     */
    fun setTasks(tasks: List<FiixTask>, readOnly: Boolean, quickComplete: Boolean) = submitList(tasks.toList())
}
