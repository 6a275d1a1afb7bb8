package app.ui

import app.task.dao.TaskStatus
import app.task.dao.TaskType
import fiix.storage.task.FiixTask

/**
 * Quick complete applies while some open task can be completed with a tap: a general or text task
 * (readings, inspections and labor need input).
 */
fun isQuickCompleteEnabled(tasks: List<FiixTask>): Boolean = tasks.any {
    it.state == TaskStatus.INCOMPLETE && (it.type == TaskType.GENERAL || it.type == TaskType.TEXT)
}

/** Each task's completion notes, by the task's remote id. */
fun taskNotesOf(tasks: List<FiixTask>): Map<String?, String?> = tasks.associate { it.remoteId to it.completionNotes }
