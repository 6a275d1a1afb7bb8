package taskutil

import app.task.dao.TaskType
import fiix.storage.task.FiixTask

object TaskUtils {

    /**
     * General and text tasks complete as soon as they are checked; other types need a result first.
     */
    @JvmStatic
    fun isInstantComplete(task: FiixTask): Boolean = task.type == TaskType.GENERAL || task.type == TaskType.TEXT
}
