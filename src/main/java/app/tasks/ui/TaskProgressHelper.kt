package app.tasks.ui

import app.task.dao.TaskStatus
import fiix.storage.task.FiixTask

abstract class TaskProgressHelper {

    companion object {
        // True when an incomplete task already has effort, notes or a result recorded
        fun isUnstarted(task: FiixTask): Boolean =
                ((task.effortApplied ?: 0L) > 0L ||
                !task.completionNotes.isNullOrEmpty() ||
                !task.result.isNullOrEmpty()) &&
                task.state == TaskStatus.INCOMPLETE

        /** Whether work has been recorded on the task while it is still open. */
        fun progressFor(task: FiixTask): Boolean = isUnstarted(task)
    }
}
